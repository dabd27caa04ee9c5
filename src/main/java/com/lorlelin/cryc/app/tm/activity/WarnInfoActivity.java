/*
 * Warning detail screen. initView reads the extras and prepares the chart, and initData sets up
 * the map and reverse geocoder, then asks the presenter for the collect record. The presenter's
 * answer arrives in displayViewData, which fills the fields, places a marker, draws the chart and
 * starts a geocode whose address lands in onRegeocodeSearched. For an unread SOS, tapping the read
 * label asks through ReadDialog, and the presenter's result comes back in updateSosState. The
 * MapView is driven from the activity's lifecycle callbacks, as AMap requires.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.chart.InfoMarkerView;
import com.lorlelin.cryc.app.tm.chart.TmpDataSet;
import com.lorlelin.cryc.app.tm.contract.WarnInfoContract;
import com.lorlelin.cryc.app.tm.dialog.BaseDialog;
import com.lorlelin.cryc.app.tm.dialog.ReadDialog;
import com.lorlelin.cryc.app.tm.dialog.ReadSuccessDialog;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.entity.WarnInfoEntity;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.WarnInfoPresenter;
import com.lorlelin.cryc.app.tm.util.BitmapUtil;
import com.lorlelin.cryc.app.tm.util.DateUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警详情界面. The caller's extras give the type, the collect id to load and, for SOS, the
 * alarm id and read state; an SOS without a read state is an unread one.
 */
