/*
 * Replacement server (stand-in): the user's common patients. A row of "patients" is
 * {id, userid (the patient's id, equal to id), mainid (the owning user's userid), username, idcard,
 * phone, usersex ("1" man, "0" woman), isdefault (1 or 0), addrprovince, addrcity, addrcountry,
 * address, isdelete (1 once deleted)}. A user keeps at most five patients that are not deleted.
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.uh.rdsp.zf.url.MyUrl;

import java.util.Locale;
import java.util.Map;

class PatientApi {

    static final int MAX = 5;

    static void register(Server s) {
        s.seed("/patient.json");
        s.on(MyUrl.GET_USER_COMMPERSON, request -> Server.ok(patients(s, user(s, request, "userid"), false)));
        s.on(MyUrl.ADD_COMMPERSON, request -> {
            String mainid = user(s, request, "mainid");
            if (patients(s, mainid, false).size() >= MAX) {
                throw new Server.Failure("最多只能添加" + MAX + "位常用就诊人");
            }
            String idcard = Server.need(request, "idcard");
            if (Server.find(patients(s, mainid, false), "idcard", idcard) != null) {
                throw new Server.Failure("该身份证号的就诊人已存在");
            }
            JsonObject row = new JsonObject();
            String id = s.nextId("patients");
            row.addProperty("id", Integer.parseInt(id));
            row.addProperty("userid", id);
            row.addProperty("mainid", mainid);
            row.addProperty("username", Server.need(request, "username"));
            row.addProperty("idcard", idcard);
            row.addProperty("phone", Server.need(request, "phone"));
            row.addProperty("usersex", Server.need(request, "usersex"));
            row.addProperty("isdefault", 0);
            for (String key : new String[] {"addrprovince", "addrcity", "addrcountry", "address"}) {
                row.addProperty(key, text(request, key));
            }
            row.addProperty("isdelete", 0);
            s.list("patients").add(row);
            setDefault(s, row, request);
            return Server.ok("添加成功");
        });
        s.on(MyUrl.UPDATE_COMMPERSON, request -> {
            String mainid = user(s, request, "mainid");
            JsonObject row = Server.find(patients(s, mainid, false), "userid", Server.need(request, "userid"));
            if (row == null) {
                throw new Server.Failure("没有这位就诊人");
            }
            for (String key : new String[] {"username", "idcard", "phone", "usersex", "addrprovince", "addrcity",
                    "addrcountry", "address"}) {
                if (request.has(key)) {
                    row.addProperty(key, Server.need(request, key));
                }
            }
            setDefault(s, row, request);
            return Server.ok("修改成功");
        });
        s.on(MyUrl.DELETE_COMMPERSON, request -> {
            JsonObject row = Server.find(s.list("patients"), "userid", Server.need(request, "userid"));
            if (row == null || row.get("isdelete").getAsInt() == 1) {
                throw new Server.Failure("没有这位就诊人");
            }
            row.addProperty("isdelete", 1);
            row.addProperty("isdefault", 0);
            return Server.ok("删除成功");
        });
        s.on(MyUrl.REMOVE_COMMON_PATIENT, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : patients(s, user(s, request, "mainid"), true)) {
                JsonObject upper = new JsonObject();
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    upper.add(field.getKey().toUpperCase(Locale.ROOT), field.getValue());
                }
                rows.add(upper);
            }
            return Server.ok(Server.page(rows, request));
        });
        s.on(MyUrl.RECOVER_COMMPERSON, request -> {
            String mainid = user(s, request, "mainid");
            JsonObject row = Server.find(patients(s, mainid, true), "userid", Server.need(request, "userid"));
            if (row == null) {
                throw new Server.Failure("没有这位已删除的就诊人");
            }
            if (patients(s, mainid, false).size() >= MAX) {
                throw new Server.Failure("最多只能添加" + MAX + "位常用就诊人");
            }
            row.addProperty("isdelete", 0);
            return Server.ok("恢复成功");
        });
    }

    /** The userid named by the request's key, which must be a registered user. */
    private static String user(Server s, JsonObject request, String key) throws Server.Failure {
        String userid = Server.need(request, key);
        if (Server.find(s.list("users"), "userid", userid) == null) {
            throw new Server.Failure("请先登录");
        }
        return userid;
    }

    /** The user's patients, the deleted ones or the others. */
    static JsonArray patients(Server s, String mainid, boolean deleted) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list("patients")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("mainid").getAsString().equals(mainid) && (row.get("isdelete").getAsInt() == 1) == deleted) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Makes the row the user's only default patient when the request asks for it ("isdefault" "1"). */
    private static void setDefault(Server s, JsonObject row, JsonObject request) {
        if (!request.has("isdefault")) {
            return;
        }
        boolean isDefault = "1".equals(request.get("isdefault").getAsString());
        if (isDefault) {
            for (JsonElement e : patients(s, row.get("mainid").getAsString(), false)) {
                e.getAsJsonObject().addProperty("isdefault", 0);
            }
        }
        row.addProperty("isdefault", isDefault ? 1 : 0);
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
