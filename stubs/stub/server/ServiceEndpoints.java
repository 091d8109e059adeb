// Stand-in for the self-care servers' sales and fault endpoints: service requests are recorded as
// sales leads, and faults reported on a connection are listed back for it.
package stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceEndpoints {

    static final String[] SERVICE_NAMES = {"Voice", "Broadband", "PEO TV", "Other"};

    public static void register(Endpoints e) {
        e.routes.put("Sales/SalesLeadCreationRequest", req -> salesLead(e, req));
        e.routes.put("Fault/ViewFaultList", req -> faultList(e, req));
        e.routes.put("Fault/CreateFaultRequest", req -> createFault(e, req));
    }

    /** Query title, firstName, lastName, nic, ConatctTelNo, description, telephoneNo: records a lead. */
    static Reply salesLead(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        String nic = req.param("nic");
        if (req.param("firstName").isEmpty() || req.param("lastName").isEmpty()) {
            return Reply.failure("Please give your first and last name.");
        }
        if (!req.param("ConatctTelNo").matches("07[0-9]{8}")) {
            return Reply.failure("Please give a valid mobile number.");
        }
        if (!nic.equals("NA") && !nic.matches("[0-9]{9}[a-zA-Z]|[0-9]{12}")) {
            return Reply.failure("Please give a valid NIC number.");
        }
        String description = req.param("description");
        if (description.substring(description.indexOf(',') + 1).isEmpty()) {
            return Reply.failure("Please choose at least one service.");
        }
        Data.Lead lead = new Data.Lead();
        lead.leadRef = String.format("LD%04d", e.data.leads.size() + 1);
        lead.userName = req.user;
        lead.telephoneNo = req.param("telephoneNo");
        lead.title = req.param("title");
        lead.firstName = req.param("firstName");
        lead.lastName = req.param("lastName");
        lead.nic = nic;
        lead.contactNo = req.param("ConatctTelNo");
        lead.description = description;
        e.data.leads.add(lead);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("errorShow", "Your request " + lead.leadRef + " has been received. We will call you on " + lead.contactNo + ".");
        body.put("dataBundle", lead);
        return Reply.ok(body);
    }

    /** Query faultyTelephoneNo: the connection's faults grouped by service, as asset[].fault[]. */
    static Reply faultList(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = e.data.findConnection(req.param("faultyTelephoneNo"));
        if (connection == null || !e.owns(req.user, connection)) {
            return Reply.failure("No connection found for this telephone number.");
        }
        Map<String, List<Map<String, Object>>> byService = new LinkedHashMap<>();
        for (Data.Fault fault : e.data.faults) {
            if (fault.telephoneNo.equals(connection.telephoneNo)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("faultRef", fault.faultRef);
                item.put("status", fault.status);
                item.put("date", fault.date);
                byService.computeIfAbsent(fault.serviceName, k -> new ArrayList<>()).add(item);
            }
        }
        List<Map<String, Object>> assets = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byService.entrySet()) {
            Map<String, Object> asset = new LinkedHashMap<>();
            asset.put("serviceName", entry.getKey());
            asset.put("fault", entry.getValue());
            assets.add(asset);
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("asset", assets);
        return Reply.success(bundle);
    }

    /** Query faultyTelephoneNo, serviceOption (1-4), contactNo, faultdescription, lattitude, longitude. */
    static Reply createFault(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = e.data.findConnection(req.param("faultyTelephoneNo"));
        if (connection == null || !e.owns(req.user, connection)) {
            return Reply.failure("No connection found for this telephone number.");
        }
        int option;
        try {
            option = Integer.parseInt(req.param("serviceOption"));
        } catch (NumberFormatException ex) {
            option = 0;
        }
        if (option < 1 || option > 4) {
            return Reply.failure("Please select the service type.");
        }
        if (!req.param("contactNo").matches("[0-9]{10}")) {
            return Reply.failure("Please give a 10 digit contact number.");
        }
        if (req.param("faultdescription").isEmpty()) {
            return Reply.failure("Please describe the fault.");
        }
        Data.Fault fault = new Data.Fault();
        fault.telephoneNo = connection.telephoneNo;
        fault.serviceName = SERVICE_NAMES[option - 1];
        fault.faultRef = "FLT" + (1001 + e.data.faults.size());
        fault.status = "OPEN";
        fault.date = LocalDate.now().toString();
        fault.contactNo = req.param("contactNo");
        fault.description = req.param("faultdescription");
        fault.latitude = req.param("lattitude");
        fault.longitude = req.param("longitude");
        e.data.faults.add(fault);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("faultRef", fault.faultRef);
        message.put("message", "Your fault has been reported. Reference: " + fault.faultRef);
        return Reply.success(List.of(message));
    }
}
