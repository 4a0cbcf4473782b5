/*
 * Replacement server (stand-in): the user's orders, cancelling, evaluations and shares.
 *
 * An order row ("orders") carries the fields of BookOrderListBean and BookOrderListBean1_5 plus
 * "userid", "doctoruid", "workid", "resid", "state" (0 booked, 1 visited, 2 missed, 3 cancelled)
 * and "commentstate" (0 not evaluated, 1 evaluated). "surplusdate" (days until the visit) is
 * worked out when the orders are read. An evaluation row ("shares") has MyShareBean's fields.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class OrderApi {

    static void register(Server s) {
        s.seed("/order.json");
        s.on(MyUrl.MY_YYD, request -> Server.ok(Server.page(
                orders(s, Server.need(request, "userid"), true), paged(request))));
        s.on(MyUrl.MY_YYD_HISTORY, request -> Server.ok(Server.page(
                orders(s, Server.need(request, "mainid"), false), paged(request))));
        s.on(MyUrl.MY_YYD_NOSHARE, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : orders(s, Server.need(request, "mainid"), false)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("state").getAsInt() == 1 && row.get("commentstate").getAsInt() == 0) {
                    rows.add(row);
                }
            }
            return Server.ok(Server.page(rows, paged(request)));
        });
        s.on(MyUrl.MY_YYD_CANCLE, request -> {
            JsonObject order = order(s, Server.need(request, "userid"), Server.need(request, "orderid"));
            if (order.get("state").getAsInt() != 0 || surplus(order) <= 0) {
                throw new Server.Failure("该预约不能取消");
            }
            order.addProperty("state", 3);
            freeSlot(s, order);
            return Server.ok("取消预约成功");
        });
        s.on(MyUrl.ADD_DISCUSS_DOCTOR, request -> {
            String mainid = Server.need(request, "mainid");
            String content = Server.need(request, "content");
            JsonObject order = order(s, mainid, Server.need(request, "orderno"));
            if (order.get("state").getAsInt() != 1 || order.get("commentstate").getAsInt() != 0) {
                throw new Server.Failure("该订单不能评价");
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", Integer.parseInt(s.nextId("shares")));
            share.addProperty("mainid", mainid);
            share.addProperty("state", 1);
            for (String key : new String[] {"orderno", "doctoruid", "doctorreson", "hospitalenvironment",
                    "guidservice", "waittime", "treatmenteffect", "doctorattitude"}) {
                if (request.has(key)) {
                    share.add(key, request.get(key));
                }
            }
            for (String key : new String[] {"doctorname", "hospitalname", "deptname", "visitdate", "username",
                    "docpictureurl"}) {
                if (order.has(key)) {
                    share.add(key, order.get(key));
                }
            }
            share.addProperty("content", content);
            share.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("shares").add(share);
            order.addProperty("commentstate", 1);
            return Server.ok("评价成功");
        });
        s.on(MyUrl.MYSHARE, request -> {
            String mainid = Server.need(request, "mainid");
            String state = Server.need(request, "state");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("shares")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("mainid").getAsString().equals(mainid) && row.get("state").getAsString().equals(state)) {
                    mine.add(row);
                }
            }
            mine.sort(Comparator.comparing((JsonObject row) -> row.get("createdate").getAsString()).reversed());
            JsonArray rows = new JsonArray();
            mine.forEach(rows::add);
            return Server.ok(Server.page(rows, paged(request)));
        });
    }

    /** The request with MyConst.PAGESIZE as its page size when it names none. */
    private static JsonObject paged(JsonObject request) {
        JsonObject paged = request.deepCopy();
        if (!paged.has("pageSize")) {
            paged.addProperty("pageSize", MyConst.PAGESIZE);
        }
        return paged;
    }

    /** Days from today to the order's visit date. */
    private static long surplus(JsonObject order) {
        return ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(order.get("visitdate").getAsString().substring(0, 10)));
    }

    /**
     * Copies of the user's orders with their surplusdate: the current ones (booked, visit today or
     * later; soonest first) or the others (latest first).
     */
    private static JsonArray orders(Server s, String userid, boolean current) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject row = e.getAsJsonObject();
            if (!row.get("userid").getAsString().equals(userid)) {
                continue;
            }
            long days = surplus(row);
            boolean isCurrent = row.get("state").getAsInt() == 0 && days >= 0;
            if (isCurrent == current) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("surplusdate", String.valueOf(Math.max(days, 0)));
                if (!copy.has("commentstate")) {
                    copy.addProperty("commentstate", 0);
                }
                mine.add(copy);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(row -> row.get("visitdate").getAsString());
        mine.sort(current ? byDate : byDate.reversed());
        JsonArray rows = new JsonArray();
        mine.forEach(rows::add);
        return rows;
    }

    /** The user's order with this id; another user's or a missing one is a wrong input. */
    private static JsonObject order(Server s, String userid, String orderid) throws Server.Failure {
        JsonObject order = Server.find(s.list("orders"), "orderid", orderid);
        if (order == null || !order.get("userid").getAsString().equals(userid)) {
            throw new Server.Failure("没有该订单");
        }
        if (!order.has("commentstate")) {
            order.addProperty("commentstate", 0);
        }
        return order;
    }

    /**
     * Gives the order's time slot back: the "schedules" row whose id is the order's workid gets one
     * more available place, and its reslist entry whose id is the order's resid is free (state 0).
     */
    private static void freeSlot(Server s, JsonObject order) {
        JsonObject work = order.has("workid")
                ? Server.find(s.list("schedules"), "id", order.get("workid").getAsString()) : null;
        if (work == null) {
            return;
        }
        work.addProperty("availablecount", work.get("availablecount").getAsInt() + 1);
        if (work.has("ordercount")) {
            work.addProperty("ordercount", Math.max(0, work.get("ordercount").getAsInt() - 1));
        }
        if (work.has("reslist") && order.has("resid") && !order.get("resid").isJsonNull()) {
            JsonObject res = Server.find(work.getAsJsonArray("reslist"), "id", order.get("resid").getAsString());
            if (res != null) {
                res.addProperty("state", 0);
            }
        }
    }
}
