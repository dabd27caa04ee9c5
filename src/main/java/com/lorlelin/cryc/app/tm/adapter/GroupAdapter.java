package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;

/**
 * Adapter for the group tabs; the screens only create it, the tabs themselves are added as views.
 */
public class GroupAdapter {

  private Context mContext;

  public GroupAdapter(Context mContext) {
    this.mContext = mContext;
  }
}
