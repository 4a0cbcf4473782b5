/*
 * Shows a doctor's schedule rows (date, weekday, period, available and ordered counts, price, and
 * a department name from shared preferences), each with a booking button. The button is disabled
 * when the row's treatment has ended or no places remain. A click needs a login. Rows with access
 * type 1 first fetch time slots from the server in load_Time and show them in a popup, and a
 * usable slot then opens BookingActivity1_5. Other rows open BookingActivity1_5 at once. dcoBean,
 * list_time and menuWindow_Time are written by the click and load_Time and read by
 * onItemClickListener, so the popup listener relies on load_Time having run first.
 */
package com.uh.rdsp.zf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.zf.bookingbean.TimeResult;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.DecimalFormatUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.SelectPicPopupWindow_Time;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Fragment_Doctor_Detaile_BookingAdapter extends BaseAdapter {
    /**
     * Log tag used by DebugLog when load_Time prints the decoded response.
     */
    private final String TAG = "Fragment_Doctor_Detaile_BookingAdapter";
    private final List<DoctorWorkQueryListBean> list;
    private final Activity activity;
    private final SharedPrefUtil sharedPrefUtil;
    int Timeid;
    /**
     * Shared by all getView calls and reassigned at the start of each one, so it only refers to
     * the row being bound during that call.
     */
    ViewHolder viewHolder = null;
    /**
     * Replaced by each load_Time response; onItemClickListener indexes it with popup positions, so
     * it must be the same list the popup was built from.
     */
    List<TimeResultBean> list_time = new ArrayList<TimeResultBean>();
    /**
     * Created and shown in load_Time, and dismissed by onItemClickListener once a slot has opened
     * the booking screen.
     */
    SelectPicPopupWindow_Time menuWindow_Time;
    /**
     * The schedule row whose button last started load_Time; it is sent as
     * "DoctorWorkQueryListBean" when a slot is picked.
     */
    DoctorWorkQueryListBean dcoBean;


    /**
     * Keeps the caller's list object rather than a copy. The preferences file
     * "loginUserSharedPref" supplies the department name shown on every row.
     */
    public Fragment_Doctor_Detaile_BookingAdapter(Activity activity, List<DoctorWorkQueryListBean> list) {
        this.list = list;
        this.activity = activity;
        // 初始化sharedpreference
        sharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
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
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Standard holder reuse: a new row is inflated and its views cached in the tag, and a recycled
     * row reads them back from the tag; every row is then fully rebound below.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_fragment_doctor_detaile_booking, null);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingdate);
            viewHolder.tv_avaliavleCount = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingavaliablecount);
            viewHolder.tv_orderCount = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_BookingOrdercount);
            viewHolder.button = (Button) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingbtn);
            viewHolder.tv_day = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingwu);
            viewHolder.tv_position = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingdoctorposition);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingdoctorprice);
            viewHolder.tv_week = (TextView) convertView.findViewById(R.id.adapter_fragment_doctor_detaile_Bookingweek);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_date.setText(list.get(position).getWorkdate());
        viewHolder.tv_avaliavleCount.setText(list.get(position).getAvailablecount() + "/");
        viewHolder.tv_orderCount.setText(list.get(position).getOrdercount() + "");
        // The price goes through Double.valueOf and DecimalFormatUtil.form, and a fixed suffix
        // character is then appended.
        viewHolder.tv_price.setText(DecimalFormatUtil.form(Double.valueOf(list.get(position).getPrice())) + "\u052a");
        // Every row gets the same department name, read from preferences with a null default.
        viewHolder.tv_position.setText(sharedPrefUtil.getString("departname", null));
        viewHolder.tv_day.setText(list.get(position).getPeriodname());
        viewHolder.tv_week.setText(list.get(position).getWeekinfo());
        // The button's enabled state, background and label are reset first because a recycled row
        // may still carry the disabled look of another schedule row.
        viewHolder.button.setEnabled(true);
        viewHolder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.frame_left_bg));
        viewHolder.button.setText(" \u0524  \u053c ");
        if (list.get(position).getEndtreat() == 1) {
            viewHolder.button.setEnabled(false);
            viewHolder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.frame_middle_bg));
            viewHolder.button.setText("\uFFFD\uFFFD\u0363\uFFFD\uFFFD");
        }
        // Runs after the ended-treatment check, so a row that matches both keeps this second
        // label.
        if (list.get(position).getAvailablecount() == 0) {
            viewHolder.button.setEnabled(false);
            viewHolder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.frame_middle_bg));
            viewHolder.button.setText("\uFFFD\uFFFD\u053C\uFFFD\uFFFD");
        }
        // A new listener is set on each bind and captures this row's position, so a recycled
        // button acts on the row it now shows.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new LoginUtil(activity).isLogin()) {
                    // Access type 1 needs a time slot chosen before booking; any other type books
                    // the schedule row directly.
                    if (list.get(position).getAccesstype() == 1) {
                        // Set before the request because the popup listener passes dcoBean on, and
                        // the response arrives later.
                        dcoBean = list.get(position);
                        load_Time(list.get(position).getId() + "", position);
                    } else {
                        Intent intent = new Intent(activity, BookingActivity1_5.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DoctorWorkQueryListBean", list.get(position));
                        // Casts the hosting activity to DoctorDetaileActivity1_5 to read its
                        // doctor bean; any other host activity throws ClassCastException here.
                        bundle.putSerializable("QueryDoctorPageListBean", ((DoctorDetaileActivity1_5) activity).dcotorBean);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    // Without a login the user is sent to the login screen, and no booking screen
                    // is opened.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        Button button;
        TextView tv_date;
        TextView tv_avaliavleCount;
        TextView tv_orderCount;
        TextView tv_day;
        TextView tv_position;
        TextView tv_price;
        TextView tv_week;
    }

    /**
     * Sends the body built by TimeFromBodyJson(id) to MyUrl.Time in a BaseTask, then handles the
     * reply in onPostExecute. The pos argument is not read.
     */
    private void load_Time(final String id, final int pos) {
        BaseTask baseTask_time = new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).TimeFromBodyJson(id), MyUrl.Time) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    super.onPostExecute(result);
                    JSONTokener jsonParser = new JSONTokener(result);
                    // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    // 接下来的就是JSON对象的操作了
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    // The body's "code" is only logged and does not decide what happens next.
                    String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
                    DebugLog.debug(TAG, bodyCode);
                    Gson gson = new Gson();
                    // The body is decoded again and mapped by Gson onto TimeResult, whose result
                    // list holds the time slots.
                    TimeResult tr = gson.fromJson(new String(Base64.decode(body), "UTF-8"), TimeResult.class);
                    list_time = tr.getResult();
                    // An empty slot list shows the server's msg as a toast instead of the popup.
                    if (list_time.size() > 0) {
                        menuWindow_Time = new SelectPicPopupWindow_Time(activity, onItemClickListener, list_time);
                        // The popup is anchored to the fragment_doctor_yuyue view, at the bottom
                        // and centred horizontally.
                        menuWindow_Time.showAtLocation((View) activity.findViewById(R.id.fragment_doctor_yuyue), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        UIUtil.showToast(activity, tr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        baseTask_time.execute();
    }

    // 为弹出窗口实现监听类
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only a slot whose state and isenable are both 0 proceeds. A tap on any other slot
            // does nothing and the popup stays open.
            if (list_time.get(position).getState() == 0 && list_time.get(position).getIsenable() == 0) {
                Intent intent = new Intent(activity, BookingActivity1_5.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DoctorWorkQueryListBean", dcoBean);
                bundle.putSerializable("QueryDoctorPageListBean", ((DoctorDetaileActivity1_5) activity).dcotorBean);
                bundle.putSerializable("TimeResultBean", list_time.get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Dismissed only after the booking screen has been started.
                menuWindow_Time.dismiss();
            }

        }
    };
}
