/*
 * Replacement server (stand-in): the doctor page, schedules, booking, notes, hospital and department detail.
 * It reads the lists of BookingApi ("doctors", "hospitals", "departments", "schedules"), the
 * patients of PatientApi ("patients") and writes "orders" in the shape OrderApi reads.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.TreeMap;

class DoctorApi {

    static void register(Server s) {
        // The doctor's work dates and profile: {code, msg, workdate:[{workdate, weekinfo}], doctorinfo}.
        s.on(MyUrl.DOCTOR_WORKRANK, request -> {
            JsonObject doctor = Server.find(s.list("doctors"), "id", Server.need(request, "id"));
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
            JsonObject patient = Server.find(s.list("patients"), "userid", Server.need(request, "commonpeopleid"));
            // the request names no user: the order belongs to the patient's owner
            if (patient == null || patient.get("isdelete").getAsInt() == 1) {
                throw new Server.Failure("no such patient");
            }
            if (half.get("endtreat").getAsInt() == 1) {
                throw new Server.Failure("医生已停诊");
            }
            if (half.get("availablecount").getAsInt() <= 0) {
                throw new Server.Failure("已约满");
            }
            JsonObject doctor = Server.find(s.list("doctors"), "id", half.get("doctorid").getAsString());
            JsonObject hospital = hospital(s, doctor.get("hospitaluid").getAsString());
            // a half-day without time slots is visited from the start of its period
            String visitdate = half.get("workdate").getAsString()
                    + (half.get("periodname").getAsString().equals("下午") ? " 14:00" : " 08:00");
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
                visitdate = half.get("workdate").getAsString() + " " + slot.get("restime").getAsString().substring(0, 5);
            }
            half.addProperty("availablecount", half.get("availablecount").getAsInt() - 1);
            half.addProperty("ordercount", half.get("ordercount").getAsInt() + 1);

            JsonObject order = new JsonObject();
            order.addProperty("orderid", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%05d", s.list("orders").size() + 1));
            order.addProperty("userid", patient.get("mainid").getAsString());
            order.addProperty("state", 0);
            order.addProperty("commentstate", 0);
            order.addProperty("endtreat", 0);
            order.add("username", patient.get("username"));
            order.add("idcard", patient.get("idcard"));
            order.add("phone", patient.get("phone"));
            order.add("hospitaluid", doctor.get("hospitaluid"));
            order.add("hospitalname", doctor.get("hospitalname"));
            order.add("deptname", doctor.get("deptname"));
            order.add("doctorname", doctor.get("doctorname"));
            order.add("doctoruid", doctor.get("id"));
            order.add("workrank", doctor.get("doctorrank"));
            order.addProperty("visitdate", visitdate);
            order.add("weekinfo", half.get("weekinfo"));
            order.add("periodname", half.get("periodname"));
            order.add("raturetype", hospital.get("raturetype"));
            order.add("price", half.get("price"));
            order.addProperty("orderprice", String.format("%.2f", half.get("price").getAsInt() / 100.0));
            order.add("noplace", hospital.get("noplace"));
            order.add("workid", half.get("id"));
            order.addProperty("resid", slot == null ? null : slot.get("id").getAsString());
            s.list("orders").add(order);
            return Server.ok(order);
        });
        s.on(MyUrl.BOOKING_NOTES, request -> Server.ok(hospital(s, Server.need(request, "hospitaluid"))));
        s.on(MyUrl.HOSPITAL_DETAIL, request -> Server.ok(hospital(s, Server.need(request, "id"))));
        s.on(MyUrl.DEPARTMENT_DETAIL, request -> {
            JsonObject dept = Server.find(s.list("departments"), "id", Server.need(request, "id"));
            if (dept == null) {
                throw new Server.Failure("no such department");
            }
            return Server.ok(dept);
        });
    }

    private static JsonObject hospital(Server s, String id) throws Server.Failure {
        JsonObject hospital = Server.find(s.list("hospitals"), "id", id);
        if (hospital == null) {
            throw new Server.Failure("no such hospital");
        }
        return hospital;
    }
}
