/*
 * Checks that feedback text is sent to the server under the logged-in user and that the screen
 * then closes with a success toast. Text made only of spaces is refused: an error is set on the
 * field and nothing is sent.
 */
package com.uh.rdsp.zf.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;

import org.junit.Test;

public class FeedbackActiviy1_5Test extends AppTestBase {

    @Test
    public void theTextIsStoredByTheServer() {
        login();
        FeedbackActiviy1_5 feedback = start(FeedbackActiviy1_5.class);
        type(feedback, R.id.feedback_et, "挂号很方便");
        click(feedback, R.id.feedback_btn);
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_submit_success), toast());
        JsonObject stored = server.list("feedbacks").get(0).getAsJsonObject();
        // The stored row carries the logged-in user's id, "1", together with the typed text
        // unchanged.
        assertEquals("1", stored.get("userid").getAsString());
        assertEquals("挂号很方便", stored.get("message").getAsString());
    }

    @Test
    public void anEmptyTextIsRefused() {
        login();
        FeedbackActiviy1_5 feedback = start(FeedbackActiviy1_5.class);
        // Text made only of spaces counts as empty: the field gets the inputnull error, the screen
        // stays open and the server list stays empty.
        type(feedback, R.id.feedback_et, "  ");
        click(feedback, R.id.feedback_btn);
        assertFalse(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.inputnull),
                ((EditText) feedback.findViewById(R.id.feedback_et)).getError().toString());
        assertEquals(0, server.list("feedbacks").size());
    }
}
