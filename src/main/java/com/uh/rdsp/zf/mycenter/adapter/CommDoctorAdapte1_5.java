/*
 * A list adapter that shows one CommDoctorBodyBean per row, with a delete button and a tap area
 * that marks the contact as default. Delete asks for confirmation, posts to
 * MyUrl.DELETE_COMMPERSON through post, and on a success code removes the row from the shared list
 * and redraws. Set-default posts to MyUrl.UPDATE_COMMPERSON through update, and analze turns the
 * reply into a toast and an ICallBack.update result. The list and callBack fields are shared by
 * every row's listeners. Results reach the owner only after setCallBack(ICallBack) has been
 * called.
 */
package com.uh.rdsp.zf.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.CommDoctorAdapte;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.bean.FailBody;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 常用的联系人（名称）
 */
public class CommDoctorAdapte1_5 extends BaseAdapter {
    String TAG = "CommDoctorAdapte";
    /**
     * Null until setCallBack(ICallBack) is called; every use checks for null, so results are
     * simply dropped without a callback.
     */
    ICallBack callBack;

    /**
     * ICallBack set
     */
    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    // 修改，删除操作的返回结果
    public interface ICallBack {
        /**
         * update receives true or false; delete is only ever called with true, and only after a
         * successful removal.
         */
        void update(boolean flag);

        void delete(boolean flag);
    }

    // 上下文
    private final Context context;
    // 问诊人
    private List<CommDoctorBodyBean> list;
    /**
     * Read for "userid" when building the set-default request.
     */
    SharedPrefUtil sharedPrefUtil;

    public CommDoctorAdapte1_5(List<CommDoctorBodyBean> infoList, Context context) {
        super();
        // The list is stored by reference, so removals in post also change the caller's list
        // object.
        this.list = infoList;
        this.context = context;
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");

    }
    /**
     * Sent as the third argument of setCommonFormBodyJson when a row is made default.
     */
    private final String ISDEFAULT = "1";

