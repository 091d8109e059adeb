// Stand-in server part: one parsed HTTPS request as the stand-in for the self-care servers sees it
// (query string and form or JSON body merged into one parameter map, names in any case).
package stub.server;

import com.sun.net.httpserver.Headers;

import java.util.Map;
import java.util.TreeMap;

public class Request {

    public final String method;
    public final String path;
    public final Headers headers;
    /** Query and body parameters; a body value wins over a query value of the same name. */
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The user of the request's bearer token, or null when it carried none. */
    public String user;

    public Request(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    /** The named parameter, or "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The token of an "Authorization: Bearer <token>" header, "" for an empty one, null when none. */
    public String bearerToken() {
        String value = headers.getFirst("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.regionMatches(true, 0, "bearer", 0, 6)) {
            return value.substring(6).trim();
        }
        return null;
    }
}
