package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;

import java.util.List;

/**
 * Adapter for group tabs: one item_group text per monitor task.
 */
public class GroupAdapter extends BaseAdapter {

  private LayoutInflater mInflater;
  private List<UserInfoEntity.MonitorTaskEntity> mData;

  public GroupAdapter(Context mContext) {
    mInflater = LayoutInflater.from(mContext);
  }

  public void setData(List<UserInfoEntity.MonitorTaskEntity> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mData == null ? 0 : mData.size();
  }

  @Override
  public UserInfoEntity.MonitorTaskEntity getItem(int i) {
    return mData.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    if (view == null) {
      view = mInflater.inflate(R.layout.item_group, viewGroup, false);
    }
    ((TextView) view).setText(getItem(i).getMonitorTaskName());
    return view;
  }
}
