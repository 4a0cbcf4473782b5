/*
 * Replacement server (stand-in): adverts, the profile and the head image.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

class HomeApi {

    /** Where the app posts a picture file; the reply names the stored file (tempPath). */
    static final String IMAGE_UPLOAD = "image/upload";

    static void register(Server s) {
        s.seed("/home.json");
        s.on(MyUrl.ADVERT, request -> {
            String type = Server.need(request, "imgtype");
            String size = Server.need(request, "imgsize");
            JsonArray result = new JsonArray();
            for (JsonElement e : s.list("adverts")) {
                JsonObject advert = e.getAsJsonObject();
                if (advert.get("imgtype").getAsString().equals(type) && advert.get("imgsize").getAsString().equals(size)) {
                    result.add(advert);
                }
            }
            return Server.ok(result);
        });
        s.on(MyUrl.SEARCH_AREA_ITEM, request -> {
            String parent = request.has("parentid") && !request.get("parentid").isJsonNull()
                    ? request.get("parentid").getAsString() : null;
            if (parent != null && Server.find(s.list("regions"), "areaid", parent) == null) {
                throw new Server.Failure("地区不存在");
            }
            JsonArray result = new JsonArray();
            for (JsonElement e : s.list("regions")) {
                JsonObject area = e.getAsJsonObject();
                String p = area.has("parentid") ? area.get("parentid").getAsString() : null;
                if (parent == null ? p == null : parent.equals(p)) {
                    result.add(area);
                }
            }
            return Server.ok(result);
        });
        s.on(MyUrl.UPDATE_INFORMATION, request -> {
            JsonObject user = AccountApi.user(s, request);
            String idcard = Server.need(request, "idcard");
            if (!idcard.matches("\\d{17}[\\dXx]")) {
                throw new Server.Failure("身份证号码不正确");
            }
            for (String key : new String[] {"username", "addrprovince", "addrcity", "addrcountry", "address"}) {
                user.addProperty(key, request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "");
            }
            user.addProperty("idcard", idcard);
            return Server.ok("修改成功");
        });
        s.on(MyUrl.UPDATE_HEADIMAG, request -> {
            JsonObject user = AccountApi.user(s, request);
            String headimg = Server.need(request, "headimg");
            boolean uploaded = false;
            for (JsonElement e : s.list("uploads")) {
                uploaded |= headimg.endsWith(e.getAsJsonObject().get("tempPath").getAsString());
            }
            if (!uploaded) {
                throw new Server.Failure("图片不存在");
            }
            user.addProperty("headimg", headimg);
            return Server.ok("头像修改成功");
        });
        s.onPage(IMAGE_UPLOAD, query -> {
            JsonObject file = new JsonObject();
            file.addProperty("id", s.nextId("uploads"));
            file.addProperty("tempPath", "upload/" + file.get("id").getAsString() + ".jpg");
            s.list("uploads").add(file);
            JsonArray reply = new JsonArray();
            reply.add(file);
            return reply.toString();
        });
    }
}
