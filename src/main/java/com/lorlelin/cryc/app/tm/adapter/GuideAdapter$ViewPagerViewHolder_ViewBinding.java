/*
 * Binds the single image view of a guide page holder from its inflated page layout and clears it
 * on unbind, throwing if unbind runs twice.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class GuideAdapter$ViewPagerViewHolder_ViewBinding implements Unbinder {
  private GuideAdapter.ViewPagerViewHolder target;

  @UiThread
  public GuideAdapter$ViewPagerViewHolder_ViewBinding(GuideAdapter.ViewPagerViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time, naming mImage, if the page layout lacks img_page or it is not an
    // ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_page, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAdapter.ViewPagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
