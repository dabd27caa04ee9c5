/*
 * Lists WarnBean records in one fixed four-column row with no per-type styling: user name, task
 * name, temperature and past time. The list may stay null until setData; the count then reads 0,
 * and clearData empties the held list in place before asking the views to refresh.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.entity.WarnBean;

import java.util.List;

/**
 * current warn adapter(current view use)
 */
public class WarnCurrentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<WarnBean> mData;

    /**
     * Leaves mData null, which getCount treats as an empty list.
     */
    public WarnCurrentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public WarnCurrentAdapter(Context context, List<WarnBean> data) {
        this(context);
        mData = data;
    }

    /**
     * set data
     * @param data list of WarnBean
     */
    public void setData(List<WarnBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** clear data and refresh */
    public void clearData() {
        if (mData != null) {
            // The list is the caller's own object, stored as passed, so clearing it here also
            // empties it for anyone else holding that reference.
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public WarnBean getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarnCurrentHolder holder;
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only so the layout's params are resolved.
            view = mInflater.inflate(R.layout.item_warn, parent, false);
            holder = new WarnCurrentHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, so its views are not looked up
            // again.
            holder = (WarnCurrentHolder) view.getTag();
        }

        WarnBean warnBean = getItem(position);
        holder.mName.setText(warnBean.getUserName());
        holder.mDuty.setText(warnBean.getMonitorTaskName());
        holder.mTemperature.setText(warnBean.getTemperature());
        holder.mTime.setText(warnBean.getPastTime());

        return view;
    }

    class WarnCurrentHolder {
        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_duty)
        TextView mDuty;
        @BindView(R.id.item_temp)
        TextView mTemperature;
        @BindView(R.id.item_time)
        TextView mTime;

        public WarnCurrentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
