/*
 * Replacement server (stand-in): the user's account.
 */
package replacement;

import com.google.gson.JsonObject;

import java.util.Random;

import com.uh.rdsp.zf.url.MyUrl;

class AccountApi {

    static void register(Server s) {
        s.on(MyUrl.LOGIN, request -> {
            JsonObject user = Server.find(s.list("users"), "phone", Server.need(request, "phone"));
            if (user == null || !user.get("userpwd").getAsString().equals(Server.need(request, "userpwd"))) {
                throw new Server.Failure("用户名或密码错误");
            }
            JsonObject result = user.deepCopy();
            result.remove("userpwd");
            return Server.ok(result);
        });
        s.on(MyUrl.VERIFICATION_CODE, request -> {
            String phone = Server.need(request, "phone");
            if (Server.find(s.list("users"), "phone", phone) == null) {
                throw new Server.Failure("该手机号未注册");
            }
            // The code goes to the phone by SMS (here: the data's "codes"), never in the reply.
            s.data.getAsJsonObject("codes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return Server.ok("验证码已发送");
        });
        s.on(MyUrl.SET_PASW, request -> {
            String phone = Server.need(request, "phone");
            JsonObject codes = s.data.getAsJsonObject("codes");
            if (!codes.has(phone) || !codes.get(phone).getAsString().equals(Server.need(request, "code"))) {
                throw new Server.Failure("验证码错误");
            }
            codes.remove(phone);
            Server.find(s.list("users"), "phone", phone).addProperty("userpwd", Server.need(request, "userpwd"));
            return Server.ok("密码设置成功");
        });
    }

    private static final Random RANDOM = new Random();

    /** The user named by the request's userid; a missing or unknown one is a wrong input. */
    static JsonObject user(Server s, JsonObject request) throws Server.Failure {
        JsonObject user = Server.find(s.list("users"), "userid", Server.need(request, "userid"));
        if (user == null) {
            throw new Server.Failure("用户不存在");
        }
        return user;
    }
}
