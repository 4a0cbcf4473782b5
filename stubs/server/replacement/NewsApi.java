/*
 * Replacement server (stand-in): health news, their categories, and the favourites a user keeps.
 */
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

class NewsApi {

    static void register(Server s) {
        s.on(MyUrl.MYNEWSPARENT, request -> Server.ok(Server.page(s.list("newsTypes"), request).get("result")));
        s.on(MyUrl.MYNEWS, request -> {
            String type = Server.need(request, "type");
            return Server.ok(Server.page(Server.where(s.list("news"), "type", type), request));
        });
        s.on(MyUrl.MyNEWSDETAILE, request -> {
            JsonObject news = Server.find(s.list("news"), "id", Server.need(request, "id"));
            if (news == null) {
                throw new Server.Failure("no such news");
            }
            JsonObject detail = news.deepCopy();
            // the detail request names the news by "id": its favourite is the user's news one (ftype 3)
            JsonObject asked = request.deepCopy();
            asked.add("fid", request.get("id"));
            asked.addProperty("ftype", "3");
            detail.addProperty("isExist", favorite(s, asked) == null ? 0 : 1);
            return Server.ok(detail);
        });
        s.on(MyUrl.IS_COLLECT, request -> {
            JsonObject result = new JsonObject();
            result.addProperty("isExist", favorite(s, request) == null ? 0 : 1);
            return Server.ok(result);
        });
        s.on(MyUrl.COLLECT, request -> {
            if (favorite(s, request) != null) {
                throw new Server.Failure("已收藏");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", Server.need(request, "userid"));
            row.addProperty("fid", Server.need(request, "fid"));
            row.addProperty("ftype", Server.need(request, "ftype"));
            s.list("favorites").add(row);
            return Server.ok("收藏成功");
        });
        s.on(MyUrl.DELETENEWS, request -> {
            JsonObject row = favorite(s, request);
            if (row == null) {
                throw new Server.Failure("未收藏");
            }
            s.list("favorites").remove(row);
            return Server.ok("取消收藏成功");
        });
    }

    /** The user's favourite named by the request's userid, fid and ftype, or null. */
    static JsonObject favorite(Server s, JsonObject request) throws Server.Failure {
        if (!request.has("userid") || request.get("userid").isJsonNull()) {
            return null;
        }
        String userid = request.get("userid").getAsString();
        String fid = Server.need(request, "fid");
        String ftype = Server.need(request, "ftype");
        for (JsonElement e : s.list("favorites")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userid").getAsString().equals(userid) && row.get("fid").getAsString().equals(fid)
                    && row.get("ftype").getAsString().equals(ftype)) {
                return row;
            }
        }
        return null;
    }
}
