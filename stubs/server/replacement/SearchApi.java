/*
 * Replacement server (stand-in): hot keywords, search and common departments.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

class SearchApi {

    static void register(Server s) {
        s.seed("/search.json");
        s.on(MyUrl.HOT, request -> {
            int size = Integer.parseInt(Server.need(request, "getSize"));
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
            for (JsonElement e : s.list("searchHospitals")) {
                JsonObject hospital = e.getAsJsonObject();
                if (hospital.get("hospitalname").getAsString().contains(text)) {
                    rows.add(result(hospital.get("id").getAsString(), "1", hospital.get("hospitalname").getAsString(),
                            hospital.get("address").getAsString()));
                }
            }
            for (JsonElement e : s.list("searchDoctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (doctor.get("doctorname").getAsString().contains(text)) {
                    JsonObject hospital = Server.find(s.list("searchHospitals"), "id", doctor.get("hospitalid").getAsString());
                    rows.add(result(doctor.get("id").getAsString(), "3", doctor.get("doctorname").getAsString(),
                            hospital.get("hospitalname").getAsString()));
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
                JsonElement id = e.getAsJsonObject().get("parentid");
                if (parent == null ? id == null : id != null && id.getAsString().equals(parent)) {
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
            for (JsonElement e : s.list("searchDepartments")) {
                JsonObject depart = e.getAsJsonObject();
                if (depart.get("commonid").getAsString().equals(common)) {
                    JsonObject hospital = Server.find(s.list("searchHospitals"), "id", depart.get("hospitalid").getAsString());
                    JsonObject row = depart.deepCopy();
                    row.addProperty("hospitalname", hospital.get("hospitalname").getAsString());
                    row.addProperty("address", hospital.get("address").getAsString());
                    rows.add(row);
                }
            }
            return Server.ok(Server.page(rows, request));
        });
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
