/*
 * Dashboard fragment that shows a monitoring summary: counters, map markers for SOS,
 * temperature-alarm and temperature-warning reports, and a list of current temperature alarms.
 * newInstance packs the username and group list into the arguments, and onCreate reads them back.
 * initData builds the group tabs and asks StudentPresenter for data, and displayStudent renders
 * each response. The points list is shared state: setMapMarkers fills it, displayStudent and
 * onMapLoaded draw it through a MarkerOverlay, and each request path clears it first. The hosted
 * MapView needs its lifecycle callbacks forwarded to it.
 */
package com.lorlelin.cryc.app.tm.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.activity.GroupInfoActivity;
import com.lorlelin.cryc.app.tm.adapter.GroupAdapter;
import com.lorlelin.cryc.app.tm.adapter.WarnCurrentAdapter;
import com.lorlelin.cryc.app.tm.amap.MarkerOverlay;
import com.lorlelin.cryc.app.tm.contract.StudentContract;
import com.lorlelin.cryc.app.tm.custom.CenterScrollView;
import com.lorlelin.cryc.app.tm.entity.StudentEntity;
import com.lorlelin.cryc.app.tm.entity.UserInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.model.MarkerWarn;
import com.lorlelin.cryc.app.tm.mvp.BaseFragment;
import com.lorlelin.cryc.app.tm.presenter.StudentPresenter;
import com.lorlelin.cryc.app.tm.util.BitmapUtil;
import com.lorlelin.cryc.app.tm.util.DateUtil;
import com.lorlelin.cryc.app.tm.util.IntentUtil;
import com.lorlelin.cryc.app.tm.util.StringUtil;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentFragment extends BaseFragment<StudentPresenter> implements StudentContract.View, AMap.OnMapLoadedListener {

    @BindView(R.id.mv_map)
    MapView mMap;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.txt_pre)
    TextView mPre;
    @BindView(R.id.txt_new)
    TextView mNew;
    @BindView(R.id.txt_last)
    TextView mLast;
    @BindView(R.id.txt_sos)
    TextView mSos;
    @BindView(R.id.txt_spy)
    TextView mSpy;
    @BindView(R.id.txt_group)
    TextView mGroup;
    @BindView(R.id.txt_online)
    TextView mOnline;
    @BindView(R.id.txt_offline)
    TextView mOffline;
    @BindView(R.id.gtv_group)
    CenterScrollView mGroupTitle;
    /**
     * Not bound by annotation; initGroup takes it from mGroupTitle.getLinear(), so it is null
     * until initGroup has run.
     */
    LinearLayout mGroupItems;
    @BindView(R.id.lnl_content)
    LinearLayout mContent;
    @BindView(R.id.lv_warns)
    ListView mWarns;
    @BindView(R.id.sv_main)
    ScrollView mScrollView;
    @BindView(R.id.txt_nodata)
    TextView mNoData;

    /**
     * Monitoring tasks taken from the arguments; more than one of them switches on the tab row
     * (see hasGroup).
     */
    private List<UserInfoEntity.MonitorTaskEntity> mGroups;
    private WarnCurrentAdapter mAdapter;

    private String mUsername;
    /**
     * Markers collected from the latest response; cleared before each request and again at the
     * start of displayStudent.
     */
    private List<MarkerWarn> points = new ArrayList<>();
    private GroupAdapter mGroupAdapter;
    private View head;
    @BindView(R.id.inc_empty)
    View mEmpty;

    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts only
     * ArrayList; a null list makes addAll throw.
     */
    public static StudentFragment newInstance(final String username, final List<UserInfoEntity.MonitorTaskEntity> list) {
        StudentFragment fragment = new StudentFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        ArrayList<UserInfoEntity.MonitorTaskEntity> temp = new ArrayList<>();
        temp.addAll(list);
        args.putParcelableArrayList("groups", temp);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUsername = getArguments().getString("username");
            // Without arguments mGroups stays null, and initGroup then takes the branch that
            // builds no tabs.
            mGroups = getArguments().getParcelableArrayList("groups");
        }
    }

    @Override
    protected StudentPresenter createPresenter() {
        return new StudentPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_student;
    }

    @Override
    protected void initMap(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before it can render; the matching
        // resume, pause, save-state and destroy calls are forwarded further down.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover teardown before the map was bound or any overlay was drawn.
        if (mMap != null) {
            mMap.onDestroy();
        }
        if (mMarkers != null) {
            mMarkers.removeFromMap();
        }
    }

    @Override
    protected void initView() {
        mName.setText(String.format(getString(R.string.format_name), StringUtil.replace(mUsername)));
        mDate.setText(DateUtil.getTodayDate());
        mNoData.setText(R.string.no_nw);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @OnClick(R.id.toolbar_more)
    public void showMore(final View view) {
        Bundle b = new Bundle();
        // taskId is "-1" after a reset, or the tapped tab's position as text; GroupInfoActivity
        // receives it together with a fresh ArrayList copy of the groups.
        b.putString("selectTaskId", taskId);
        ArrayList<UserInfoEntity.MonitorTaskEntity> temp = new ArrayList<>();
        temp.addAll(mGroups);
        b.putParcelableArrayList("groups", temp);
        IntentUtil.toView(getActivity(), GroupInfoActivity.class, b);
    }

    @Override
    protected void initData() {
        initGroup(mGroups);
        // The guard ensures the map is configured and the load listener registered only once, even
        // if initData runs again.
        if (mAMap == null) {
            mAMap = mMap.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setLogoPosition(2);
            mAMap.setOnMapLoadedListener(this);
        }

    }

    private void desperated() {
        LatLng latLng = new LatLng(39.906901, 116.397972);
        MarkerOptions markerOption = new MarkerOptions();

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_sos, null);
        Logger.i("" + (drawable == null) + " NULL!!!!!!!!");
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.drawableToBitmap(drawable)));
        markerOption.position(latLng);

        markerOption.draggable(false);
        markerOption.setFlat(true);
        markerOption.infoWindowEnable(false);
        markerOption.title("Demo").snippet("demo-1");
        mAMap.addMarker(markerOption);

        markerOption.position(new LatLng(39.506401, 116.697572));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_tmp)));
        markerOption.position(new LatLng(39.706601, 116.897972));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker_pre)));
    }


    /**
     * With two or more groups, this builds one tab per group and disables the summary label; with
     * one group, the label shows that group's name. It then resets points and taskId and requests
     * data for "-1". Example: three groups give three inflated item_group views, added at index 0,
     * 1 and 2, each with a GroupClick listener. One group gives no tabs. No groups leaves the
     * label unchanged.
     */
    public void initGroup(List<UserInfoEntity.MonitorTaskEntity> groups) {
        mGroupItems = mGroupTitle.getLinear();

        if (hasGroup()) {
            mGroup.setText(R.string.group_all);
            mGroup.setEnabled(false);
            mGroupAdapter = new GroupAdapter(getContext());
            // Removes tabs left by an earlier call, so calling again does not duplicate them.
            mGroupItems.removeAllViews();
            for (int i = 0; i < groups.size(); i++) {
                TextView v = (TextView) getLayoutInflater().inflate(R.layout.item_group, null);
                mGroupTitle.addItemView(v, i);
                v.setEnabled(true);
                v.setText(mGroups.get(i).getMonitorTaskName());
                v.setOnClickListener(new GroupClick());
            }
        } else {
            mGroup.setEnabled(false);
            if (mGroups != null && mGroups.size() > 0) {
                mGroup.setText(mGroups.get(0).getMonitorTaskName());
            }
        }
        points.clear();
        taskId = "-1";
        mPresenter.getStudentRelated(this, taskId);
    }

    /**
     * True only for two or more groups; a single group gets the plain label instead of a tab row.
     */
    private boolean hasGroup() {
        return mGroups != null && mGroups.size() > 1;
    }

    /**
     * Resets the selection to "-1". With tabs, it re-enables every tab and disables the label
     * before requesting. Without tabs, it first requests "-1" and then the first group's monitor
     * task id.
     */
    @OnClick(R.id.btn_remove_all)
    public void showAllOrSingle(final View view) {
        points.clear();
        taskId = "-1";
        if (hasGroup()) {
            mGroup.setEnabled(false);
            // A disabled tab marks the selection (GroupClick disables only the chosen one), so
            // enabling all of them clears it.
            for (int i = 0; i < mGroupItems.getChildCount(); i++) {
                mGroupItems.getChildAt(i).setEnabled(true);
            }
            mPresenter.getStudentRelated(this, taskId);
        } else {
            mGroup.setEnabled(false);
            mPresenter.getStudentRelated(this, taskId);
            if (mGroups != null && mGroups.size() > 0) {
                mPresenter.getStudentRelated(this, mGroups.get(0).getMonitorTaskId() + "");
            }
        }

    }

    /**
     * Handles a tab tap. The position comes from the view's item_position tag; views without that
     * tag are ignored. Example: tapping position 2 of three groups sets taskId to "2", clears
     * points, enables the label and all tabs, and passes the view to mGroupTitle.onClicked. It
     * then disables tab 2 and requests mGroups.get(2)'s monitor task id.
     */
    class GroupClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getTag(R.id.item_position) != null) {
                points.clear();
                int position = (Integer) view.getTag(R.id.item_position);
                taskId = position + "";
                for (int i = 0; i < mGroupItems.getChildCount(); i++) {
                    mGroupItems.getChildAt(i).setEnabled(true);
                }
                // The bounds check keeps getChildAt and get(position) within range if the tags and
                // mGroups ever differ in length.
                if (hasGroup() && position < mGroups.size()) {
                    mGroup.setEnabled(true);
                    mGroupTitle.onClicked(view);
                    mGroupItems.getChildAt(position).setEnabled(false);
                    mPresenter.getStudentRelated(StudentFragment.this, mGroups.get(position).getMonitorTaskId() + "");
                }
            }
        }
    }

    /**
     * Current selection, forwarded to GroupInfoActivity by showMore; starts as "-1" and is reset
     * to it by initGroup and showAllOrSingle.
     */
    private String taskId = "-1";

    /**
     * Renders one presenter response: it fills the counters when card data is present, rebuilds
     * points from the three marker lists, replaces the map overlay, and updates the alarm list.
     */
    @Override
    public void displayStudent(StudentEntity result) {
        // Each response draws only its own points, even when two answer one tap.
        points.clear();
        if (result.hasCardData()) {
            StudentEntity.StatisticsInfoBean entity = result.getCardData();
            mPre.setText(entity.getTemperatureWarningNum());
            mNew.setText(entity.getTemperatureAlarmNum());
            mLast.setText(entity.getSustainedAlarmNum());
            mSos.setText(entity.getSosAlarmNum());
            mSpy.setText(entity.getMonitorTotal());
            mOnline.setText(entity.getOnlineWatchNum());
            mOffline.setText(entity.getOfflineWatchNum());
        }
        // marker types: 1 = SOS, 2 = temperature alarm, 3 = temperature warning
        if (result.hasMapSos()) {
            setMapMarkers(result.getWarnSos(), 1);
        }
        if (result.hasMapTmp()) {
            setMapMarkers(result.getWarnTmp(), 2);
        }
        if (result.hasMapPre()) {
            setMapMarkers(result.getWarnPre(), 3);
        }
        // The old overlay is removed before anything is drawn, so a response with no marker data
        // leaves the map empty rather than showing stale markers.
        if (mMarkers != null) {
            mMarkers.removeFromMap();
        }
        if (points.size() > 0) {
            // The overlay is centred on MarkerWarn.getCenterPoint(points), and
            // zoomToSpanWithCenter is then asked to frame every point.
            mMarkers = new MarkerOverlay(mAMap, points, MarkerWarn.getCenterPoint(points));
            mMarkers.addToMap();
            mMarkers.zoomToSpanWithCenter();
        }
        // Only temperature alarms feed the list. The first such response creates the adapter and
        // header, and later ones reuse them; the header is added before setAdapter, as ListView on
        // older Android requires.
        if (result.hasMapTmp()) {
            if (mAdapter != null) {
                mAdapter.setData(result.getWarnTmp());
            } else {
                mAdapter = new WarnCurrentAdapter(getContext(), result.getWarnTmp());
                head = getLayoutInflater().inflate(R.layout.layout_warn_head, null);
                mWarns.addHeaderView(head);
                mWarns.setAdapter(mAdapter);
            }
        } else if (mAdapter != null) {
            mAdapter.clearData();
        }
        // Re-registers mEmpty as the list's empty view on every response.
        mWarns.setEmptyView(mEmpty);
    }

    private List<LatLng> getPointList() {
        List<LatLng> list = new ArrayList<>();
        list.add(new LatLng(39.993755, 116.467987));
        list.add(new LatLng(39.985589, 116.469306));
        list.add(new LatLng(39.990946, 116.484390));
        list.add(new LatLng(40.000466, 116.463384));
        list.add(new LatLng(39.975426, 116.490079));
        list.add(new LatLng(40.016392, 116.464343));

        list.add(new LatLng(39.959215, 116.464882));
        list.add(new LatLng(39.962136, 116.495418));
        list.add(new LatLng(39.994012, 116.426363));
        list.add(new LatLng(39.960666, 116.444798));
        list.add(new LatLng(39.972976, 116.424517));
        list.add(new LatLng(39.951329, 116.455913));
        return list;
    }

    private MarkerOverlay mMarkers;
    private AMap mAMap;

    /**
     * Draws points once the map has loaded, replacing any overlay already shown. Any exception is
     * logged and dropped.
     */
    @Override
    public void onMapLoaded() {
        try {
            Logger.i("onMapLoaded size  " + points.size());
            if (points != null && points.size() > 0) {
                // Points drawn by a response that came before the map loaded go first.
                if (mMarkers != null) {
                    mMarkers.removeFromMap();
                }
                mMarkers = new MarkerOverlay(mAMap, points, MarkerWarn.getCenterPoint(points));
                mMarkers.addToMap();
                mMarkers.zoomToSpanWithCenter();
            }
        } catch (Exception e) {
            Logger.i("onMapLoaded " + e.getMessage());
        }
    }


    /**
     * Appends one MarkerWarn per report to points; all markers of the call share one bitmap made
     * from the type's drawable, and types other than 1, 2 and 3 get marker_error. Example: two SOS
     * reports then three temperature alarms add five points, two of type 1 followed by three of
     * type 2. An exception is logged and ends the loop, keeping the points already added.
     */
    private void setMapMarkers(List<WarnBean> list, int type) {
        try {
            MarkerOptions option = new MarkerOptions();
            Drawable drawable = null;
            switch (type) {
                case 1:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_sos, null);
                    break;
                case 2:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_tmp, null);
                    break;
                case 3:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_pre, null);
                    break;
                default:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.marker_error, null);
                    break;
            }
            Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
            option.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            option.draggable(false);
            option.setFlat(true);
            option.infoWindowEnable(false);
            for (WarnBean item : list) {
                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                option.position(latLng);
                points.add(new MarkerWarn(latLng, type, bitmap));
            }
        } catch (Exception e) {
            Logger.i("===setMapMarkers===" + e.getMessage());
        }
    }

    /**
     * 动态设置ListView的高度
     *
     * @param listView
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Each row is measured at most as wide as the screen and with an unspecified height (spec
        // 0), so it reports its full content height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec((getActivity().getWindowManager().getDefaultDisplay().getWidth()), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            // 测量子布局
            view.measure(desiredWidth, 0);
            totalHeight += view.getMeasuredHeight();
        }
        // Adds the header's and the empty view's measured heights, as last measured by layout.
        totalHeight += head.getMeasuredHeight();
        totalHeight += mEmpty.getMeasuredHeight();
        // Dividers fall only between rows, so n rows add n - 1 of them. Example: 4 rows of 120px,
        // 2px dividers and 8px padding top and bottom give 480 + 6 + 16 = 502px, plus the header
        // and empty-view heights.
        int divider = listView.getDividerHeight() * (listAdapter.getCount() - 1);
        Logger.i("ListView DividerHeight : " + divider);
        int padding = listView.getPaddingTop() + listView.getPaddingBottom();
        totalHeight += divider + padding;
        Logger.i("ListView PaddingHeight : " + padding);
        // When the empty view shows, it gets the total plus 100dp, weight 1 and 50dp top and
        // bottom margins; otherwise the list itself gets the total. The cast assumes mEmpty sits
        // in a LinearLayout.
        if (mEmpty.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEmpty.getLayoutParams();
            params.height = totalHeight + WindowUtil.dp2Px(getContext(), 100);
            params.weight = 1;
            params.setMargins(params.leftMargin, WindowUtil.dp2Px(getContext(), 50), params.rightMargin, WindowUtil.dp2Px(getContext(), 50));
            mEmpty.setLayoutParams(params);
        } else {
            Logger.i("ListView TotalHeight : " + totalHeight);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }
}
