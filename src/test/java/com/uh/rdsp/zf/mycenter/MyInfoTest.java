package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.wheel.widget.WheelView;

import org.junit.Test;

public class MyInfoTest extends AppTestBase {

    private static String text(MyInfoActivity1_5 info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheLoginAndSavesANewArea() {
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        assertEquals("张三", text(info, R.id.addcommdoctor_name));
        assertEquals("11010519491231002X", text(info, R.id.addcommdoctor_idcard));
        assertEquals("陕西省西安市雁塔区", text(info, R.id.addcommdoctor_area));
        assertEquals("长安路1号", text(info, R.id.editaddress));

        click(info, R.id.linearLayout_area);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The user turns the province wheel to the second province, then the city wheel to its first city.
        WheelView province = (WheelView) popup.getContentView().findViewById(R.id.id_province);
        province.setCurrentItem(1);
        info.onScrollingFinished(province);
        idle();
        popup.getContentView().findViewById(R.id.activity_address_confirm).performClick();
        assertEquals("北京市,北京城区,东城区", text(info, R.id.addcommdoctor_area));

        type(info, R.id.editaddress, "王府井大街2号");
        click(info, R.id.myinfo_add);
        assertEquals("修改成功", toast());
        assertTrue(info.isFinishing());
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        assertEquals("北京城区", user.get("addrcity").getAsString());
        assertEquals("东城区", user.get("addrcountry").getAsString());
        assertEquals("王府井大街2号", new SharedPrefUtil(app(), "loginUserSharedPref").getString("address", null));
    }

    @Test
    public void aWrongIdCardIsRefused() {
        login();
        MyInfoActivity1_5 info = start(MyInfoActivity1_5.class);
        type(info, R.id.addcommdoctor_idcard, "123456");
        click(info, R.id.myinfo_add);
        assertEquals("身份证号码不正确", toast());
        assertFalse(info.isFinishing());
        assertEquals("11010519491231002X", server.list("users").get(0).getAsJsonObject().get("idcard").getAsString());
    }
}
