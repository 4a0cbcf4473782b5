/*
 * Checks the doctor-invitation list that the "me" screen opens: rows come from the server's
 * "invitations" list, and each row's accept control asks in a dialog whether to agree or refuse.
 * An answer changes the invitation's state both on the server and in the activity's own list. The
 * second test starts with a user who has no invitations and checks that the empty placeholder
 * gives way to the list once an invitation arrives.
 */
package com.uh.rdsp.zf.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.uh.rdsp.zf.AppTestBase;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.mycenter.MySelfActivity;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DoctorInvitationsTest extends AppTestBase {

    /**
     * Builds the row through the adapter's getView, using the list as the parent, then taps its
     * accept control. The chosen button of the dialog that opens is then clicked (btn_pos agrees,
     * btn_neg refuses), and the idle call lets the server round trip finish before anything is
     * asserted.
     */
    private static void answer(ChatMessageActivity chat, int row, int button) {
        View view = chat.mFragmentMessageAdapter.getView(row, null, (ViewGroup) chat.findViewById(R.id.fragment_listview));
        view.findViewById(R.id.accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void meOpensTheInvitationsAndAgreeAndRefuseAnswerThemAndReload() {
        login();
        MySelfActivity me = me();
        click(me, "医生邀请");
        ChatMessageActivity chat = next(me, ChatMessageActivity.class);
        assertEquals(2, chat.mFragmentMessageAdapter.getCount());
        assertEquals("张伟", chat.list.get(0).getDoctorname());

        // Agreeing sets state 1 on both the stored invitation and the row's bean. Refusing row 1
        // below sets state 2.
        answer(chat, 0, R.id.btn_pos);
        assertEquals("已同意邀请", toast());
        assertEquals(1, server.list("invitations").get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(1, chat.list.get(0).getState());

        answer(chat, 1, R.id.btn_neg);
        assertEquals("已拒绝邀请", toast());
        assertEquals(2, chat.list.get(1).getState());

        // Loading more after both answers still shows two rows: answered invitations stay listed
        // and are not added a second time.
        chat.onLoadMore();
        idle();
        assertEquals(2, chat.mFragmentMessageAdapter.getCount());
    }

    @Test
    public void anEmptyListShowsYaoqingUntilAnInvitationArrives() {
        // User "2" has no invitations on the server, so the yaoqing placeholder is visible and the
        // list is hidden.
        SharedPrefUtil pref = prefs();
        pref.putString("userid", "2");
        pref.commit();
        ChatMessageActivity chat = start(ChatMessageActivity.class);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.yaoqing).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.fragment_listview).getVisibility());

        // The new invitation is a deep copy of an existing one, so the original stays unchanged.
        // It gets id 3 and addressee "2" so that it belongs to this user, and the more control
        // then reloads the list, which replaces the placeholder.
        JsonObject invitation = server.list("invitations").get(0).getAsJsonObject().deepCopy();
        invitation.addProperty("id", 3);
        invitation.addProperty("touserid", "2");
        server.list("invitations").add(invitation);
        click(chat, R.id.more);
        assertEquals(1, chat.mFragmentMessageAdapter.getCount());
        assertEquals(View.GONE, chat.findViewById(R.id.yaoqing).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fragment_listview).getVisibility());
    }
}
