/*
 * Replacement server (stand-in): areas, hospitals, departments, doctors and their free dates.
 * Seed lists in booking.json: "hospitals", "departments", "doctors" and "schedules", the half-days
 * of every doctor ({id, doctorid, deptuid, day, periodname, price, availablecount, ordercount,
 * endtreat, accesstype, reslist: [{id, restime, state, isenable}]}), which the doctor page,
 * booking, time slots and cancelling read too. A half-day is given as "day" (days from today);
 * register turns it into real "workdate" and "weekinfo" values.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.rdsp.zf.url.MyUrl;

import java.time.LocalDate;

class BookingApi {

    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    static void register(Server s) {
        s.seed("/booking.json");
        LocalDate today = LocalDate.now();
        for (JsonElement w : s.list("schedules")) {
            JsonObject work = w.getAsJsonObject();
            LocalDate date = today.plusDays(work.get("day").getAsInt());
            work.addProperty("workdate", date.toString());
            work.addProperty("weekinfo", WEEK[date.getDayOfWeek().getValue() - 1]);
        }

        // Without a parent: the cities (the quick-booking city list); with one: its children.
        s.on(MyUrl.SEARCH_AREA, request -> Server.ok(areas(s, request, 2)));
        // Without a parent: the provinces; with one: its children.
        s.on(MyUrl.SEARCH_AREA_ITEM, request -> Server.ok(areas(s, request, 1)));

        s.on(MyUrl.HOSPITAL_TYPE, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("hospitals")) {
                JsonObject h = e.getAsJsonObject();
                if (matches(h, "cityid", request, "cityid") && matches(h, "hosptype", request, "hosptype")) {
                    rows.add(h);
                }
            }
            return Server.ok(Server.page(rows, request));
        });

        s.on(MyUrl.HOSPITAL_DEPARTMENT1_5, request -> {
            String hospital = Server.need(request, "hospitaluid");
            if (Server.find(s.list("hospitals"), "id", hospital) == null) {
                throw new Server.Failure("没有这家医院");
            }
            return Server.ok(Server.page(Server.where(s.list("departments"), "hospitaluid", hospital), request));
        });

        s.on(MyUrl.SEARCH_DOCTOR, request -> {
            String workdate = Server.need(request, "workdate");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (matches(d, "cityid", request, "cityid") && matches(d, "hospitaluid", request, "hospitaluid")
                        && matches(d, "deptuid", request, "deptuid") && matches(d, "doctorrankid", request, "doctorrankid")
                        && !dates(s, d, workdate).isEmpty()) {
                    JsonObject row = d.deepCopy();
                    row.addProperty("availablecount", free(s, d, workdate));
                    rows.add(row);
                }
            }
            return Server.ok(Server.page(rows, request));
        });

        // The doctor's free dates from today on, one row per date.
        s.on(MyUrl.SEARCH_BOOKINDOCTOR_FROM_Scheduling1_5, request -> {
            JsonObject doctor = Server.find(s.list("doctors"), "id", Server.need(request, "doctoruid"));
            if (doctor == null) {
                throw new Server.Failure("没有这位医生");
            }
            JsonArray dates = dates(s, doctor, null);
            JsonObject body = Server.ok(dates);
            if (dates.isEmpty()) {
                body.addProperty("msg", "该医生暂无排班");
            }
            return body;
        });
    }

    private static JsonArray areas(Server s, JsonObject request, int level) {
        String parent = request.has("parentid") ? request.get("parentid").getAsString() : null;
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (parent == null ? a.get("level").getAsInt() == level : a.get("parentid").getAsString().equals(parent)) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** An absent or empty filter in the request matches every row. */
    private static boolean matches(JsonObject row, String field, JsonObject request, String key) {
        JsonElement want = request.get(key);
        if (want == null || want.isJsonNull() || want.getAsString().isEmpty()) {
            return true;
        }
        return row.has(field) && row.get(field).getAsString().equals(want.getAsString());
    }

    /** The doctor's dates (only workdate when given) from today on with a free time slot. */
    private static JsonArray dates(Server s, JsonObject doctor, String workdate) {
        String today = LocalDate.now().toString();
        JsonArray rows = new JsonArray();
        for (JsonElement w : halfDays(s, doctor)) {
            JsonObject work = w.getAsJsonObject();
            String date = work.get("workdate").getAsString();
            if (date.compareTo(today) < 0 || (workdate != null && !workdate.equals(date))
                    || free(s, doctor, date) == 0 || Server.find(rows, "workdate", date) != null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("workdate", date);
            row.addProperty("weekinfo", work.get("weekinfo").getAsString());
            row.addProperty("doctoruid", doctor.get("id").getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The doctor's half-days in "schedules". */
    static JsonArray halfDays(Server s, JsonObject doctor) {
        JsonArray rows = new JsonArray();
        for (JsonElement w : s.list("schedules")) {
            if (w.getAsJsonObject().get("doctorid").getAsString().equals(doctor.get("id").getAsString())) {
                rows.add(w);
            }
        }
        return rows;
    }

    /** Free places of the doctor on the date: the available count of its half-days not stopped. */
    static int free(Server s, JsonObject doctor, String workdate) {
        int count = 0;
        for (JsonElement w : halfDays(s, doctor)) {
            JsonObject work = w.getAsJsonObject();
            if (work.get("workdate").getAsString().equals(workdate) && work.get("endtreat").getAsInt() == 0) {
                count += work.get("availablecount").getAsInt();
            }
        }
        return count;
    }
}
