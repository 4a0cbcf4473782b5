/*
 * Lets the user pick one work date from a list supplied by the caller and returns it as the
 * activity result. init reads the list from the workdates Serializable extra and hands it to
 * WOrkDateAdapter. Tapping a row puts that row's date string in the workdate extra, sets RESULT_OK
 * and finishes.
 */
package com.uh.rdsp.zf.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.Workdate;

import java.util.ArrayList;
import java.util.List;

public class WorkDateActivity extends BaseActivity {
    private final String TAG = "WorkDateActivity";
    private ListView lv;
    private WOrkDateAdapter adapter;
    private List<Workdate> workdates = new ArrayList<Workdate>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_workdate);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Replaces the empty initial list. If the extra is missing this becomes null, and the
        // adapter then shows no rows.
        workdates = (List<Workdate>) getIntent().getSerializableExtra("workdates");
        lv = (ListView) findViewById(R.id.lv);
        adapter = new WOrkDateAdapter(activity, workdates);
        lv.setAdapter(adapter);
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no date.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void setListener() {
        lv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * item点击事件
     */
    private final AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent=new Intent();
            // position indexes the same list the adapter shows, so the returned string matches the
            // tapped row.
            intent.putExtra("workdate",workdates.get(position).getWorkdate());
            setResult(RESULT_OK,intent);
            finish();
        }
    };
}
