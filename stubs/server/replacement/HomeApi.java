/*
 * Replacement server (stand-in): adverts and their pictures, the profile and the head image.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

import java.io.IOException;
import java.io.InputStream;

class HomeApi {

    static void register(Server s) throws IOException {
        s.seed("/home.json");
        // the advert pictures (placeholders beside the seed) are served under the server's files/
        for (JsonElement e : s.list("adverts")) {
            String file = e.getAsJsonObject().get("imgurl").getAsString();
            try (InputStream in = HomeApi.class.getResourceAsStream("/" + file)) {
                s.files.put(file, in.readAllBytes());
            }
        }
        s.on(MyUrl.ADVERT, request -> {
            String type = Server.need(request, "imgtype");
            String size = Server.need(request, "imgsize");
            JsonArray result = new JsonArray();
            for (JsonElement e : s.list("adverts")) {
                JsonObject advert = e.getAsJsonObject();
                if (advert.get("imgtype").getAsString().equals(type) && advert.get("imgsize").getAsString().equals(size)) {
                    JsonObject row = advert.deepCopy();
                    row.addProperty("imgurl", SettingApi.files(s) + advert.get("imgurl").getAsString());
                    result.add(row);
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
            // The head image must be a picture uploaded to the image server (the server's files).
            String files = SettingApi.files(s);
            if (!headimg.startsWith(files) || !s.files.containsKey(headimg.substring(files.length()))) {
                throw new Server.Failure("图片不存在");
            }
            user.addProperty("headimg", headimg);
            return Server.ok("头像修改成功");
        });
    }
}
