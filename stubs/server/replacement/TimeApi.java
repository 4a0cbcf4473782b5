/*
 * Replacement server (stand-in): the time slots of one half-day (MyUrl.Time), which the booking
 * rows of a doctor's work periods ask for before a slot is chosen. Half-days are the rows of
 * "schedules" (id = workuid), each with its slots in "reslist" ({id, state, isenable, ...}).
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

public class TimeApi {

    public static void register(Server s) {
        s.on(MyUrl.Time, request -> {
            JsonObject half = Server.find(s.list("schedules"), "id", Server.need(request, "workuid"));
            if (half == null) {
                throw new Server.Failure("没有该排班");
            }
            JsonArray slots = half.has("reslist") ? half.getAsJsonArray("reslist") : new JsonArray();
            JsonObject body = Server.ok(slots);
            body.addProperty("msg", slots.size() > 0 ? "ok" : "该时段没有可选的号源");
            return body;
        });
    }
}
