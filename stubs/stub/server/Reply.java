// Stand-in server part: a reply of the stand-in for the self-care servers, an HTTP status and a
// body that is written as JSON (a String body is sent as it is, as an HTML page; a byte[] body as a
// PNG image).
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    public final int status;
    public final Object body;

    public Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** {"isSuccess":true,"dataBundle":...}, the usual envelope of a good answer. */
    public static Reply success(Object dataBundle) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("dataBundle", dataBundle);
        return ok(body);
    }

    /** A refused request in the usual envelope: status 200, isSuccess false and the message to show. */
    public static Reply failure(String message) {
        return new Reply(200, errorBody("1", message));
    }

    public static Reply error(int status, String message) {
        return new Reply(status, errorBody(String.valueOf(status), message));
    }

    public static Reply unauthorized() {
        return error(401, "Authorization has been denied for this request.");
    }

    private static Map<String, Object> errorBody(String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", false);
        body.put("errorCode", code);
        body.put("errorMessege", message);
        body.put("errorShow", message);
        return body;
    }
}
