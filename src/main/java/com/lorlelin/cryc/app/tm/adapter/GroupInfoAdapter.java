/*
 * Supplies rows for a list of GroupInfoEntity items, each showing name, number and temperature,
 * with a background and status label picked from the item's type, SOS flag and offline flag. Rows
 * are recycled: a holder is built once per inflated view, stored as its tag, and every bind resets
 * the styling before applying the item's state. A listener set through setItemClickListener is
 * told when a row's zone area is tapped.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.entity.GroupInfoEntity;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {

  private Context mContext;
  private LayoutInflater mInflater;
  private List<GroupInfoEntity> mData;
  private ZoneItemClickListener mItemClickListener;

  /**
   * Leaves mData null, so setData must be called before the list asks for a count.
   */
  public GroupInfoAdapter(Context mContext) {
    this.mContext = mContext;
    mInflater = LayoutInflater.from(mContext);
  }

  public GroupInfoAdapter(Context mContext, List<GroupInfoEntity> data) {
    this.mContext = mContext;
    mInflater = LayoutInflater.from(mContext);
    mData = data;
  }

  public void setItemClickListener(ZoneItemClickListener itemClickListener) {
    mItemClickListener = itemClickListener;
  }

  public void setData(List<GroupInfoEntity> data) {
    mData = data;
    notifyDataSetChanged();
  }

  /**
   * Empties the same list object given to setData or the constructor, so the caller's list is
   * cleared as well.
   */
  public void clearData() {
    if (mData != null) {
      mData.clear();
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public GroupInfoEntity getItem(int i) {
    return mData.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Ids are positions, so they are not stable across data changes.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    GroupInfoHolder groupInfoHolder;
    if (view == null) {
      view = mInflater.inflate(R.layout.item_group_info, viewGroup, false);
      groupInfoHolder = new GroupInfoHolder(view);
      view.setTag(groupInfoHolder);
    } else {
      groupInfoHolder = (GroupInfoHolder) view.getTag();
    }
    GroupInfoEntity item = getItem(i);

    // A new listener is set on every bind so it captures this row's current item; items of type -1
    // ignore the tap.
    groupInfoHolder.mZone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item.getType() == -1) {
          return;
        }
        if (mItemClickListener != null) {
          mItemClickListener.onItemClick(item);
        }
      }
    });
    groupInfoHolder.mName.setText(item.getUserName());
    groupInfoHolder.mId.setText(item.getNumber());
    groupInfoHolder.mTmp.setText(item.getTemperature());
    // Shapes the outline used for the row's shadow as a rounded rectangle, radius 4 px, at 20%
    // opacity.
    groupInfoHolder.mItem.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        outline.setAlpha(0.2f);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 4.0f);
      }
    });
    // Defaults are restored first because a recycled row may still carry the label visibility,
    // background or color of the item it showed before.
    groupInfoHolder.mTt.setVisibility(View.VISIBLE);
    groupInfoHolder.mItem.setBackgroundResource(R.drawable.wtc_o_blue);
    groupInfoHolder.mTt.setTextColor(mContext.getResources().getColor(R.color.cb));
    switch (item.getType()) {
      case 0:
        groupInfoHolder.mTt.setTextColor(mContext.getResources().getColor(R.color.cb));
        groupInfoHolder.mTt.setText(R.string.tmp_normal);
        break;
      case 1:
        groupInfoHolder.mItem.setBackgroundResource(R.drawable.wtc_o_yellow);
        groupInfoHolder.mTt.setTextColor(mContext.getResources().getColor(R.color.iw_pre));
        groupInfoHolder.mTt.setText(R.string.tmp_pre);
        break;
      case 2:
        groupInfoHolder.mItem.setBackgroundResource(R.drawable.wtc_o_red);
        groupInfoHolder.mTt.setTextColor(mContext.getResources().getColor(R.color.le));
        groupInfoHolder.mTt.setText(R.string.tmp_sos);
        break;
      case -1:
        groupInfoHolder.mTt.setTextColor(mContext.getResources().getColor(R.color.std_grey));
        groupInfoHolder.mTt.setText(R.string.tmp_no);
        break;
      default:
        break;
    }
    // Later steps override earlier backgrounds: type gives blue, yellow or red, SOS replaces it
    // with orange, and offline replaces either with grey. For example type 1 with SOS and offline
    // ends grey, with the pre label and the SOS text both visible; type 0 with SOS hides the
    // normal label.
    if (item.isSos()) {
      groupInfoHolder.mItem.setBackgroundResource(R.drawable.wtc_o_orange);
      groupInfoHolder.mSos.setVisibility(View.VISIBLE);
      groupInfoHolder.mSos.setText(R.string.group_soswarn);
      if (item.getType() == 0) {
        groupInfoHolder.mTt.setVisibility(View.GONE);
      }
    } else {
      groupInfoHolder.mSos.setVisibility(View.GONE);
    }
    if (item.isWatchOffline()) {
      groupInfoHolder.mItem.setBackgroundResource(R.drawable.wtc_o_grey);
    }
    return view;
  }

  class GroupInfoHolder {

    @BindView(R.id.lnl_item)
    LinearLayout mItem;
    @BindView(R.id.lnl_zone)
    LinearLayout mZone;
    @BindView(R.id.item_name)
    TextView mName;
    @BindView(R.id.item_id)
    TextView mId;
    @BindView(R.id.item_tmp)
    TextView mTmp;
    @BindView(R.id.item_tt)
    TextView mTt;
    @BindView(R.id.item_sos)
    TextView mSos;

    public GroupInfoHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  public interface ZoneItemClickListener {
    void onItemClick(GroupInfoEntity entity);
  }

}
