// Stand-in for the operator's token service: access and refresh tokens are random strings kept in
// memory with an expiry. Access tokens live stub.tokenSeconds (default 3600) seconds.
package stub.server;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tokens {

    static final long REFRESH_SECONDS = 14 * 24 * 3600;

    /** A freshly issued access and refresh token. */
    public static class Pair {
        public final String accessToken;
        public final String refreshToken;
        public final long expiresIn;

        Pair(String accessToken, String refreshToken, long expiresIn) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresIn = expiresIn;
        }
    }

    static class Entry {
        final String userName;
        final long expiresAt;

        Entry(String userName, long expiresAt) {
            this.userName = userName;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Entry> access = new ConcurrentHashMap<>();
    private final Map<String, Entry> refresh = new ConcurrentHashMap<>();
    private final long accessSeconds = Long.getLong("stub.tokenSeconds", 3600);

    public Pair issue(String userName) {
        long now = System.currentTimeMillis();
        String accessToken = newToken();
        String refreshToken = newToken();
        access.put(accessToken, new Entry(userName, now + accessSeconds * 1000));
        refresh.put(refreshToken, new Entry(userName, now + REFRESH_SECONDS * 1000));
        return new Pair(accessToken, refreshToken, accessSeconds);
    }

    /** The user of a live access token, or null when it is unknown or expired. */
    public String userOfAccess(String token) {
        return lookup(access, token);
    }

    /** The user of a live refresh token, or null when it is unknown or expired. */
    public String userOfRefresh(String token) {
        return lookup(refresh, token);
    }

    private String lookup(Map<String, Entry> map, String token) {
        if (token == null) {
            return null;
        }
        Entry entry = map.get(token);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt <= System.currentTimeMillis()) {
            map.remove(token);
            return null;
        }
        return entry.userName;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
