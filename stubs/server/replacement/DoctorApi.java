/*
 * Replacement server (stand-in): the doctor page, schedules, booking, notes, hospital and department detail.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

import java.util.TreeMap;

class DoctorApi {

    static void register(Server s) {
        s.seed("/doctor.json");
        // The doctor's work dates and profile: {code, msg, workdate:[{workdate, weekinfo}], doctorinfo}.
        s.on(MyUrl.DOCTOR_WORKRANK, request -> {
            JsonObject doctor = Server.find(s.list("doctorInfos"), "id", Server.need(request, "id"));
            if (doctor == null) {
                throw new Server.Failure("no such doctor");
            }
            TreeMap<String, JsonObject> dates = new TreeMap<>();
            for (JsonElement e : s.list("schedules")) {
                JsonObject half = e.getAsJsonObject();
                if (half.get("doctorid").getAsString().equals(doctor.get("id").getAsString())) {
                    JsonObject date = new JsonObject();
                    date.add("workdate", half.get("workdate"));
                    date.add("weekinfo", half.get("weekinfo"));
                    dates.put(half.get("workdate").getAsString(), date);
                }
            }
            JsonArray workdate = new JsonArray();
            dates.values().forEach(workdate::add);
            JsonObject body = Server.ok("ok");
            body.remove("result");
            body.add("workdate", workdate);
            body.add("doctorinfo", doctor);
            return body;
        });
        // The half-days of one doctor on one date: result.workInfo.
        s.on(MyUrl.BOOKINGINFO, request -> {
            String workdate = Server.need(request, "workdate");
            String doctoruid = Server.need(request, "doctoruid");
            JsonArray workInfo = new JsonArray();
            for (JsonElement e : s.list("schedules")) {
                JsonObject half = e.getAsJsonObject();
                if (half.get("doctorid").getAsString().equals(doctoruid)
                        && half.get("workdate").getAsString().equals(workdate)
                        && (!request.has("deptuid") || half.get("deptuid").getAsString().equals(request.get("deptuid").getAsString()))) {
                    workInfo.add(half);
                }
            }
            JsonObject result = new JsonObject();
            result.add("workInfo", workInfo);
            return Server.ok(result);
        });
        // Books a half-day (accesstype 0) or one of its time slots (accesstype 1) for one of the user's patients.
        s.on(MyUrl.BOOKING, request -> {
            JsonObject half = Server.find(s.list("schedules"), "id", Server.need(request, "workid"));
            if (half == null) {
                throw new Server.Failure("no such schedule");
            }
            JsonObject patient = Server.find(s.list("bookingPatients"), "userid", Server.need(request, "commonpeopleid"));
            if (patient == null) {
                throw new Server.Failure("no such patient");
            }
            if (half.get("endtreat").getAsInt() == 1) {
                throw new Server.Failure("医生已停诊");
            }
            if (half.get("availablecount").getAsInt() <= 0) {
                throw new Server.Failure("已约满");
            }
            JsonObject doctor = Server.find(s.list("doctorInfos"), "id", half.get("doctorid").getAsString());
            String visitdate = half.get("workdate").getAsString();
            String noplace = String.valueOf(half.get("ordercount").getAsInt() + 1);
            JsonObject slot = null;
            if (half.get("accesstype").getAsInt() == 1) {
                slot = Server.find(half.getAsJsonArray("reslist"), "id", Server.need(request, "resid"));
                if (slot == null) {
                    throw new Server.Failure("no such time slot");
                }
                if (slot.get("state").getAsInt() == 1 || slot.get("isenable").getAsInt() == 1) {
                    throw new Server.Failure("该号源已被预约");
                }
                slot.addProperty("state", 1);
                visitdate = visitdate + " " + slot.get("restime").getAsString().substring(0, 5);
                noplace = slot.get("restime").getAsString();
            }
            half.addProperty("availablecount", half.get("availablecount").getAsInt() - 1);
            half.addProperty("ordercount", half.get("ordercount").getAsInt() + 1);

            JsonObject order = new JsonObject();
            String id = s.nextId("orders");
            order.addProperty("id", id);
            order.addProperty("orderid", id);
            order.addProperty("userid", patient.get("mainid").getAsString());
            order.addProperty("state", 1);
            order.add("commonpeopleid", patient.get("userid"));
            order.add("username", patient.get("username"));
            order.add("idcard", patient.get("idcard"));
            order.add("phone", patient.get("phone"));
            order.add("doctoruid", doctor.get("id"));
            order.add("hospitaluid", doctor.get("hospitaluid"));
            order.add("hospitalname", doctor.get("hospitalname"));
            order.add("deptname", doctor.get("deptname"));
            order.add("doctorname", doctor.get("doctorname"));
            order.add("workrank", doctor.get("doctorrank"));
            order.add("workid", half.get("id"));
            order.addProperty("resid", slot == null ? null : slot.get("id").getAsString());
            order.addProperty("visitdate", visitdate);
            order.add("weekinfo", half.get("weekinfo"));
            order.add("periodname", half.get("periodname"));
            order.addProperty("raturetype", request.has("treattype") ? request.get("treattype").getAsString() : "1");
            order.add("price", half.get("price"));
            order.add("orderprice", half.get("price"));
            order.addProperty("noplace", noplace);
            order.add("surplusdate", half.get("workdate"));
            order.addProperty("endtreat", 0);
            s.list("orders").add(order);
            return Server.ok(order);
        });
        s.on(MyUrl.BOOKING_NOTES, request -> Server.ok(hospital(s, Server.need(request, "hospitaluid"))));
        s.on(MyUrl.HOSPITAL_DETAIL, request -> Server.ok(hospital(s, Server.need(request, "id"))));
        s.on(MyUrl.DEPARTMENT_DETAIL, request -> {
            JsonObject dept = Server.find(s.list("departmentDetails"), "id", Server.need(request, "id"));
            if (dept == null) {
                throw new Server.Failure("no such department");
            }
            return Server.ok(dept);
        });
        // The user's patients, until the patients' own service (PatientApi, registered later) answers this path.
        s.on(MyUrl.GET_USER_COMMPERSON, request -> {
            String userid = Server.need(request, "userid");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("bookingPatients")) {
                if (e.getAsJsonObject().get("mainid").getAsString().equals(userid)) {
                    rows.add(e);
                }
            }
            return Server.ok(rows);
        });
    }

    private static JsonObject hospital(Server s, String id) throws Server.Failure {
        JsonObject hospital = Server.find(s.list("hospitalDetails"), "id", id);
        if (hospital == null) {
            throw new Server.Failure("no such hospital");
        }
        return hospital;
    }
}
