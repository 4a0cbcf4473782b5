/*
 * Replacement server (stand-in): settings, feedback, push and the app version. Files (the new
 * version's package, uploaded images) are served under the server's "files/".
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.uh.rdsp.zf.url.MyUrl;

class SettingApi {

    static void register(Server s) {
        s.seed("/setting.json");
        s.onRaw("files/", exchange -> serveFile(s, exchange));
        s.on(MyUrl.QUIT, request -> {
            AccountApi.user(s, request);
            return Server.ok("退出成功");
        });
        s.on(MyUrl.UPDATE_PASW, request -> {
            JsonObject user = AccountApi.user(s, request);
            if (!user.get("userpwd").getAsString().equals(Server.need(request, "oldpwd"))) {
                throw new Server.Failure("原密码错误");
            }
            user.addProperty("userpwd", Server.need(request, "newpwd"));
            return Server.ok("密码修改成功");
        });
        s.on(MyUrl.FEEDBACK, request -> {
            JsonObject user = AccountApi.user(s, request);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.nextId("feedbacks"));
            feedback.add("userid", user.get("userid"));
            feedback.addProperty("username", request.has("username") ? request.get("username").getAsString() : "");
            feedback.addProperty("message", Server.need(request, "message"));
            s.list("feedbacks").add(feedback);
            return Server.ok("提交成功");
        });
        s.on(MyUrl.PUSH, request -> {
            JsonObject user = AccountApi.user(s, request);
            String ifgetmsg = Server.need(request, "ifgetmsg");
            if (!ifgetmsg.equals("0") && !ifgetmsg.equals("1")) {
                throw new Server.Failure("ifgetmsg must be 0 or 1");
            }
            user.addProperty("ifgetmsg", ifgetmsg);
            return Server.ok(ifgetmsg.equals("1") ? "已开启消息推送" : "已关闭消息推送");
        });
        s.on(MyUrl.UPDATE_VERSION, request -> {
            String verno = Server.need(request, "verno");
            String vertype = Server.need(request, "vertype");
            JsonObject latest = null;
            for (JsonElement e : s.list("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("vertype").getAsString().equals(vertype)
                        && (latest == null || newer(v.get("verno").getAsString(), latest.get("verno").getAsString()))) {
                    latest = v;
                }
            }
            if (latest == null || !newer(latest.get("verno").getAsString(), verno)) {
                throw new Server.Failure("当前已是最新版本");
            }
            String file = latest.get("file").getAsString();
            s.files.putIfAbsent(file, ("jinyitong package " + latest.get("verno").getAsString()).getBytes(StandardCharsets.UTF_8));
            JsonObject result = new JsonObject();
            result.add("verno", latest.get("verno"));
            result.addProperty("verurl", files(s) + file);
            result.add("vcontent", latest.get("vcontent"));
            return Server.ok(result);
        });
        s.on(MyUrl.GetIMAGESERVERURL, request -> {
            JsonObject result = new JsonObject();
            result.addProperty("url", files(s) + "images/");
            result.addProperty("serverUrl", files(s) + "upload");
            return Server.ok(result);
        });
    }

    /** Whether version a (like "1.7.0") is later than version b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** The files' address, ending with "/". */
    static String files(Server s) {
        return s.url() + "files/";
    }

    /**
     * GET a file; POST /upload stores the multipart's one file under images/ and answers
     * [{"tempPath": name}], the name to put after the image address.
     */
    private static void serveFile(Server s, HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] reply;
            int status = 200;
            if (exchange.getRequestMethod().equals("POST") && path.equals("upload")) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(all);
                byte[] body = all.toByteArray();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                int start = text.indexOf("\r\n\r\n") + 4, end = text.lastIndexOf("\r\n--");
                String name = System.nanoTime() + ".jpg";
                s.files.put("images/" + name, Arrays.copyOfRange(body, start, end));
                JsonObject temp = new JsonObject();
                temp.addProperty("tempPath", name);
                JsonArray array = new JsonArray();
                array.add(temp);
                reply = array.toString().getBytes(StandardCharsets.UTF_8);
            } else if (s.files.containsKey(path)) {
                reply = s.files.get(path);
            } else {
                status = 404;
                reply = new byte[0];
            }
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
