/*
 * Shows a grid of group entries for one monitor task or for all tasks, with a scrolling row of
 * task tabs above it. initData reads the task list and a starting tab position from the launching
 * intent and passes them to initGroup, which builds one tab per task when there are at least two
 * and requests the matching data. Tab clicks, the "all" label, pull-to-refresh and onRestart all
 * reload through mPresenter.getGroupInfo with the current selectTask. The presenter replies
 * through showInfo, which fills the grid, or showNetworkError, which swaps the grid for the
 * network view. tabPosition and selectTask hold the shared selection, and a disabled label or tab
 * marks the current choice.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.adapter.GroupAdapter;
import com.lorlelin.cryc.app.tm.adapter.GroupInfoAdapter;
import com.lorlelin.cryc.app.tm.contract.GroupInfoContract;
import com.lorlelin.cryc.app.tm.custom.CenterScrollView;
import com.lorlelin.cryc.app.tm.entity.GroupInfoEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.GroupInfoPresenter;
import com.lorlelin.cryc.app.tm.util.IntentUtil;

import java.util.List;

public class GroupInfoActivity extends BaseActivity<GroupInfoPresenter> implements GroupInfoContract.View {
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.txt_group)
    TextView mGroup;
    @BindView(R.id.hsv_group)
    CenterScrollView mGroupTitle;
    @BindView(R.id.gl_group)
    GridView mGroupInfo;
    @BindView(R.id.inc_empty)
    View mEmpty;
    @BindView(R.id.txt_footer)
    View mFooter;
    @BindView(R.id.inc_network)
    View mNetwork;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * tabPosition holds a tab position as a string, with "-1" meaning no tab is selected. selectTask
     * holds the task id sent to the presenter, with "-1" meaning all groups.
     */
    private String tabPosition = "-1";
    private String selectTask = "-1";
    private GroupAdapter mGroupAdapter;
    private GroupInfoAdapter mInfoAdapter;

    /**
     * Tasks from the "groups" intent extra, possibly null. Tab j is built from element j, so a tab
     * position maps to its task through mGroups.get(position).
     */
    private List<UserInfoEntity.MonitorTaskEntity> mGroups;

    /**
     * The tab container inside mGroupTitle, set by initGroup. showInfo, showAllOrSingle and
     * GroupClick all dereference it, so they rely on initData having run first.
     */
    LinearLayout mGroupItems;

    @Override
    protected int initLayout() {
        return R.layout.activiy_group_info;
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.label_group_info);
        mGroupInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer shows only when the last item is on screen. For example, with 20
                // items, first visible 14 and 6 visible, 14 + 6 == 20, so it shows. An empty grid
                // (0 + 0 == 0) also shows it.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    mFooter.setVisibility(View.VISIBLE);
                } else {
                    mFooter.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the current selection. In this class, finishRefresh is called only in
                // showNetworkError.
                mPresenter.getGroupInfo(GroupInfoActivity.this, selectTask);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the current selection when the user comes back to this screen, for example from
        // PersonalInfoActivity.
        mPresenter.getGroupInfo(this, selectTask);
    }

    @OnClick(R.id.txt_group)
    public void showAllOrSingle(View view) {
        // Switches the selection back to all groups ("-1").
        tabPosition = "-1";
        selectTask = "-1";
        // With two or more tasks, the disabled label marks "all" as current, and every tab is
        // re-enabled so none looks selected.
        if (hasGroup()) {
            mGroup.setEnabled(false);
            mPresenter.getGroupInfo(this, selectTask);
            int count = mGroupItems.getChildCount();
            for (int i = 0; i < count; i++) {
                mGroupItems.getChildAt(i).setEnabled(true);
            }
        } else {
            mGroup.setEnabled(false);
            mPresenter.getGroupInfo(this, selectTask);
            if (mGroups != null && mGroups.size() > 0) {
                mPresenter.getGroupInfo(this, mGroups.get(0).getMonitorTaskId() + "");
            }
        }
    }

    @Override
    public void showInfo(List<GroupInfoEntity> list) {
        // tabPosition must parse as an int here. With "-1", getChildAt returns null, so no tab is
        // highlighted. This relies on initGroup having set mGroupItems before any result arrives.
        mGroupTitle.setSelectItem((TextView) mGroupItems.getChildAt(Integer.valueOf(tabPosition)));
        // The adapter is created once and then reused, with each new result swapped in through
        // setData.
        if (mInfoAdapter != null) {
            mInfoAdapter.setData(list);
        } else {
            mInfoAdapter = new GroupInfoAdapter(this, list);
        }
        mGroupInfo.setAdapter(mInfoAdapter);
        mGroupInfo.setEmptyView(mEmpty);
        mInfoAdapter.setItemClickListener(new GroupInfoAdapter.ZoneItemClickListener() {
            @Override
            public void onItemClick(GroupInfoEntity infoEntity) {
                // Passes the tapped entry's user id and temperature to PersonalInfoActivity under
                // the keys "userId" and "temperature".
                Bundle bundle = new Bundle();
                bundle.putString("userId", infoEntity.getUserId());
                bundle.putString("temperature", infoEntity.getTemperature());
                IntentUtil.toView(GroupInfoActivity.this, PersonalInfoActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        backToView();
    }

    @Override
    protected void initData() {
        mGroups = getIntent().getParcelableArrayListExtra("groups");
        // The "selectTaskId" extra is stored in tabPosition, and initGroup reads it as a tab
        // index, not as a task id.
        tabPosition = getIntent().getStringExtra("selectTaskId");
        initGroup(mGroups);
    }

    public void initGroup(List<UserInfoEntity.MonitorTaskEntity> groups) {
        int position;
        mGroupItems = mGroupTitle.getLinear();

        // selectTask ends as "-1" unless a valid tab position below picks a task.
        selectTask = "-1";
        if (hasGroup()) {
            mGroup.setText(R.string.group_all);
            mGroup.setEnabled(false);

            mGroupAdapter = new GroupAdapter(this);
            for (int j = 0; j < groups.size(); j++) {
                // Each tab is inflated from item_group_nav and added at index j. GroupClick reads
                // the index back from the item_position tag, and a tab without that tag ignores
                // clicks.
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_group_nav, null);
                mGroupTitle.addItemView(view, j);
                view.setEnabled(true);
                view.setText(mGroups.get(j).getMonitorTaskName());
                view.setOnClickListener(new GroupClick());
            }
            // A "-1" start position loads all groups, and the label stays disabled.
            if ("-1".equals(tabPosition)) {
                mPresenter.getGroupInfo(this, "-1");
            } else {
                // tabPosition holds the position of the selected group item
                position = Integer.valueOf(tabPosition);

                int count = mGroupItems.getChildCount();
                for (int k = 0; k < count; k++) {
                    mGroupItems.getChildAt(k).setEnabled(true);
                }

                // A position beyond the list leaves every tab enabled and sends no request. For
                // example, with 3 tasks and a position of "5", nothing is selected or loaded.
                if (hasGroup() && position < mGroups.size()) {
                    mGroup.setEnabled(true);
                    mGroupItems.getChildAt(position).setEnabled(false);
                    selectTask = mGroups.get(position).getMonitorTaskId() + "";
                    mPresenter.getGroupInfo(this, selectTask);
                }
            }
        } else {
            // With zero or one task there is no tab row. The label stays disabled and, when one
            // task exists, shows that task's name.
            mGroup.setEnabled(false);
            mPresenter.getGroupInfo(this, selectTask);

            if (mGroups != null && mGroups.size() > 0) {
                mGroup.setText(mGroups.get(0).getMonitorTaskName());
            }
        }
    }

    /**
     * True only for two or more tasks. A single task gets the plain label instead of tabs.
     */
    private boolean hasGroup() {
        return mGroups != null && mGroups.size() > 1;
    }

    /**
     * One shared listener for every tab. For example, clicking index 2 of 4 tabs sets tabPosition
     * to "2", disables only that tab, enables the "all" label, sets selectTask to the third task's
     * id and requests its data.
     */
    class GroupClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getTag(R.id.item_position) != null) {
                int index = (int) v.getTag(R.id.item_position);
                tabPosition = index + "";
                int count = mGroupItems.getChildCount();
                for (int i = 0; i < count; i++) {
                    mGroupItems.getChildAt(i).setEnabled(true);
                }
                if (hasGroup() && index < mGroups.size()) {
                    mGroup.setEnabled(true);
                    mGroupTitle.onClicked(v);

                    mGroupItems.getChildAt(index).setEnabled(false);
                    selectTask = mGroups.get(index).getMonitorTaskId() + "";

                    mPresenter.getGroupInfo(GroupInfoActivity.this, selectTask);
                }
            }
        }
    }

    @Override
    protected GroupInfoPresenter createPresenter() {
        return new GroupInfoPresenter();
    }

    @Override
    public void showNetworkError(int visibility) {
        // VISIBLE hides the empty view, footer and grid so only the network view shows. Any other
        // value shows the grid again and leaves the empty view and footer to the grid's own logic.
        if (visibility == View.VISIBLE) {
            mEmpty.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
            mGroupInfo.setVisibility(View.GONE);
        } else {
            mGroupInfo.setVisibility(View.VISIBLE);
        }

        // Stops the pull-to-refresh indicator in both cases.
        mRefreshLayout.finishRefresh();
        mNetwork.setVisibility(visibility);
    }
}
