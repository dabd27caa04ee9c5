/*
 * Shows warning lists under two tabs, current (requested with getWarnUnhandled) and history
 * (requested with getWarnHandled), each filtered by one of four warning-type tabs, and opens a
 * detail screen for a tapped row. The selected tab is encoded in view state: mCurrent is disabled
 * while the current tab is selected, and most decisions read mCurrent.isEnabled(). mType holds the
 * code passed to the presenter, and mCurrentType holds the label sent to the detail screen. Every
 * tab click, type click and initData clears mWarnList and asks the presenter for a new list.
 * Results come back through initWarnList or showNetworkError.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.activity.WarnInfoActivity;
import com.lorlelin.cryc.app.tm.adapter.WarnAdapter;
import com.lorlelin.cryc.app.tm.contract.WarnContract;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.BaseFragment;
import com.lorlelin.cryc.app.tm.presenter.WarnPresenter;
import com.lorlelin.cryc.app.tm.util.IntentUtil;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

import java.util.List;

public class WarnFragment extends BaseFragment<WarnPresenter> implements WarnContract.View {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_current)
    TextView mCurrent;
    @BindView(R.id.txt_history)
    TextView mHistory;
    @BindView(R.id.txt_pre)
    TextView mPre;
    @BindView(R.id.txt_new)
    TextView mNew;
    @BindView(R.id.txt_last)
    TextView mLast;
    @BindView(R.id.txt_sos)
    TextView mSos;
    @BindView(R.id.txt_unread)
    TextView mUnread;
    @BindView(R.id.txt_read)
    TextView mRead;
    @BindView(R.id.lv_warns)
    ListView mWarns;
    @BindView(R.id.txt_num)
    TextView mNum;
    @BindView(R.id.inc_empty)
    View mEmpty;
    @BindString(R.string.group_prewarn)
    String mGroupPre;
    @BindString(R.string.group_newwarn)
    String mGroupNew;
    @BindString(R.string.group_lastwarn)
    String mGroupLast;
    @BindString(R.string.group_soswarn)
    String mGroupSos;
    @BindString(R.string.group_bodywarn)
    String mGroupTmp;
    @BindView(R.id.lnl_warn)
    LinearLayout mLayout;
    @BindView(R.id.lnl_type)
    LinearLayout mWarnType;
    @BindView(R.id.frm_sos)
    FrameLayout mSosLayout;
    /**
     * Header column labels; their widths are set from the adapter's column widths in initWarnList.
     */
    TextView mH1, mH2, mH3, mH4;
    private TextView[] heads = new TextView[4];
    private WarnAdapter mAdapter;
    /**
     * Order matters: indexes 0 to 4 are pre, new, last, SOS and body warnings, and the click
     * handlers pick labels by these positions.
     */
    private String[] mTypes;
    /**
     * Presenter request code, not the tab position: pre is 1, new is 2, SOS is 3 and last is 4.
     */
    private int mType = 1;
    /**
     * Single header row inflated once and re-attached to the list on every result.
     */
    private View mHead;
    /**
     * Sent as warnTabType to the detail screen and compared with mTypes[3] to decide whether SOS
     * extras are added.
     */
    private String mCurrentType;
    /**
     * Null means no list is loaded for the current selection; row taps then only show a toast.
     */
    private List<WarnBean> mWarnList;
    @BindView(R.id.inc_network)
    View mNetWork;

    public static WarnFragment newInstance() {
        return new WarnFragment();
    }

    @Override
    protected void initView() {
        // Built from the bound string fields; it must be filled before mCurrentType is set below
        // or any handler indexes it.
        mTypes = new String[]{
                mGroupPre,
                mGroupNew,
                mGroupLast,
                mGroupSos,
                mGroupTmp
        };
        mEmpty.setBackgroundColor(getResources().getColor(R.color.transparent));
        mHead = getLayoutInflater().inflate(R.layout.layout_w_head, null);
        mH1 = mHead.findViewById(R.id.item_name);
        mH2 = mHead.findViewById(R.id.item_duty);
        mH3 = mHead.findViewById(R.id.item_temp);
        mH4 = mHead.findViewById(R.id.item_time);
        heads[0] = mH1;
        heads[1] = mH2;
        heads[2] = mH3;
        heads[3] = mH4;
        // Initial state matches the current tab being selected, with mCurrent disabled to mark it.
        mCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mCurrent.setTypeface(Typeface.DEFAULT_BOLD);
        mHistory.setTypeface(Typeface.DEFAULT);
        mCurrent.setEnabled(false);
        mHistory.setEnabled(true);
        // Must run after mH1 to mH4 are assigned, because it rewrites the header labels.
        setSelectType(1);
        mCurrentType = mTypes[0];
        mWarns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mWarnList == null) {
                    Toast.makeText(getContext(), "呀，没有数据了!", Toast.LENGTH_SHORT).show();

                } else {
                    // position 0 is the header row
                    if (position < 1)
                        return;
                    // The header shifts rows by one. For example, position 3 reads mWarnList.get(2).
                    WarnBean bean = mWarnList.get(position - 1);
                    // All values go to the detail screen as strings; the ids are converted by
                    // concatenating an empty string.
                    Bundle bundle = new Bundle();
                    bundle.putString("warnTabType", mCurrentType);
                    bundle.putString("collectId", bean.getCollectId() + "");
                    bundle.putString("alarmId",bean.getAlarmId() + "");
                    // SOS extras only: the read state follows the tab, so an enabled mCurrent
                    // (history selected) sends the read label and the current tab sends the unread
                    // label.
                    if (mCurrentType.equals(mTypes[3])) {
                        if (mCurrent.isEnabled())
                            bundle.putString("sosReadState", getString(R.string.read));
                        else
                            bundle.putString("sosReadState", getString(R.string.unread));
                        bundle.putString("sosHandler", bean.getReadUserName());
                        bundle.putString("sosReadTime", bean.getReadFormatTime());
                    }
                    IntentUtil.toView(getContext(), WarnInfoActivity.class, bundle);

                }
            }
        });
        // Pull-to-refresh repeats the request for the selected tab and the stored mType.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!mCurrent.isEnabled()) {
                    mPresenter.getWarnUnhandled(WarnFragment.this, mType);
                } else {
                    mPresenter.getWarnHandled(WarnFragment.this, mType);
                }
            }
        });
    }

    @OnClick({R.id.txt_current, R.id.txt_history})
    public void selectTabType(View view) {
        // Switching tabs always resets the selection to pre (type 1). The list is cleared as in
        // selectWarnType, so taps before the new list arrives open nothing from the old one.
        mType = 1;
        mWarnList = null;
        switch (view.getId()) {
            case R.id.txt_current:
                setMargin();
                mCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mCurrent.setTypeface(Typeface.DEFAULT_BOLD);
                mHistory.setTypeface(Typeface.DEFAULT);
                mCurrent.setEnabled(false);
                mHistory.setEnabled(true);
                // The current tab shows the new-warning label and the last tab; history replaces
                // it with the body-warning label and hides last.
                mNew.setText(R.string.group_newwarn);
                mLast.setVisibility(View.VISIBLE);
                setSelectType(1);
                // Each tab always requests type 1, matching the reset of mType above.
                mPresenter.getWarnUnhandled(this, 1);
                mCurrentType = mTypes[0];
                break;
            case R.id.txt_history:
                setMargin();
                mHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mCurrent.setTypeface(Typeface.DEFAULT);
                mHistory.setTypeface(Typeface.DEFAULT_BOLD);
                mCurrent.setEnabled(true);
                mHistory.setEnabled(false);
                mNew.setText(R.string.group_bodywarn);
                mLast.setVisibility(View.GONE);
                setSelectType(1);
                mPresenter.getWarnHandled(this, 1);
                mCurrentType = mTypes[0];
                break;
        }
    }

    /**
     * Recomputes tab spacing when the fragment resumes, using the measured widths of the type tabs
     * at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        setMargin();
    }

    // spreads the type tabs evenly, capped at 20dp per gap
    private void setMargin() {
        // Example: a 1000 px row with four 150 px tabs gives (1000 - 600) / 5 = 80; at a density
        // where 20dp is 40 px, the cap makes the gap 40. Before layout all widths are 0, so the
        // result is 0 and is replaced by 20dp.
        int leftMargin = (mWarnType.getMeasuredWidth() -
                mPre.getMeasuredWidth() -
                mNew.getMeasuredWidth() -
                mLast.getMeasuredWidth() -
                mSos.getMeasuredWidth()) / 5;
        leftMargin = leftMargin == 0 ? WindowUtil.dp2Px(getContext(), 20) : leftMargin;
        leftMargin = Math.min(leftMargin, WindowUtil.dp2Px(getContext(), 20));
        // Every child of mWarnType gets the same left margin.
        for (int i = 0; i < mWarnType.getChildCount(); i++) {
            View view = mWarnType.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.txt_pre, R.id.txt_new, R.id.txt_last, R.id.txt_sos})
    public void selectWarnType(View view) {
        mWarnList = null;
        switch (view.getId()) {
            case R.id.txt_pre:
                setSelectType(1);
                mType = 1;
                // Pre uses the same code on both tabs; the selected tab picks the presenter call.
                if (!mCurrent.isEnabled())
                    mPresenter.getWarnUnhandled(this, mType);
                else
                    mPresenter.getWarnHandled(this, mType);
                mCurrentType = mTypes[0];
                break;
            case R.id.txt_new:
                setSelectType(2);
                mType = 2;
                // On the history tab this button carries the body-warning label, so it maps to
                // mTypes[4] instead of mTypes[1].
                if (!mCurrent.isEnabled()) {
                    mPresenter.getWarnUnhandled(this, mType);
                    mCurrentType = mTypes[1];
                } else {
                    mPresenter.getWarnHandled(this, mType);
                    mCurrentType = mTypes[4];
                }
                break;
            case R.id.txt_last:
                // The last tab is the third button but requests code 4, and it always asks for
                // unhandled warnings because it is hidden on the history tab.
                setSelectType(3);
                mType = 4;
                mPresenter.getWarnUnhandled(this, mType);
                mCurrentType = mTypes[2];
                break;
            case R.id.txt_sos:
                // SOS is the fourth button but requests code 3.
                setSelectType(4);
                mType = 3;
                if (!mCurrent.isEnabled())
                    mPresenter.getWarnUnhandled(this, mType);
                else
                    mPresenter.getWarnHandled(this, mType);
                mCurrentType = mTypes[3];
                break;
        }
    }

    /**
     * type is the button position 1 to 4, not the request code; any other value falls outside the
     * array. The chosen button is disabled to mark it as selected, and the header labels are set
     * for that type.
     */
    private void setSelectType(int type) {
        TextView[] views = new TextView[]{mPre, mNew, mLast, mSos};
        for (int i = 0; i < 4; i++)
            views[i].setEnabled(true);
        views[type - 1].setEnabled(false);
        switch (type) {
            case 1:
                mH2.setText(R.string.lh_group);
                mH3.setVisibility(View.VISIBLE);
                mH3.setText(R.string.lh_temperature);
                mH4.setText(R.string.lh_pret);
                break;
            case 2:
                mH2.setText(R.string.lh_group);
                mH3.setVisibility(View.VISIBLE);
                mH3.setText(R.string.lh_temperature);
                mH4.setText(R.string.lh_warnt);
                break;
            case 3:
                mH2.setText(R.string.lh_group);
                mH3.setVisibility(View.VISIBLE);
                mH3.setText(R.string.lh_state);
                mH4.setText(R.string.lh_subscribe);
                break;
            case 4:
                // Reads mCurrent's enabled state, so the tab state must already be updated when
                // this is called, as it is in selectTabType.
                if (!mCurrent.isEnabled()) {
                    mH2.setText(R.string.lh_group);
                    // On the current tab the SOS list has no third column, so that header label is
                    // hidden.
                    mH3.setVisibility(View.GONE);
                    mH4.setText(R.string.lh_warnt);
                } else {
                    mH2.setText(R.string.lh_group);
                    mH3.setVisibility(View.VISIBLE);
                    mH3.setText(R.string.lh_warnt);
                    mH4.setText(R.string.lh_reader);
                }
                break;
        }
    }

    /**
     * Only toggles which of the unread and read buttons is marked selected; no data is requested
     * here.
     */
    @OnClick({R.id.txt_unread, R.id.txt_read})
    public void selectSosType(View view) {
        switch (view.getId()) {
            case R.id.txt_unread:
                mUnread.setEnabled(false);
                mRead.setEnabled(true);
                break;
            case R.id.txt_read:
                mUnread.setEnabled(true);
                mRead.setEnabled(false);
                break;
        }
    }

    @Override
    protected void initData() {
        // Requests the list for whatever tab and mType are selected.
        mWarnList = null;
        if (!mCurrent.isEnabled())
            mPresenter.getWarnUnhandled(this, mType);
        else
            mPresenter.getWarnHandled(this, mType);
    }

    @Override
    public void initWarnList(int type, List<WarnBean> warns, SpannableString count) {
        // Stored so row taps can map list positions back to beans.
        this.mWarnList = warns;
        mAdapter = new WarnAdapter(getContext(), type, warns);
        // Removing the header before adding it keeps a single header row, however many results
        // arrive.
        mWarns.removeHeaderView(mHead);
        mWarns.addHeaderView(mHead);
        mWarns.setAdapter(mAdapter);
        mWarns.setEmptyView(mEmpty);
        // With no warnings the count is hidden and the card background cleared; otherwise both are
        // shown.
        if (warns == null || warns.size() == 0) {
            mNum.setVisibility(View.GONE);
            mLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } else {
            mNum.setVisibility(View.VISIBLE);
            mLayout.setBackgroundResource(R.drawable.slide_card_bkg);
        }
        mNum.setText(count);
        // The adapter reports its column widths, and the header labels are resized to the same
        // widths so the header lines up with the rows.
        mAdapter.setWidthListener(new WarnAdapter.HeadWidthListener() {
            @Override
            public void onWidthListener(int w1, int w2, int w3, int w4) {
                Logger.d("onWidthListener - " + w1 + " - " + w2 + " - " + w3 + " - " + w4);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mH1.getLayoutParams();
                params.width = w1;
                mH1.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) mH2.getLayoutParams();
                params.width = w2;
                mH2.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) mH3.getLayoutParams();
                params.width = w3;
                mH3.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) mH4.getLayoutParams();
                params.width = w4;
                mH4.setLayoutParams(params);
            }
        });
    }

    /**
     * v is a View visibility constant. VISIBLE hides the list, the empty view and the count behind
     * the network error view; any other value restores the list and count. v is then applied to
     * the network error view itself.
     */
    @Override
    public void showNetworkError(int v) {
        if (v == View.VISIBLE) {
            mEmpty.setVisibility(View.GONE);
            mNum.setVisibility(View.GONE);
            mWarns.setVisibility(View.GONE);
        } else {
            mNum.setVisibility(View.VISIBLE);
            mLayout.setBackgroundResource(R.drawable.slide_card_bkg);
            mWarns.setVisibility(View.VISIBLE);
        }
        // Ends any pull-to-refresh indicator whether or not the request failed.
        mRefreshLayout.finishRefresh();
        mNetWork.setVisibility(v);
    }

    @Override
    protected WarnPresenter createPresenter() {
        return new WarnPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_warn;
    }
}
