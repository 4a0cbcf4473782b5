/*
 * Replacement server (stand-in): favourite doctors and hospitals, advisory, my doctors. Favourites
 * ("favorites" fid) and the doctors a user has seen ("seenDoctors") name BookingApi's "doctors"
 * and "hospitals" by id.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;

class FavoriteApi {

    static void register(Server s) {
        s.seed("/favorite.json");
        s.on(MyUrl.MYFAVORITES, request -> Server.ok(Server.page(
                favorites(s, Server.need(request, "userid"), "3", "news"), request)));
        s.on(MyUrl.FAVORITES_DOCTOR, request -> Server.ok(Server.page(
                favorites(s, Server.need(request, "userid"), MyConst.COLLECT_DOC, "doctors"), request)));
        s.on(MyUrl.FAVORITES_HOSPITAL, request -> Server.ok(Server.page(
                favorites(s, Server.need(request, "userid"), MyConst.COLLECT_HOS, "hospitals"), request)));
        s.on(MyUrl.DELETE_SAVE_DOCTOR, request -> forget(s, request));
        s.on(MyUrl.DELETE_SAVE_HOSPITAL, request -> forget(s, request));
        s.on(MyUrl.AFTERADVISORY, request -> {
            JsonObject result = new JsonObject();
            result.add("mydoctor", seen(s, Server.need(request, "userid")));
            result.add("alldoctor", Server.page(s.list("doctors"), request));
            return Server.ok(result);
        });
        s.on(MyUrl.MYDOCTOR, request -> Server.ok(Server.page(seen(s, Server.need(request, "mainid")), request)));
    }

    /** The rows of list that the user's favourites of ftype name, in the order they were marked. */
    private static JsonArray favorites(Server s, String userid, String ftype, String list) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userid").getAsString().equals(userid) && f.get("ftype").getAsString().equals(ftype)) {
                JsonObject row = Server.find(s.list(list), "id", f.get("fid").getAsString());
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static JsonObject forget(Server s, JsonObject request) throws Server.Failure {
        JsonObject row = NewsApi.favorite(s, request);
        if (row == null) {
            throw new Server.Failure("未收藏");
        }
        s.list("favorites").remove(row);
        return Server.ok("取消收藏成功");
    }

    /** The doctors the user has seen. */
    private static JsonArray seen(Server s, String userid) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("seenDoctors")) {
            JsonObject seen = e.getAsJsonObject();
            if (seen.get("userid").getAsString().equals(userid)) {
                JsonObject doctor = Server.find(s.list("doctors"), "id", seen.get("doctorid").getAsString());
                if (doctor != null) {
                    rows.add(doctor);
                }
            }
        }
        return rows;
    }
}
