/*
 * Static helpers used across the screens: building strings, reading EditText content, logging
 * errors under one tag, setting up dialog windows, creating layout managers and inflating views,
 * colouring text and spans, and a blocking JSON POST over HTTPS. The class keeps no state besides
 * the log tag, so its methods can be called in any order.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Small text, view and logging helpers shared by the screens. Where callers use several names for
 * one operation, the first name holds the body and the others call it.
 */
public class LogUtils {

    /**
     * Every log line written by the helpers below uses this one tag, so filtering on it shows them
     * all.
     */
    public static final String TAG = "Selfcare";

    /**
     * Plain Java concatenation, so a null argument becomes the text "null" rather than throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * No separator is added, so the prefix must end with its own space; for example, "Bearer " and
     * "abc" give "Bearer abc".
     */
    public static String bearerToken(String prefix, String token) {
        return concat(prefix, token);
    }

    public static String joinNames(String first, String separator, String second) {
        return first + separator + second;
    }

    /**
     * The builder passed in is changed in place, and the returned string holds its whole contents,
     * not only the two appended parts.
     */
    public static String joinParts(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder asText(String text) {
        return newBuilder(text);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    /**
     * Only leading and trailing whitespace is removed, so "  abc " gives "abc" and inner spaces
     * stay.
     */
    public static String getTrimmedText(EditText editText) {
        return textOf(editText).trim();
    }

    /**
     * Concatenation uses the exception's toString, which is its class name and message, so no
     * stack trace reaches the log.
     */
    public static void logException(String message, Exception e) {
        Log.e(TAG, message + e);
    }

    public static void logError(String message, Exception e) {
        logException(message, e);
    }

    /**
     * The call argument is accepted but not used; only the message and the throwable are logged.
     */
    public static void logFailure(String message, Throwable t, Object call) {
        Log.e(TAG, message + t);
    }

    public static void logFailureAndCancel(String message, Throwable t, retrofit2.Call<?> call) {
        // Logs first, then cancels the Retrofit call it was given, so the call must not be null.
        logFailure(message, t, call);
        call.cancel();
    }

    /** Gives the dialog window a plain colour background and returns the dialog's view. */
    public static View findDialogView(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(id);
    }

    public static View findView(int color, Window window, Dialog dialog, int id) {
        return findDialogView(color, window, dialog, id);
    }

    public static View setWindowBackgroundAndFindView(int color, Window window, Dialog dialog, int id) {
        return findDialogView(color, window, dialog, id);
    }

    /** LinearLayoutManager ignores its context, so none is needed here. */
    public static LinearLayoutManager newLinearLayoutManager(int orientation, boolean reverse, int layoutOrientation) {
        LinearLayoutManager manager = new LinearLayoutManager(null, orientation, reverse);
        // The orientation is set a second time, so layoutOrientation wins: passing VERTICAL and
        // then HORIZONTAL gives a horizontal list.
        manager.setOrientation(layoutOrientation);
        return manager;
    }

    public static LinearLayoutManager createLayoutManager(int orientation, boolean reverse, int layoutOrientation) {
        return newLinearLayoutManager(orientation, reverse, layoutOrientation);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from the parent's context, while root and attach are passed
        // separately; with attach false the new view is returned unattached, as adapters need.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setPriceText(StringBuilder builder, String text, TextView view) {
        // This appends to the caller's builder, so the builder is changed after the call, and the
        // result replaces the view's text.
        view.setText(builder.append(text).toString());
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        setPriceText(builder, text, view);
    }

    public static void setStyledText(StringBuilder builder, String text, TextView view) {
        setPriceText(builder, text, view);
    }

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        // A colour resource id is expected here, not a colour value; it is resolved through the
        // given context.
        view.setTextColor(context.getColor(colorRes));
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        applyTextColor(context, colorRes, view);
    }

    public static void setTextColorRes(Context context, int colorRes, TextView view) {
        applyTextColor(context, colorRes, view);
    }

    public static void applyBackgroundColor(Context context, int colorRes, View view) {
        view.setBackgroundColor(context.getColor(colorRes));
    }

    public static void applyAccentColor(Context context, int colorRes, View view) {
        applyBackgroundColor(context, colorRes, view);
    }

    /** Spans the formatted text plus the given number of following characters. */
    public static void applySpan(String format, Object[] args, int extra, SpannableString text, Object span, int start, int flags) {
        // The format goes through String.format, so the length is counted as the text displays.
        // Math.min keeps the end inside the text: "45%" with "45" and extra 1 gives min(3, 0+2+1)
        // = 3, and an extra that is too large is clipped to the length.
        int end = Math.min(text.length(), start + String.format(format, args).length() + extra);
        text.setSpan(span, start, end, flags);
    }

    public static void setFormattedSpan(String format, Object[] args, int extra, SpannableString text, Object span, int start, int flags) {
        applySpan(format, args, extra, text, span, start, flags);
    }

    /**
     * POSTs the JSON and returns the reply body on 200, "BAD_REQUEST" on 400, and null on any
     * other status or a time-out.
     */
    public static String postJson(String url, JSONObject data) {
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("x-ibm-client-id", "YOUR_CLIENT_ID");
            conn.setRequestProperty("Content-Type", "application/json");
            // Both time-outs are 30 seconds and the method blocks meanwhile, so it must run off
            // the main thread; a main-thread call throws, is caught below and gives null.
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(data.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            int code = conn.getResponseCode();
            if (code == 200) {
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                String line;
                // readLine drops line breaks, so a body of several lines comes back joined into
                // one string.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                conn.disconnect();
                return sb.toString();
            } else if (code == 400) {
                return "BAD_REQUEST";
            }
        } catch (Exception e) {
            // Any exception, including a time-out or a failed connection, is logged with the URL
            // and then falls through to the null return.
            logException("postJson " + url, e);
        }
        return null;
    }
}
