/*
 * Shows chat messages with two row layouts, chosen by msgType: 0 uses the received layout and any
 * other value the sent layout. Each row shows the timestamp minus its last four characters, the
 * content, and an avatar. Type 1 rows use the user's "headimg" preference and other rows use the
 * message's own image, with user_logo when either is empty. refreshList replaces the messages,
 * redraws and scrolls to the last one.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.push.IMMessage;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private static final String TAG = "MessageAdapter";
    private List<IMMessage> messages;
    private LayoutInflater inflater;
    private final Context context;
    private final ListView listview;
    public SharedPrefUtil mSharedPrefUtil;

    public MessageAdapter(List<IMMessage> messages, ListView listview, Context context) {
        this.listview = listview;
        this.messages = messages;
        this.context = context;
        mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
    }

    /**
     * Replaces the data, redraws and then selects the last row so the newest message is visible.
     * For an empty list it selects position -1.
     */
    public void refreshList(List<IMMessage> items) {
        messages = items;
        notifyDataSetChanged();
        listview.setSelection(items.size() - 1);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getItemViewType returns msgType unchanged, so msgType must stay within 0 and 1 for the
     * ListView's per-type recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = getItem(position);
        return message.getMsgType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cache cache = null;
        if (convertView == null) {
            cache = new Cache();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is picked only when a row is first inflated. Recycled rows keep the right
            // layout because the ListView only reuses a row for the same view type.
            if (messages.get(position).getMsgType() == 0) {
                convertView = inflater.inflate(R.layout.row_received_message,
                        null);
            } else {
                convertView = inflater.inflate(R.layout.row_sent_message, null);
            }
            cache.dateView = (TextView) convertView.findViewById(R.id.timestamp);
            cache.msgView = (TextView) convertView
                    .findViewById(R.id.tv_chatcontent);
            cache.head = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
            convertView.setTag(cache);
        } else {
            cache = (Cache) convertView.getTag();
        }
        IMMessage imMessage = messages.get(position);
        // Drops the last four characters, so a 19-character time string shows its first 15. A
        // string shorter than four characters throws StringIndexOutOfBoundsException.
        cache.dateView.setText(imMessage.getTime().subSequence(0,
                imMessage.getTime().length() - 4));
        cache.msgView.setText(imMessage.getContent());
        // Type 1 rows show the logged-in user's avatar from preferences, and every other row shows
        // the image carried by the message.
        if (imMessage.getMsgType() == 1) {
            // With no URL the row shows the layout's user_logo, so a recycled row drops the picture
            // it showed before.
            if (!TextUtils.isEmpty(mSharedPrefUtil.getString("headimg", null))) {
                ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("headimg", null), cache.head);
            } else {
                cache.head.setImageResource(R.drawable.user_logo);
            }
        } else {
            if (!TextUtils.isEmpty(imMessage.getImg_head())) {
                ImageLoader.getInstance().displayImage(imMessage.getImg_head(), cache.head);
            } else {
                cache.head.setImageResource(R.drawable.user_logo);
            }
        }
        return convertView;
    }

    class Cache {
        TextView dateView;
        TextView msgView;
        CircleImageView head;
    }

    /**
     * Unlike refreshList, this only swaps the reference, without redrawing or scrolling.
     */
    public void setList(List<IMMessage> listMsg) {
        messages = listMsg;
    }
}
