/*
 * Lists CommDoctorBodyBean contacts (name, id card, phone, joined address and a default marker)
 * and lets each row be deleted. The row button's listener switches on the clicked view id. For the
 * row button it opens a confirm dialog whose positive button checks connectivity and calls post
 * with a delete body built from the row's userid. post sends it to MyUrl.DELETE_COMMPERSON via
 * BaseTask. On the success code it removes the item at the captured position, refreshes the
 * adapter field of the hosting CommonPatientActivity, calls the callback and shows a toast. The
 * context must therefore be that activity; otherwise the cast throws after the removal and the
 * exception is only printed.
 */
package com.uh.rdsp.zf.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.activity.CommonPatientActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.AlertDialog;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @describtion:常用人员适配器
 */
public class CommDoctorAdapte extends BaseAdapter{
    String TAG = "CommDoctorAdapte";
    ICallBack callBack;
    private List<CommDoctorBodyBean> list;
    private final Context context;
    /**
     * Dialog dismissed by the close, cancel and ok branches of the click switch, and only while it
     * is showing.
     */
    Dialog dlg;

     /**
      * Preferences file "loginUserSharedPref", opened once in the constructor.
      */
     SharedPrefUtil sharedPrefUtil;

    public CommDoctorAdapte(List<CommDoctorBodyBean> list, Context context) {
        this.list = list;
        this.context = context;
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // No null check, so list must be set before the ListView asks for rows.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commdoctor_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.adapter_commdoctor_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.adapter_commdoctor_name);
            viewHolder.tv_ID = (TextView) convertView.findViewById(R.id.adapter_commdoctor_id);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.adapter_commdoctor_phone);
            viewHolder.tv_area = (TextView) convertView.findViewById(R.id.adapter_commdoctor_area);
            viewHolder.imageButton = (Button) convertView.findViewById(R.id.adapter_commdoctor_btn);
            viewHolder.tv_default = (TextView)convertView.findViewById(R.id.adapter_commdoctor_isdefault);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position).getUsername());
        viewHolder.tv_ID.setText(list.get(position).getIdcard());
        viewHolder.tv_phone.setText(list.get(position).getPhone());
        // Province, city and country are joined with no separators, then the street address is
        // appended. The + operator turns any null part into the text "null".
        viewHolder.tv_area.setText(list.get(position).getAddrprovince()+ list.get(position).getAddrcity() +list.get(position).getAddrcountry());
        viewHolder.tv_area.append(list.get(position).getAddress());
        // Only isdefault 1 shows the marker. INVISIBLE rather than GONE keeps its space, so the
        // other fields stay in the same place on every row.
        if(list.get(position).getIsdefault() == 1) {
            viewHolder.tv_default.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_default.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, so a recycled row deletes its current item, not the
        // one it showed before.
        viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // 点击该图标删除列表中数据
                    case R.id.adapter_commdoctor_btn:
                        // Confirmation step. Only the positive button sends a request; the
                        // negative listener has an empty body.
                        new AlertDialog(context)
                                .builder()
                                .setTitle("\ufffd\ufffd\u02be")
                                .setMsg("\u0237\ufffd\ufffd\u027e\ufffd\ufffd\ufffd\ufffd")
                                .setPositiveButton("\u027e\ufffd\ufffd", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With no connection it shows a toast and sends nothing,
                                        // so the row stays in the list.
                                        if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
                                            UIUtil.showToast(context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3");
                                        } else {
                                            DebugLog.debug(TAG, position + "");
                                            // The body carries only the row's userid; position is
                                            // passed along so the success handler knows which item
                                            // to remove.
                                            post(
                                                    JSONObjectUtil.getJSONObjectUtil(context).CommonDeleteFormBodyJson(
                                                            list.get(position).getUserid()), position);
                                        }
                                    }
                                })
                                .setNegativeButton("\u0221\ufffd\ufffd", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                        break;
                    // These branches dismiss dlg only while it is showing, so a second dismiss
                    // does not happen.
                    case R.id.umeng_update_id_close:
                        if (dlg.isShowing())
                            dlg.dismiss();
                        break;
                    case R.id.umeng_update_id_cancel:
                        if (dlg.isShowing())
                            dlg.dismiss();
                        break;
                    case R.id.umeng_update_ok:
                        // Same offline check as the dialog path. When a request is sent, the
                        // dialog is dismissed right after posting, before the reply arrives.
                        if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
                            UIUtil.showToast(context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3");
                            break;
                        } else {
                            DebugLog.debug(TAG, position + "");
                            post(
                                    JSONObjectUtil.getJSONObjectUtil(context).CommonDeleteFormBodyJson(
                                            list.get(position).getUserid()), position);
                        }
                        if (dlg.isShowing())
                            dlg.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
        return convertView;
    }

    /**
     * Sends the delete body asynchronously and handles the reply in onPostExecute. Errors in both
     * building and parsing are caught and printed, and the list stays as it was.
     */
    private void post(String body, final int position) {
        try {
            BaseTask baseTask = new BaseTask(
                    context, body, MyUrl.DELETE_COMMPERSON) {

                @Override
                protected void onPostExecute(String result) {
                    try {
                        super.onPostExecute(result);
                        JSONTokener jsonParser = new JSONTokener(result);
                        JSONObject person = (JSONObject) jsonParser.nextValue();
                        String body = person.getString("body");
                        String head = person.getString("head");
                        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                        Gson gson = new Gson();
                        // The decoded body is read as a FailBody, and its code decides success. A
                        // missing code makes equals throw, which the catch absorbs.
                        FailBody fail = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
                        if (fail.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                            // 操作成功
                            list.remove(position);
                            DebugLog.debug(TAG, list.size() + "");
                            // Passes in the same list object, so the reference is unchanged. The
                            // refresh comes from notifyDataSetChanged on the activity's adapter
                            // field.
                            setList(list);
                            ((CommonPatientActivity)context).commDoctorAdapte.notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.delete(true);
                            }
                            // The server's result text is shown on both success and failure.
                            UIUtil.showToast(context, fail.getResult());
                        } else {
                            // 操作失败
                            UIUtil.showToast(context, fail.getResult());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            baseTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Child views found once per inflated row and reused through the row tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView tv_name;
        TextView tv_ID;
        TextView tv_phone;
        TextView tv_area;
        Button imageButton;
        TextView tv_detailarea;
        TextView tv_default;
    }

    /**
     * Replaces only the reference; the caller calls notifyDataSetChanged to redraw.
     */
    public void setList(List<CommDoctorBodyBean> list) {
        this.list = list;
    }

    /**
     * Owner hook; delete receives true after the server confirms a removal.
     */
    public interface ICallBack {
        void delete(boolean ifSuccess);
    }

}
