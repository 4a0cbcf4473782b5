/*
 * Replacement server (stand-in): orders to pay, pay choices, the authorisation, and the
 * third-party pay page. The pay page is billing: it answers unpaid; only a test's own call to
 * markPaid may set an order paid.
 */
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

public class PayApi {

    static void register(Server s) {
        s.seed("/pay.json");
        s.on(MyUrl.pay_getOrderDetail, request -> {
            JsonObject order = order(s, request, "scantext");
            JsonObject body = Server.ok("ok");
            body.remove("result");
            JsonObject details = new JsonObject();
            details.addProperty("orderid", order.get("orderid").getAsString());
            details.addProperty("ordername", order.get("ordername").getAsString());
            details.addProperty("orderprice", order.get("orderprice").getAsString());
            body.add("details", details);
            body.add("thirdpays", s.list("thirdpays"));
            return body;
        });
        s.on(MyUrl.pay_getOrderDetail2, request -> {
            JsonObject order = order(s, request, "orderuno");
            String code = Server.need(request, "thirdpaycode");
            JsonObject pay = Server.find(s.list("thirdpays"), "thirdpaycode", code);
            if (pay == null) {
                throw new Server.Failure("不支持的支付方式");
            }
            boolean needsAuthority = pay.get("needauthority").getAsBoolean()
                    && Server.find(s.list("payAuthorities"), "userid", Server.need(request, "userid")) == null;
            JsonObject choice = new JsonObject();
            choice.addProperty("isauthority", needsAuthority ? 0 : 1);
            choice.addProperty("thirdurl", s.url() + "paypage?orderid=" + order.get("orderid").getAsString()
                    + "&thirdpaycode=" + code);
            JsonObject result = new JsonObject();
            result.add(code, choice);
            return Server.ok(result);
        });
        s.on(MyUrl.pay_getOrderDetail3, request -> {
            String userid = Server.need(request, "userid");
            if (!"1".equals(Server.need(request, "isauthorize"))) {
                throw new Server.Failure("未授权");
            }
            if (Server.find(s.list("payAuthorities"), "userid", userid) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userid", userid);
                s.list("payAuthorities").add(row);
            }
            return Server.ok("授权成功");
        });
        s.onPage("paypage", query -> {
            JsonObject order = Server.find(s.list("payOrders"), "orderid", String.valueOf(query.get("orderid")));
            if (order == null) {
                return "<html><body>订单不存在</body></html>";
            }
            boolean paid = order.has("paid") && order.get("paid").getAsBoolean();
            return "<html><body><p>" + order.get("ordername").getAsString() + " " + order.get("orderprice").getAsString()
                    + "元</p><p>" + (paid ? "已支付" : "未支付") + "</p></body></html>";
        });
    }

    /** The order to pay named by the request's key; an unknown one is a wrong input. */
    private static JsonObject order(Server s, JsonObject request, String key) throws Server.Failure {
        JsonElement id = request.get(key);
        JsonObject order = id == null || id.isJsonNull() ? null : Server.find(s.list("payOrders"), "orderid", id.getAsString());
        if (order == null) {
            throw new Server.Failure("未找到待支付的订单");
        }
        return order;
    }

    /** For tests only: the pay page then shows the order paid. */
    public static void markPaid(Server s, String orderid) {
        Server.find(s.list("payOrders"), "orderid", orderid).addProperty("paid", true);
    }
}
