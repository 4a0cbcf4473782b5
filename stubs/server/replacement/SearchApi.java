/*
 * Replacement server (stand-in): hot keywords, search and common departments. Hot keywords name
 * BookingApi's hospitals (htype "1") and doctors (htype "3") by id; a department of a hospital
 * ("departments") belongs to a common department by its "commonid".
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

import java.time.LocalDate;

class SearchApi {

    static void register(Server s) {
        s.seed("/search.json");
        s.on(MyUrl.HOT, request -> {
            int size = Integer.parseInt(Server.need(request, "getSize "));
            JsonArray hot = s.list("hotKeywords");
            JsonArray rows = new JsonArray();
            for (int i = 0; i < Math.min(size, hot.size()); i++) {
                rows.add(hot.get(i));
            }
            return Server.ok(rows);
        });
        s.on(MyUrl.COMPLEX_SEARCH, request -> {
            String text = Server.need(request, "selectname");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("hospitals")) {
                JsonObject hospital = e.getAsJsonObject();
                if (hospital.get("hospitalname").getAsString().contains(text)) {
                    rows.add(result(hospital.get("id").getAsString(), "1", hospital.get("hospitalname").getAsString(),
                            hospital.get("address").getAsString()));
                }
            }
            for (JsonElement e : s.list("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (doctor.get("doctorname").getAsString().contains(text)) {
                    rows.add(result(doctor.get("id").getAsString(), "3", doctor.get("doctorname").getAsString(),
                            doctor.get("hospitalname").getAsString()));
                }
            }
            JsonObject body = Server.ok(Server.page(rows, request));
            body.add("page", body.remove("result"));
            return body;
        });
        s.on(MyUrl.SEARCH_COMM_DEPARTMENT, request -> {
            String parent = request.has("parentid") ? Server.need(request, "parentid") : null;
            if (parent != null && Server.find(s.list("commonDepartments"), "id", parent) == null) {
                throw new Server.Failure("no such department");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("commonDepartments")) {
                JsonElement rowParent = e.getAsJsonObject().get("parentid");
                if (parent == null ? rowParent == null : rowParent != null && rowParent.getAsString().equals(parent)) {
                    rows.add(e);
                }
            }
            JsonObject body = Server.ok(rows);
            body.add("page", body.remove("result"));
            return body;
        });
        s.on(MyUrl.COMM_DEPARTMENT_HOSPITAL, request -> {
            String common = Server.need(request, "commonid");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("departments")) {
                JsonObject depart = e.getAsJsonObject();
                if (depart.has("commonid") && depart.get("commonid").getAsString().equals(common)) {
                    JsonObject hospital = Server.find(s.list("hospitals"), "id", depart.get("hospitaluid").getAsString());
                    JsonObject row = depart.deepCopy();
                    row.addProperty("hospitalname", hospital.get("hospitalname").getAsString());
                    row.addProperty("address", hospital.get("address").getAsString());
                    row.addProperty("availablecount", free(s, depart.get("id").getAsString()));
                    rows.add(row);
                }
            }
            return Server.ok(Server.page(rows, request));
        });
    }

    /** Free places of the department's half-days from today on that are not stopped. */
    private static int free(Server s, String deptuid) {
        String today = LocalDate.now().toString();
        int count = 0;
        for (JsonElement e : s.list("schedules")) {
            JsonObject half = e.getAsJsonObject();
            if (half.get("deptuid").getAsString().equals(deptuid) && half.get("endtreat").getAsInt() == 0
                    && half.get("workdate").getAsString().compareTo(today) >= 0) {
                count += half.get("availablecount").getAsInt();
            }
        }
        return count;
    }

    /** One search result: a hospital (type "1") or a doctor (type "3"). */
    private static JsonObject result(String id, String type, String name, String hospitalname) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("type", type);
        row.addProperty("name", name);
        row.addProperty("hospitalname", hospitalname);
        return row;
    }
}
