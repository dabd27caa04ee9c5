/*
 * Feeds ViewPager2 a fixed list of three guide images, one full page each; every page reuses the
 * same layout and only its image changes on bind.
 */
package com.lorlelin.cryc.app.tm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlelin.cryc.app.tm.R;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewPagerViewHolder> {

  /**
   * Order here is page order and the length sets the page count, so WelcomeActivity's check for
   * position 2 relies on there being three entries.
   */
  private int[] guideIdRes = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
  private Context mContext;
  private LayoutInflater mInflater;

  public GuideAdapter(Context context) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
  }

  @Override
  public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewPagerViewHolder(mInflater.inflate(R.layout.item_page, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
    // position stays in range because getItemCount returns this array's length.
    holder.mImage.setImageResource(guideIdRes[position]);
  }

  @Override
  public int getItemCount() {
    return guideIdRes.length;
  }

  class ViewPagerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_page)
    ImageView mImage;

    public ViewPagerViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
