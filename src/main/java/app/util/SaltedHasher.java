/*
 * Derives an 11-character base64 identifier from text plus salt. The inputs are joined with a
 * space and hashed with SHA-256, and the first 9 bytes of the digest are encoded. The same text
 * and salt always give the same result.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;

import app.common.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SaltedHasher extends ContextWrapper {


    public SaltedHasher(Context base) {
        super(base);
    }

    // convert to short hash
    @SuppressLint("NewApi")
    public static String computeShortHash(String plainText, String salt) {

        // Stays null and is returned only when SHA-256 is unavailable.
        String hashedValue = null;
        // The text, a single space and the salt are passed to LogUtils.joinNames, and its result
        // is what gets hashed.
        String toMD5 = LogUtils.joinNames(plainText, " ", salt);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(toMD5.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            // copyOfRange excludes its end index, so bytes 0 to 8 are taken. Nine bytes encode to
            // exactly 12 base64 characters with no padding, and substring keeps the first 11.
            byte[] digest8 = Arrays.copyOfRange(digest, 0, 9);

            @SuppressLint({"NewApi", "LocalSuppress"})
            String encoded16 = Base64.encodeToString(digest8, Base64.NO_WRAP | Base64.NO_PADDING);

            return  encoded16.substring(0, 11);

        } catch (NoSuchAlgorithmException nse) {
        }
        return hashedValue;
    }
}
