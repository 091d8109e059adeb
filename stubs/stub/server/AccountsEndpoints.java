// Stand-in server part: the linked-account endpoints of the self-care servers (add a connection by
// its line, account and NIC, add one through its VAS login, remove one), over Data's records.
package stub.server;

public class AccountsEndpoints {

    public static void register(Endpoints e) {
        e.routes.put("AccountOMNI/AddAccountRequest", req -> addAccount(e, req));
        e.routes.put("AccountOMNI/VASAccountRequest", req -> addVasAccount(e, req));
        e.routes.put("AccountOMNI/RemoveAccountRequest", req -> removeAccount(e, req));
    }

    /** Query username, accountNo, TelephoneNo, nic: links the line when all three match the records. */
    static Reply addAccount(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        if (!req.param("username").equalsIgnoreCase(req.user)) {
            return Reply.failure("You can only add connections to your own account.");
        }
        Data.Connection connection = e.data.findConnection(req.param("TelephoneNo"));
        if (connection == null || !connection.accountNo.equals(req.param("accountNo"))
                || connection.nic == null || !connection.nic.equalsIgnoreCase(req.param("nic"))) {
            return Reply.failure("The telephone number, account number and NIC do not match our records.");
        }
        return link(e, req.user, connection);
    }

    /** Query vasusername, userkey: links the line of the VAS login when the password matches. */
    static Reply addVasAccount(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        for (Data.VasAccount vas : e.data.vasAccounts) {
            if (vas.userName.equals(req.param("vasusername")) && vas.password.equals(req.param("userkey"))) {
                return link(e, req.user, e.data.findConnection(vas.telephoneNo));
            }
        }
        return Reply.failure("Invalid VAS username or password.");
    }

    /** Query accountNo, telephoneNo: unlinks a connection the user holds. */
    static Reply removeAccount(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = e.ownedConnection(req);
        if (connection == null) {
            return Reply.failure("No connection found for this telephone and account number.");
        }
        e.data.findUser(req.user).connections.remove(connection.telephoneNo);
        return Reply.success("Account removed");
    }

    static Reply link(Endpoints e, String userName, Data.Connection connection) {
        Data.User user = e.data.findUser(userName);
        if (user.connections.contains(connection.telephoneNo)) {
            return Reply.failure("This connection is already added to your account.");
        }
        user.connections.add(connection.telephoneNo);
        return Reply.success("Account added");
    }
}
