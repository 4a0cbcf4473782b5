/*
 * Replacement server (stand-in): doctor dynamics and the user's messages.
 */
package replacement;

import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

class MessageApi {

    static void register(Server s) {
        s.seed("/message.json");
        s.on(MyUrl.DOCTORDYNAMICSUM, request -> Server.ok(s.list("dynamicTypes")));
        s.on(MyUrl.DOCTORDYNAMIC, request -> {
            String type = Server.need(request, "type");
            return Server.ok(Server.page(Server.where(s.list("dynamics"), "type", type), request));
        });
        s.on(MyUrl.MESSAGECENTER, request -> {
            JsonObject user = Server.find(s.list("users"), "phone", Server.need(request, "phone"));
            if (user == null) {
                throw new Server.Failure("用户不存在");
            }
            return Server.ok(Server.page(Server.where(s.list("orderMessages"), "userid", user.get("userid").getAsString()), request));
        });
        s.on(MyUrl.ORDERINFO, request -> {
            String orderid = Server.need(request, "orderid");
            JsonObject order = Server.find(s.list("orders"), "orderid", orderid);
            if (order == null) {
                order = Server.find(s.list("messageOrders"), "orderid", orderid);
            }
            if (order == null) {
                throw new Server.Failure("订单不存在");
            }
            return Server.ok(order);
        });
        s.on(MyUrl.DOCTORMESSAGECENTER, request -> {
            String userid = Server.need(request, "touserid");
            return Server.ok(Server.page(Server.where(s.list("invitations"), "touserid", userid), request));
        });
        s.on(MyUrl.ACCEPT, request -> {
            JsonObject invitation = Server.find(s.list("invitations"), "id", Server.need(request, "id"));
            if (invitation == null) {
                throw new Server.Failure("邀请不存在");
            }
            String state = Server.need(request, "state");
            if (!state.equals("1") && !state.equals("2")) {
                throw new Server.Failure("state must be 1 or 2");
            }
            if (invitation.get("state").getAsInt() == 1) {
                throw new Server.Failure("已同意过该邀请");
            }
            invitation.addProperty("state", Integer.parseInt(state));
            return Server.ok(state.equals("1") ? "已同意邀请" : "已拒绝邀请");
        });
    }
}
