/*
 * Shows a KJListView backed by a LeaveMessageAdapter created from the activity alone, with no list
 * passed in and no listeners set.
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.mycenter.adapter.LeaveMessageAdapter;
import com.uh.rdsp.zf.view.KJListView;

public class LeaveMessageActivity extends BaseActivity {

    private KJListView listView;
    private LeaveMessageAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_leavemessage);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (KJListView) findViewById(R.id.lv);
        adapter = new LeaveMessageAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {

    }
}
