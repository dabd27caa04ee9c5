/*
 * Shows WarnBean records as rows of four text cells whose content, colour and width depend on a
 * numeric warn type held by the adapter. getView inflates or recycles a row, resets the cells that
 * some types change, fills the name, reports the first row's cell widths to an optional listener,
 * then switches on the type to fill the other cells. setData swaps type and list together before
 * refreshing, so rows never pair one list with another's type.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.util.StringUtil;

import java.util.List;

/**
 * warn adapter
 */
public class WarnAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional; receives the first row's cell widths so a separate header can line up with the
     * columns.
     */
    private HeadWidthListener mWidthListener;
    private List<WarnBean> mData;
    /** current type */
    private int mType = -1;

    /**
     * The list is stored as given and not checked, so it must be non-null before the adapter is
     * attached, since getCount reads its size.
     */
    public WarnAdapter(Context context, int type, List<WarnBean> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mType = type;
        mData = data;
    }

    /**
     * set data and type
     * @param type int
     * @param data list of WarnBean
     */
    public void setData(int type, List<WarnBean> data) {
        mType = type;
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public WarnBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a record's id changes whenever its index does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WarnHolder holder;
        View view = convertView;
        // A new row is inflated without attaching it to the parent, since the list view adds it;
        // the holder goes into the tag so reuse skips the id lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_w_warn, parent, false);
            holder = new WarnHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row keeps the text color from its earlier binding unless a case below
            // sets it again.
            holder = (WarnHolder) view.getTag();
        }
        // The cells a case may hide or widen start from the layout's values, as after setData
        // with another type.
        holder.mTemperature.setVisibility(View.VISIBLE);
        setWeight(holder.mTemperature, 1);
        setWeight(holder.mTime, 1);

        WarnBean warnBean = getItem(position);
        holder.mName.setText(warnBean.getUserName());
        /** to match list header */
        if(mWidthListener != null && position == 0) {
            // The widths are whatever the views last measured; a row inflated in this pass and not
            // yet laid out reports 0 for each.
            mWidthListener.onWidthListener(holder.mName.getMeasuredWidth(), holder.mDuty.getMeasuredWidth(),
                    holder.mTemperature.getMeasuredWidth(), holder.mTime.getMeasuredWidth());
        }
        // Cases 11 to 14 show a past time in the last cell while 21 to 23 show an alarm time; any
        // other type sets only the name, leaving the other cells with whatever a recycled row
        // held.
        switch (mType) {
            case 11:
                /** new preset warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_pre));
                holder.mTemperature.setText(warnBean.getTemperature());
                holder.mTime.setText(warnBean.getPastTime());
                break;
            case 12:
                /** new temperature warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_tmp));
                holder.mTemperature.setText(warnBean.getTemperature());
                holder.mTime.setText(warnBean.getPastTime());
                break;
            case 13:
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                /** new sensor status warn type */
                if (mContext.getString(R.string.status_watch).equals(warnBean.getStatus())) {
                    holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_sw));
                } else if (mContext.getString(R.string.status_off).equals(warnBean.getStatus())) {
                    holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.std_grey));
                } else {
                    holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_sf));
                }
                holder.mTemperature.setText(warnBean.getStatus());
                holder.mTime.setText(warnBean.getPastLastTime());
                break;
            case 14:
                /** new sensor exception warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                // The temperature cell is hidden for this type, so its colour and text are left
                // untouched.
                holder.mTemperature.setVisibility(View.GONE);
                holder.mTime.setText(warnBean.getPastTime());
                break;
            case 21:
                /** history preset warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_pre));
                holder.mTemperature.setText(warnBean.getTemperature());
                // With the temperature cell at weight 1, a weight of 2 gives the time cell twice
                // that cell's share of the spare row width, room for a full alarm time.
                setWeight(holder.mTime, 2);
                holder.mTime.setText(warnBean.getAlarmTime());
                break;
            case 22:
                /** history temperature warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_tmp));
                holder.mTemperature.setText(warnBean.getTemperature());
                setWeight(holder.mTime, 2);
                holder.mTime.setText(warnBean.getAlarmTime());
                break;
            case 23:
                /** history processing warn type */
                holder.mDuty.setText(warnBean.getMonitorTaskName());
                // Here the temperature cell holds the alarm time instead, so it is the one
                // widened, and the last cell shows the reader's name.
                setWeight(holder.mTemperature, 2);
                holder.mTemperature.setTextColor(mContext.getResources().getColor(R.color.iw_time));
                holder.mTemperature.setText(warnBean.getAlarmTime());
                holder.mTime.setText(StringUtil.replace(warnBean.getReadUserName()));
                break;
        }

        return view;
    }

    /**
     * set field weight
     * @param textView TextView
     * @param weight int
     */
    private void setWeight(TextView textView, int weight) {
        // The cast requires each cell's direct parent to be a LinearLayout; setting the params
        // back makes the view request a new layout with the new weight.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.weight = weight;
        textView.setLayoutParams(params);
    }

    public void setWidthListener(HeadWidthListener listener) {
        this.mWidthListener = listener;
    }

    /**
     * Holds a row's four cells, looked up once when the row is inflated and kept in its tag.
     */
    class WarnHolder {
        @BindView(R.id.item_name)
        TextView mName;
        @BindView(R.id.item_duty)
        TextView mDuty;
        @BindView(R.id.item_temp)
        TextView mTemperature;
        @BindView(R.id.item_time)
        TextView mTime;

        public WarnHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives widths in pixels in column order: name, duty, temperature, time.
     */
    public interface HeadWidthListener {
        void onWidthListener(int firstWidth, int secondWidth, int thirdWidth, int fourthWidth);
    }
}
