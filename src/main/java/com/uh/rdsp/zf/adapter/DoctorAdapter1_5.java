/*
 * Shows a list of doctors, each row binding photo, name, rank, skill and a highlight, and lets one
 * row at a time expand into a grid of dates. The single map records per position whether a row is
 * expanded. A tap on a row's option area calls load for that doctor, resets every flag, sets the
 * tapped row's flag and rebinds all rows. The reply to load fills gridList and that row's grid.
 * Tapping a date in the grid opens BookingActivity1_5 with the doctor and that date. The
 * constructor or setList must give single an entry for each position before getView runs.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.doctor.DateBean;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.MyGridView;
import com.uh.rdsp.zf.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorAdapter1_5 extends BaseAdapter {
    private final String TAG = "DoctorAdapter1_5";
    /**
     * Empty list given to each new row grid. A grid shows dates only after load or getView swaps
     * in the fetched list.
     */
    private final List<DateListBean> dates = new ArrayList<>();
    private final Context context;
    private List<DoctorPageListBean> list;
    private final DisplayImageOptions options;
    /**
     * Position to expanded flag; after any tap at most one value is true. Entries are only ever
     * put, never removed, so keys left from a longer earlier list stay and are reset with the rest
     * on each tap.
     */
    public HashMap<Integer, Boolean> single = new HashMap<>();
    /**
     * Result of the latest load call for the expanded row, shared by all rows.
     */
    private List<DateListBean> gridList = new ArrayList<>();

    /**
     * Seeds single with false for each position. A null or empty list leaves single empty, and
     * getCount then returns 0, so no row is bound.
     */
    public DoctorAdapter1_5(List<DoctorPageListBean> list, Context context) {
        super();
        this.context = context;
        this.list = list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                single.put(i, false);
            }
        }
        //默认图片
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within range.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled through ViewHolder. Each new holder gets its own GridAdapter, which is
        // pointed at gridList or the empty dates list on every bind.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor1_5, null);
            viewHolder.imageView = (RoundedImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
            viewHolder.tv_duty = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_position);
            // The grid starts out empty until the row is expanded.
            viewHolder.adapter = new GridAdapter(dates);
            viewHolder.tv_goodat = (TextView) convertView.findViewById(R.id.adapter_booking_department_goodat);
            viewHolder.ll_gv = (LinearLayout) convertView.findViewById(R.id.lv_gv);
            viewHolder.ll_option = (LinearLayout) convertView.findViewById(R.id.LinearLayout_option);
            viewHolder.gv = (MyGridView) convertView.findViewById(R.id.adapterdoctor_gv);
            viewHolder.tv_point = (TextView) convertView.findViewById(R.id.adapter_doctor_point);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DoctorPageListBean doctorDetailBean = list.get(position);
        viewHolder.tv_name.setText(doctorDetailBean.getDoctorname());
        viewHolder.tv_duty.setText(doctorDetailBean.getDoctorrank());
        viewHolder.tv_goodat.setText(doctorDetailBean.getSkill());
        viewHolder.tv_point.setText(doctorDetailBean.getImportant());
        ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(), viewHolder.imageView, options);
        // Records the position this holder now shows, so the load reply can tell whether a
        // recycled holder still belongs to the row that asked.
        viewHolder.position = position;
        // single.get is unboxed here, so position must have an entry. An expanded row shows the
        // latest gridList, and every other row shows the empty list.
        viewHolder.adapter.setList(single.get(position) ? gridList : dates);
        viewHolder.gv.setAdapter(viewHolder.adapter);
        viewHolder.ll_option.setTag(position);
        // The click handler reads the holder back from this tag.
        viewHolder.ll_option.setTag(viewHolder);
        // An expanded row shows the grid and hides the option area; a collapsed row shows the
        // reverse.
        if (single.get(position)) {
            viewHolder.ll_gv.setVisibility(View.VISIBLE);
            viewHolder.ll_option.setVisibility(View.GONE);
        } else {
            viewHolder.ll_gv.setVisibility(View.GONE);
            viewHolder.ll_option.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so it captures this call's position and doctor,
        // not those of the row the view showed before.
        viewHolder.ll_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ViewHolder viewHolder = (ViewHolder) arg0.getTag();
                boolean set = true;
                // A row fetches its dates each time it expands, so gridList always holds the
                // dates of the one expanded row.
                if (!single.get(position)) {
                    gridList = dates;
                    load(doctorDetailBean.getId(), position, viewHolder);
                }
                DebugLog.debug(TAG, single.size() + "");
                // A tap on the row that is already expanded collapses it. Example with rows 0 to
                // 2: row 1 expanded, tapping row 1 leaves all three false. Tapping row 2 instead
                // calls load, then leaves only row 2 true.
                if (single.get(position)) {
                    set = false;
                }
                // Clears every flag so that only the tapped row can be left expanded.
                for (Integer p : single.keySet()) {
                    single.put(p, false);
                }
                single.put(position, set);
                // Flips the bean's own flag at the same time as single.
                doctorDetailBean.setVilable(!doctorDetailBean.isVilable());
                // Rebinds all rows so that grid visibility and grid lists follow the new flags.
                notifyDataSetChanged();
            }
        });
        viewHolder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Both extras go into the Intent as objects, so DoctorPageListBean and
                // DateListBean must be Serializable or Parcelable.
                Intent intent = new Intent(context, BookingActivity1_5.class);
                intent.putExtra("QueryDoctorPageListBean", doctorDetailBean);
                // pos indexes gridList, the latest load's result, which is the expanded row's.
                intent.putExtra("DateListBean", gridList.get(pos));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Writes false for each new position, so no row stays expanded after a new list. It does not
     * notify; rows change only after notifyDataSetChanged.
     */
    public void setList(List<DoctorPageListBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                single.put(i, false);
            }
        }
        this.list = list;
    }

    /**
     * 排班日期网格
     */
    class GridAdapter extends BaseAdapter {
        /**
         * Either the shared empty list or gridList; it is replaced through setList, not copied.
         */
        private List<DateListBean> list;

        /**
         * Does not notify; getView calls setAdapter right after, and that rebinds the grid.
         */
        public void setList(List<DateListBean> list) {
            this.list = list;
        }

        public GridAdapter(List<DateListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list shows no cells.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No null check, unlike getCount.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holds the date TextView of a recycled cell, so findViewById runs only when a cell is
            // inflated.
            Cache cache;
            if (convertView == null) {
                cache = new Cache();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter1_5_grid, null);
                cache.dateTv = (TextView) convertView.findViewById(R.id.gvadapter_tv);
                convertView.setTag(cache);
            } else {
                cache = (Cache) convertView.getTag();
            }
            DateListBean dateListBean = list.get(position);
            // workdate needs at least 10 characters; "yyyy-MM-dd" shows as "MM-dd".
            cache.dateTv.setText(dateListBean.getWorkdate().substring(5, 10));

            return convertView;
        }

        class Cache {
            TextView dateTv;
        }
    }

    /**
     * Views of one doctor row, the position last bound to it, and the grid adapter that belongs to
     * that row.
     */
    class ViewHolder {
        RoundedImageView imageView;
        TextView tv_name;
        TextView tv_duty;
        TextView tv_point;
        TextView tv_goodat;
        LinearLayout ll_option, ll_gv;
        int position;
        GridAdapter adapter;
        public MyGridView gv;
    }

    /**
     * Posts the doctor id to the scheduling URL. On success the date list replaces gridList and
     * fills this holder's grid while it still shows that row. Returns gridList as it stands when
     * the method returns.
     */
    private List<DateListBean> load(final String id, int position, final ViewHolder viewHolder) {
        // The request body is built twice: once for this log line and once for the task.
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(context).Scheduling_Date_FromBodyJson(id));
        BaseTask baseTask = new BaseTask(context, JSONObjectUtil.getJSONObjectUtil(context).Scheduling_Date_FromBodyJson(id),
                MyUrl.SEARCH_BOOKINDOCTOR_FROM_Scheduling1_5) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                JSONTokener jsonParser;
                JSONObject person;
                try {
                    // The reply is a JSON object whose body and head are Base64 strings. The body
                    // decodes to JSON carrying code and result.
                    jsonParser = new JSONTokener(result);
                    person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
                    String bodyCode = jsonObjectBody.getString("code");
                    // A missing result key throws here, and the catch below reports it as a failed
                    // load.
                    jsonObjectBody.getString("result");
                    DebugLog.debug(TAG, bodyCode);
                    // Any other code is shown as a failed load; it, or a reply for a row no longer
                    // expanded, leaves gridList and the grid unchanged.
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC) && single.get(position)) {
                        Gson gson = new Gson();
                        // The body is decoded again and mapped by Gson onto DateBean, whose
                        // getResult supplies the dates.
                        DateBean dateBean = gson.fromJson(new String(
                                Base64.decode(body), "UTF-8"), DateBean.class);
                        gridList = dateBean.getResult();
                        DebugLog.debug(TAG, "\ufffd\ufffd\ufffd\ufffd " + gridList.size());
                        // An empty date list keeps the grid as it was and shows the server message
                        // instead. A holder that shows another doctor by now is left alone, and the
                        // rows are bound again, the expanded one from gridList.
                        if (gridList.size() > 0 && viewHolder.position != position) {
                            notifyDataSetChanged();
                        } else if (gridList.size() > 0) {
                            // This holder still shows the row that asked, so its grid gets the new
                            // list and is rebound in place.
                            viewHolder.adapter.setList(gridList);
                            viewHolder.gv.setAdapter(viewHolder.adapter);
                            viewHolder.adapter.notifyDataSetChanged();
                        } else {
                            UIUtil.showToast(context, dateBean.getMsg());
                        }
                    } else if (!bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        UIUtil.showToast(context, R.string.download_hint);
                    }
                } catch (Exception e) {
                    // Parse and decode errors are printed and shown as a failed load; the grid is
                    // not updated.
                    e.printStackTrace();
                    UIUtil.showToast(context, R.string.download_hint);
                }
            }
        };
        baseTask.execute();
        return gridList;
    }
}
