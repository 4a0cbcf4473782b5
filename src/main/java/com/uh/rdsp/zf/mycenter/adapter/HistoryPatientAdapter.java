/*
 * Lists patients the user deleted earlier and lets each row be recovered. getView fills a row from
 * a HistoryPartientBean and wires its button to recover. recover posts the stored user id and the
 * patient's USERID to MyUrl.RECOVER_COMMPERSON, then Base64-decodes the reply's "body" and reads
 * it as a FailBody. On the success code the bean leaves the list and the rows redraw. Every
 * readable reply shows its result text as a toast, whether it succeeded or not.
 */
package com.uh.rdsp.zf.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.historypatientbean.HistoryPartientBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 删除过的就诊人: each row can be recovered into the common patients.
 */
public class HistoryPatientAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final because setList swaps it; setList does not call notifyDataSetChanged, so callers
     * must.
     */
    private List<HistoryPartientBean> list;
    private final SharedPrefUtil sharedPrefUtil;

    public HistoryPatientAdapter(Context context, List<HistoryPartientBean> list) {
        this.context = context;
        this.list = list;
        // Opens the "loginUserSharedPref" store, from which recover reads "userid".
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
    }

    public void setList(List<HistoryPartientBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: every text and the button listener are set again below for each
            // position, so a reused view never keeps an older bean.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_delhistory_item1_5, null);
        }
        final HistoryPartientBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.adapter_commdoctor_name)).setText(bean.getUSERNAME());
        ((TextView) convertView.findViewById(R.id.delhistory_commdoctor_id)).setText(bean.getIDCARD());
        ((TextView) convertView.findViewById(R.id.delhistory_commdoctor_phone)).setText(bean.getPHONE());
        ((TextView) convertView.findViewById(R.id.delhistory_commdoctor_area)).setText(
                bean.getADDRPROVINCE() + bean.getADDRCITY() + bean.getADDRCOUNTRY() + bean.getADDRESS());
        ((Button) convertView.findViewById(R.id.delhistory_commdoctor_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the bean rather than the position, so the later removal finds the right
                // entry even if the list has shifted meanwhile.
                recover(bean);
            }
        });
        return convertView;
    }

    // 恢复就诊人: on success the row leaves this list
    private void recover(final HistoryPartientBean bean) {
        BaseTask baseTask = new BaseTask(context, JSONObjectUtil.getJSONObjectUtil(context).Common_Patient_Recovery(
                sharedPrefUtil.getString("userid", "0"), bean.getUSERID()), MyUrl.RECOVER_COMMPERSON) {
            @Override
            protected void onPostExecute(String result) {
                // Lets BaseTask close the progress dialog before the reply is read.
                super.onPostExecute(result);
                // A null result from a failed request throws here and is only logged, so no toast
                // appears.
                try {
                    String text = new String(Base64.decode(new JSONObject(result).getString("body")), "UTF-8");
                    FailBody body = new Gson().fromJson(text, FailBody.class);
                    if (MyConst.DOWN_RESULT_SUCC.equals(body.getCode())) {
                        // Removes the first entry equal to bean; because the adapter holds the
                        // caller's list itself, the caller's list shrinks too.
                        list.remove(bean);
                        notifyDataSetChanged();
                    }
                    UIUtil.showToast(context, body.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }
}
