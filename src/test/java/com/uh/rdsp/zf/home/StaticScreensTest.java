/*
 * Opens each fixed-content screen and checks that backing out finishes it. Three screens do this
 * through their own back control, and two through the system back press.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.TextActivity;
import com.uh.rdsp.zf.date.DoctorHelpActivity;
import com.uh.rdsp.zf.mycenter.LeaveMessageActivity;

import org.junit.Test;

public class StaticScreensTest extends AppTestBase {

    @Test
    public void theStaticScreensOpenAndTheirBackCloses() {
        Class<?>[] withBack = {InspectionResportActivity.class, MyPrescriptionActivity.class, DoctorHelpActivity.class};
        for (Class<?> cls : withBack) {
            // asSubclass gives the Class<? extends Activity> that start needs, and fails if a
            // listed class is not an Activity.
            Activity screen = start(cls.asSubclass(Activity.class));
            click(screen, R.id.back);
            assertTrue(screen.isFinishing());
        }
        // These two have no back control of their own: the system back closes them.
        for (Class<? extends Activity> cls : new Class[] {TextActivity.class, LeaveMessageActivity.class}) {
            Activity screen = start(cls);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