public class WarnInfoActivity extends BaseActivity<WarnInfoPresenter> implements WarnInfoContract.View, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.mv_map)
    MapView mMapView;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.img_portrait)
    ImageView mPortrait;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_watch)
    TextView mWatch;
    @BindView(R.id.txt_id)
    TextView mId;
    @BindView(R.id.txt_belong)
    TextView mBelong;
    @BindView(R.id.img_lc)
    ImageView mLc;
    @BindView(R.id.txt_location)
    TextView mLocation;
    @BindView(R.id.img_phone)
    ImageView mPhone;
    @BindView(R.id.txt_read)
    TextView mReadState;
    @BindView(R.id.lnl_warn)
    LinearLayout mWarn;
    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.txt_dates)
    TextView mDateS;
    @BindView(R.id.txt_tmp)
    TextView mTmp;
    @BindView(R.id.txt_type)
    TextView mType;
    @BindView(R.id.lnl_reader)
    LinearLayout mReadLayout;
    @BindView(R.id.txt_reader)
    TextView mHandler;
    @BindView(R.id.txt_reader_time)
    TextView mReadTime;
    @BindView(R.id.lc_tmp)
    LineChart mChart;
    @BindView(R.id.lnl_info)
    LinearLayout mInfo;
    @BindView(R.id.lnl_visible)
    LinearLayout mVisible;
    @BindView(R.id.lnl_hide)
    LinearLayout mHide;
    @BindView(R.id.inc_indicator)
    FrameLayout mIndicator;

    /**
     * Taken from mMapView in initData; displayViewData draws on it.
     */
    private AMap mAMap;
    /**
     * Reverse geocoder whose callbacks come back to this activity.
     */
    private GeocodeSearch mSearch;
    /**
     * Created in initChart. setChartData later gives it the same critical value as the limit line.
     */
    private InfoMarkerView mMarker;

    /**
     * mobile is set only when the record passes canCall, and then already has the "tel:" prefix.
     * mAlarmId is the SOS id sent when marking it read.
     */
    private String mobile, mAlarmId;
    /**
     * True only for an SOS that is not yet read. It stays false for other types, so readSos
     * ignores taps on them.
     */
    private boolean isUnread = false;

    @Override
    protected WarnInfoPresenter createPresenter() {
        return new WarnInfoPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_warn_info;
    }

    @Override
    protected void mapCreated(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before its map is used or restored.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void mapDestroy() {
        // Guarded because the view may not have been bound when destruction runs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state across recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.label_warn_info);
        // Compared below with the group_soswarn string, so the caller must pass exactly that
        // resource text for the SOS layout.
        String type = getIntent().getStringExtra("warnTabType");
        mType.setText(type);
        // Only SOS shows the read state with its reader and time, as the warning list passed them.
        if (getString(R.string.group_soswarn).equals(type)) {
            String state = getIntent().getStringExtra("sosReadState");
            // For example, a null state or the unread text gives unread, and any other text, such
            // as the read text, gives read.
            isUnread = state == null || getString(R.string.unread).equals(state);
            mReadState.setText(isUnread ? R.string.unread : R.string.read);
            mHandler.setText(getIntent().getStringExtra("sosHandler"));
            mReadTime.setText(getIntent().getStringExtra("sosReadTime"));
        } else {
            mReadLayout.setVisibility(View.GONE);
        }
        initChart();
    }

    @Override
    protected void initData() {
        mAlarmId = getIntent().getStringExtra("alarmId");
        mAMap = mMapView.getMap();
        mSearch = new GeocodeSearch(this);
        mSearch.setOnGeocodeSearchListener(this);
        // The record for this collect id comes back through displayViewData.
        mPresenter.getWarnInfo(this, getIntent().getStringExtra("collectId"));
    }

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        backToView();
    }

    @OnClick(R.id.img_phone)
    public void callPhone(View view) {
        // Without a callable number there is nothing to dial, so no permission is requested.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        // If the permission is already held the call goes straight out. Otherwise the request is
        // asynchronous and the call happens only if the user grants it.
        if (rxPermission.isGranted(Manifest.permission.CALL_PHONE)) {
            call();
        } else {
            rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        call();
                    }
                }
            });
        }
    }

    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // mobile already holds "tel:<number>", so the parsed Uri has the tel scheme that
        // ACTION_CALL expects.
        intent.setData(Uri.parse(mobile));
        // If no app handles ACTION_CALL, starting the intent would throw
        // ActivityNotFoundException, so it is skipped.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Only an unread SOS can be marked; ReadDialog asks first and the server marks it read.
     */
    @OnClick(R.id.txt_read)
    public void readSos(View view) {
        if (!isUnread) {
            return;
        }
        // The person's name is taken from the view already filled by displayViewData.
        ReadDialog dialog = ReadDialog.newInstance(mName.getText().toString());
        dialog.setListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                // Only confirming sends the request. Cancelling leaves the state as it was.
                mPresenter.checkReadSos(WarnInfoActivity.this, mAlarmId);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), "read");
    }

    @Override
    public void updateSosState(WarnBean warnBean) {
        // Clearing the flag makes later taps on the label do nothing.
        isUnread = false;
        mReadState.setText(R.string.read);
        mHandler.setText(warnBean.getReadUserName());
        mReadTime.setText(warnBean.getReadFormatTime());
        ReadSuccessDialog.newInstance().show(getSupportFragmentManager(), "readSuccess");
    }

    @Override
    public void displayViewData(WarnInfoEntity data) {
        // Gender 0 shows the boy icon, and any other value shows the girl icon.
        mPortrait.setImageResource(data.isBoy() ? R.drawable.gender_boy : R.drawable.gender_girl);
        mName.setText(data.getUserName());
        mWatch.setText(data.getWatchStatus());
        mId.setText(data.getNumber());
        mBelong.setText(data.getMonitorTaskName());
        mTmp.setText(data.getTemperature());
        mDate.setText(data.getFormatTime());
        mDateS.setText(data.getAlarmTime());
        // The phone icon is disabled when the number fails canCall, and mobile then stays unset.
        mPhone.setEnabled(data.canCall());
        if (data.canCall()) {
            this.mobile = data.getMobile();
        }
        // Asynchronous reverse geocode within 200 metres of the point, in AMap coordinates. The
        // address arrives in onRegeocodeSearched.
        mSearch.getFromLocationAsyn(new RegeocodeQuery(data.getLocation(), 200, "autonavi"));
        LatLng point = data.getPosition();
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ml_marker, null);
        mAMap.addMarker(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.drawableToBitmap(drawable))));
        // Bounds holding a single point centre the camera on it, with 160 px padding.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(point).build(), 160));
        // With no readings the chart keeps its no-data text set in initChart.
        if (data.getChartData() != null) {
            setChartData(data.getChartData(), data.getTemperatureCritical());
        }
    }

    private void initChart() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        // 37.3 is the starting limit for the marker colour until setChartData sets the record's
        // own value.
        mMarker = new InfoMarkerView(this, R.layout.custom_marker_view, 37.3f);
        mMarker.setChartView(mChart);
        mChart.setMarker(mMarker);
        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        x.setTextColor(getResources().getColor(R.color.std_grey));
        x.setTextSize(11f);
        YAxis y = mChart.getAxisLeft();
        mChart.getAxisRight().setEnabled(false);
        y.enableGridDashedLine(2f, 2f, 0f);
        y.setDrawAxisLine(false);
        // The left axis is fixed to 35–42, so every chart shares the same vertical scale.
        y.setAxisMaximum(42);
        y.setAxisMinimum(35);
        y.setTextColor(getResources().getColor(R.color.std_grey));
        mChart.getLegend().setEnabled(false);
        // Shown while no data has been set, and it stays when the record has no readings.
        mChart.setNoDataText(getString(R.string.chart_no));
    }

    /**
     * Draws the readings in order, labelled by their time, with the critical line (37.3 unless a
     * higher threshold is given).
     */
    private void setChartData(final List<WarnBean> data, float temperatureCritical) {
        XAxis x = mChart.getXAxis();
        x.setAxisMinimum(0);
        // Entries sit at x = 0 … size−1, so a maximum of size leaves one step of space after the
        // last reading.
        x.setAxisMaximum(data.size());
        // At most four labels, with the count forced. For example, ten readings give four evenly
        // spaced labels.
        x.setLabelCount(Math.min(data.size(), 4), true);
        x.setAvoidFirstLastClipping(true);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Guards against an empty list, where size−1 would give index −1. The raw value is
                // shown instead.
                if (data.size() <= 0) {
                    return String.valueOf(value);
                }
                // Label positions can fall past the last entry. For example, with 10 readings the
                // value 10.0 is clamped to index 9.
                int i = Math.min((int) value, data.size() - 1);
                return DateUtil.getWarnDate(data.get(i).getDateTime());
            }
        });
        // The threshold is used only when it is above 37.3. For example, 38.0 − 37.3 = 0.7 keeps
        // 38.0, while 0 (no threshold) or 37.0 gives 37.3.
        float critical = temperatureCritical - 37.3 <= 0.0001 ? 37.3f : temperatureCritical;
        LimitLine limit = new LimitLine(critical, critical + "℃");
        limit.setLineWidth(1f);
        limit.enableDashedLine(4f, 4f, 0f);
        limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limit.setTextSize(10f);
        limit.setTextColor(getResources().getColor(R.color.cllt));
        mChart.getAxisLeft().addLimitLine(limit);
        // Keeps the marker's text colour in step with the limit line drawn above.
        mMarker.setLimit(critical);
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The x value is the list index, so readings are spaced evenly whatever their time
            // gap. The formatter above turns the index back into that reading's time.
            list.add(new Entry(i, data.get(i).getTmp()));
        }
        TmpDataSet d = new TmpDataSet(list, getString(R.string.chart_legend));
        // Order matters: TmpDataSet picks colour 0 for a normal reading and colour 1 for one at or
        // above its limit.
        d.setColors(getResources().getColor(R.color.tmp_n), getResources().getColor(R.color.tmp_u));
        d.setLineWidth(2f);
        d.setDrawCircles(false);
        d.setDrawValues(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d);
        mChart.setData(new LineData(sets));
        // Redraws now that data has replaced the no-data state.
        mChart.invalidate();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Shows the formatted address for the position requested in displayViewData.
        mLocation.setText(result.getRegeocodeAddress().getFormatAddress());
    }
}
