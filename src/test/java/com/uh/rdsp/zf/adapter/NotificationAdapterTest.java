/*
 * Checks three message-style adapters over inline beans. The notification adapter in choosing mode
 * shows a checkbox whose tap is recorded in IsSelect at the row's position. The system-message
 * adapter shows a title and a message, and the social-security adapter shows one value.
 */
package com.uh.rdsp.zf.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.SocialSecurityBean;
import com.uh.rdsp.zf.home.FragmentMessageListBean;
import com.uh.rdsp.zf.notification.NotificationResultListBean;

import org.junit.Test;

public class NotificationAdapterTest extends AdapterTestBase {

    @Test
    public void noticesShowAndTheirBoxesAreTickedInChoosingMode() {
        Activity host = host();
        NotificationAdapter notices = new NotificationAdapter(host, beans("[{'type':1,'title':'停诊通知',"
                + "'message':'张伟医生周五停诊','createdate':'2030-03-01 08:30:00'},{'type':3,'title':'义诊活动',"
                + "'message':'周六广场义诊','createdate':'2030-03-02 09:00:00'}]", NotificationResultListBean[].class));
        // Turns on choosing mode, in which rows can show their checkbox.
        notices.setVisibility(true);
        View row = notices.getView(0, null, null);
        assertEquals("停诊通知", text(row, R.id.notification_title));
        // Only the date part of createdate is shown.
        assertEquals("2030-03-01", text(row, R.id.notification_time));
        row.findViewById(R.id.notification_checkbox).performClick();
        // The tap on row 0's checkbox must be recorded under position 0.
        assertTrue(notices.IsSelect.get(0));
        // Reused for the second notice, whose type is 3, the same row view must hide its checkbox
        // even in choosing mode.
        assertEquals(View.GONE, notices.getView(1, row, null).findViewById(R.id.notification_checkbox).getVisibility());

        SystemMessageAdapter system = new SystemMessageAdapter(beans("[{'type':6,'title':'系统升级',"
                + "'message':'今晚系统升级','createdate':'2030-03-01 08:30:00'}]", FragmentMessageListBean[].class), host);
        View message = system.getView(0, null, null);
        // Only the end is compared, because the view shows more text before the title.
        assertTrue(text(message, R.id.dynamin_title).endsWith("系统升级"));
        assertEquals("今晚系统升级", text(message, R.id.dynamin_content));

        SocialsecurityAdapter security = new SocialsecurityAdapter(host,
                beans("[{'value':'广州市医保'}]", SocialSecurityBean[].class));
        assertEquals("广州市医保", text(security.getView(0, null, null), R.id.tv));
    }
}