    public void setCallBack(CommDoctorAdapte.ICallBack callBack) {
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
        // The id is the position, so ids of later rows shift down by one after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row layout is inflated and its views are looked up only once per new view; recycled
        // views reuse the ViewHolder stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout params of the item's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commdoctor_item1_5, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.adapter_commdoctor_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.adapter_commdoctor_name);
            viewHolder.tv_ID = (TextView) convertView.findViewById(R.id.adapter_commdoctor_id);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.adapter_commdoctor_phone);
            viewHolder.tv_area = (TextView) convertView.findViewById(R.id.adapter_commdoctor_area);
            viewHolder.imageButton = (Button) convertView.findViewById(R.id.adapter_commdoctor_btn);
            viewHolder.add_img=(ImageView)convertView.findViewById(R.id.add_img);
            viewHolder.tv_default = (TextView) convertView.findViewById(R.id.adapter_commdoctor_isdefault);
            viewHolder.view_set = (LinearLayout) convertView.findViewById(R.id.linear_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Marked final so the listeners below capture it; both listeners are set again on every
        // call, so a recycled view never keeps the previous row's handlers.
        final CommDoctorBodyBean commDoctorBodyBean = list.get(position);
        viewHolder.tv_name.setText(commDoctorBodyBean.getUsername());
        viewHolder.tv_ID.setText(commDoctorBodyBean.getIdcard());
        viewHolder.tv_phone.setText(commDoctorBodyBean.getPhone());
        // Province, city and country are joined with no separator.
        viewHolder.tv_area.setText(commDoctorBodyBean.getAddrprovince() + commDoctorBodyBean.getAddrcity() + commDoctorBodyBean.getAddrcountry());

        // Only 1 selects the checked image; any other value shows the unchecked one. Both branches
        // set a background because a recycled view still holds the previous row's image.
        if (list.get(position).getIsdefault() == 1) {
            viewHolder.add_img.setBackgroundResource(R.drawable.add_chexck);
        }else{
            viewHolder.add_img.setBackgroundResource(R.drawable.add_no);
        }
        viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached only to adapter_commdoctor_btn, so in practice only
                // the first case runs.
                switch (v.getId()) {
                    case R.id.adapter_commdoctor_btn:
                        new AlertDialog(context).builder().setTitle("\ufffd\ufffd\u02be")
                                .setMsg("\u0237\ufffd\ufffd\u027e\ufffd\ufffd\ufffd\ufffd")
                                .setPositiveButton("\u027e\ufffd\ufffd", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Connectivity is checked when the positive button is
                                        // pressed, not when the dialog opens.
                                        if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
                                            UIUtil.showToast(context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3");
                                        } else {
                                            DebugLog.debug(TAG, position + "");
                                            // The server deletes by the contact's userid, while
                                            // the local removal later uses the position captured
                                            // when the row was bound.
                                            post(JSONObjectUtil.getJSONObjectUtil(context).CommonDeleteFormBodyJson(commDoctorBodyBean.getUserid()),position);
                                        }
                                    }
                                }).setNegativeButton("\u0221\ufffd\ufffd", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;

                    default:
                        break;
                }
            }
        });
        // 设置默认
        viewHolder.view_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
                    UIUtil.showToast(context, "\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3");
                } else {
                    DebugLog.debug(TAG, position+"");
                    // Builds the body from the row's userid, the logged-in "userid" and ISDEFAULT.
                    // The local list is not changed here, so the default icons only change if the
                    // owner reloads the list.
                    String body = JSONObjectUtil.getJSONObjectUtil(context).setCommonFormBodyJson(commDoctorBodyBean.getUserid(),sharedPrefUtil.getString("userid",null),ISDEFAULT);
                    DebugLog.debug(TAG, "\ufffd\u07b8\ufffd:" + body);
                    update(body);
                }
            }
        });

        return convertView;
    }
    // 删除常用人
    private void post(String body, final int position) {
        // Any exception while creating the task or parsing the reply is only printed, and neither
        // a toast nor a callback follows.
        try {
            BaseTask baseTask = new BaseTask(context, body, MyUrl.DELETE_COMMPERSON) {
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
                        FailBody body2 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);

                        // On a success code the captured position is removed; for example,
                        // deleting position 2 of 5 leaves 4 rows, and the rows after it move up
                        // one place. The toast shows getResult in both branches.
                        if (body2.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                            list.remove(position);
                            DebugLog.debug(TAG, list.size()+"");
                            // setList reassigns the same list; notifyDataSetChanged is what makes
                            // the list view redraw.
                            setList(list);
                            notifyDataSetChanged();
                            if (callBack != null) {
                                callBack.delete(true);
                            }
                            UIUtil.showToast(context, body2.getResult());
                        } else {
                            UIUtil.showToast(context, body2.getResult());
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

    // 设置常用人
    public void setList(List<CommDoctorBodyBean> result) {
        // Replaces the reference without notifying, so a caller passing a new list must call
        // notifyDataSetChanged itself.
        this.list = result;
    }
    class ViewHolder {
        ImageView imageView;
        ImageView add_img;
        TextView tv_name, tv_ID, tv_phone, tv_area, tv_detailarea;
        Button imageButton;
        LinearLayout view_set;
        TextView tv_default;
    }
    // 更改常用人为默认
    private void update(String body) {
        // super runs before analze. Any exception from analze shows download_hint and reports
        // update(false).
        BaseTask baseTask = new BaseTask(context, body, MyUrl.UPDATE_COMMPERSON) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    analze(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtil.showToast(context, R.string.download_hint);
                    if (callBack != null) {
                        callBack.update(false);
                    }
                }
            }
        };
        baseTask.execute();
    }
    /**
     * The toast shows result whatever the code is. callBack.update gets true when the code equals
     * DOWN_RESULT_SUCC and false otherwise; a missing "body" or "code" throws to the caller's
     * catch, which tells it false.
     */
    private void analze(String result) throws JSONException, UnsupportedEncodingException, IOException {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject person = (JSONObject) jsonParser.nextValue();
        String body = person.getString("body");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        // The body is decoded three times: once for the log, once for reading "code", and once for
        // the Gson mapping that supplies the toast text.
        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
        JSONObject jsonBodyObj = (JSONObject) jsonBody.nextValue();
        String bodyCode = jsonBodyObj.getString("code");
        DebugLog.debug(TAG, bodyCode);
        Gson gson = new Gson();
        FailBody body2 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
        UIUtil.showToast(context, body2.getResult());
        // Decides only from the "code" string; for example, a decoded body whose "code" equals
        // DOWN_RESULT_SUCC yields update(true), and any other code yields update(false).
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
            if (callBack != null) {
                callBack.update(true);
            }
        } else if (callBack != null) {
            callBack.update(false);
        }
    }
}
