/*
 * Shows one monitored person's profile, temperature chart and location track on a map. Setup fills
 * the views and chart, then creates the map, geocode, route and trace services and the date
 * picker, and asks the presenter for the profile and for 1-day and 7-day temperatures. Results
 * come back through the view contract: displayViewData fills the screen and stores mUserId, which
 * every later request sends, while refreshTrajectory and refreshChartData redraw the track and
 * chart. A track of twenty or more points goes to trace correction and is drawn in onFinished, or
 * raw in onRequestFailed; shorter tracks are drawn raw at once. initChart must run before
 * setChartData, which casts the axis formatter and reuses the first limit line.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.amap.PathSmoothTool;
import com.lorlelin.cryc.app.tm.chart.InfoMarkerView;
import com.lorlelin.cryc.app.tm.chart.TmpDataSet;
import com.lorlelin.cryc.app.tm.contract.PersonalInfoContract;
import com.lorlelin.cryc.app.tm.custom.InfoScrollView;
import com.lorlelin.cryc.app.tm.custom.InfoWrapper;
import com.lorlelin.cryc.app.tm.dialog.PickerDialog;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.BaseActivity;
import com.lorlelin.cryc.app.tm.presenter.PersonalInfoPresenter;
import com.lorlelin.cryc.app.tm.util.BitmapUtil;
import com.lorlelin.cryc.app.tm.util.DateUtil;
import com.lorlelin.cryc.app.tm.util.IntentUtil;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.View, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener, TraceListener {

    /**
     * Views are bound by Butter Knife from the layout ids and stay null until the activity is
     * bound.
     */
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.img_loc)
    ImageView mLoc;
    @BindView(R.id.frm_content)
    FrameLayout mContent;
    @BindView(R.id.txt_location)
    TextView mLocation;
    @BindView(R.id.img_portrait)
    ImageView mPortrait;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_id)
    TextView mId;
    @BindView(R.id.txt_belong)
    TextView mBelong;
    @BindView(R.id.txt_date)
    TextView mDate;
    @BindView(R.id.img_phone)
    ImageView mPhone;
    @BindView(R.id.txt_tmp)
    TextView mTmp;
    @BindView(R.id.ib_sos)
    ImageButton mSos;
    @BindView(R.id.ib_warn)
    ImageButton mWarn;
    @BindView(R.id.txt_watch)
    TextView mWatch;
    @BindView(R.id.inc_indicator)
    FrameLayout mIndicator;

    /**
     * Panel whose height mWrapper animates in slideInfo; desperate's drag listener is also
     * attached to it.
     */
    @BindView(R.id.sv_info)
    LinearLayout mInfoView;
    /**
     * Always-shown strip of the panel; its measured height sets the collapsed height in slideInfo
     * and the drag threshold in desperate.
     */
    @BindView(R.id.lnl_visible)
    LinearLayout mVisible;
    @BindView(R.id.isv_scroll)
    InfoScrollView mScrollView;
    @BindView(R.id.lnl_hide)
    LinearLayout mHide;
    /**
     * Content that desperate slides up and down with translationY.
     */
    @BindView(R.id.lnl_info)
    LinearLayout mInfo;
    @BindView(R.id.txt_day)
    TextView mDay;
    @BindView(R.id.txt_week)
    TextView mWeek;
    /**
     * Configured once in initChart and filled by setChartData.
     */
    @BindView(R.id.lc_tmp)
    LineChart mChart;
    @BindView(R.id.txt_tw)
    TextView mWarnTmp;
    @BindView(R.id.txt_sos)
    TextView mWarnSos;
    @BindView(R.id.txt_pre)
    TextView mWarnPre;

    /**
     * Start and end labels show the chosen range, or a hint string when the range is reversed.
     */
    @BindView(R.id.txt_start)
    TextView mStart;
    @BindView(R.id.txt_end)
    TextView mEnd;

    /**
     * The activity forwards its lifecycle to this view in mapCreated, onResume, onPause,
     * onSaveInstanceState and mapDestroy.
     */
    @BindView(R.id.mv_map)
    MapView mMapView;

    private boolean canScroll = false;
    /**
     * Y position of the last ACTION_DOWN in desperate's listener; each move offset is measured
     * from it.
     */
    private float lastY;
    /**
     * Dialog of the first picker built in initCustomTimePicker.
     */
    private PickerDialog dialog;
    /**
     * Kept so selectDate can set a new date range and create a fresh TimePicker on each tap.
     */
    private TimePicker.Builder mBuilder;
    private TimePicker mTimePicker;
    /**
     * Wraps mInfoView so its height can be animated as an int property.
     */
    private InfoWrapper mWrapper;

    /**
     * Taken once from mMapView in initData; every marker and polyline is added to it.
     */
    private AMap mAMap;
    /**
     * Created on the first showMapMarker call and only moved after that.
     */
    private Marker mlocMarker;
    /**
     * Holds the raw points of the current track: drawSportLine refills it and drawPath draws from
     * it.
     */
    private PolylineOptions mPolyoptions;

    private PathSmoothTool mSmoothTool;

    /**
     * Raw track line, added once and then updated in place with setPoints.
     */
    private Polyline mpolyline;
    private Polyline mkalmanPolyline;

    /**
     * Holds the corrected track; onFinished appends to it and adds to its distance.
     */
    private TraceOverlay mTraceoverlay;
    private LBSTraceClient mTraceClient;
    private PolylineOptions tracePolylineOptions;

    /**
     * Raw points of the latest track, kept so onRequestFailed can still draw them.
     */
    private List<LatLng> origins;


    /**
     * mUserId comes from the loaded profile; mobile is set only when the profile allows calls; tmp
     * from the intent wins over the profile's; the three collect ids choose which warning tab
     * opens.
     */
    private String mUserId, mobile, tmp, preId, sosId, tmpId,mAlarmId;
    /**
     * True while the panel is expanded, so the next slideInfo tap collapses it.
     */
    private boolean isCanDown = false;

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activiy_personal_info;
    }

    @Override
    protected void mapCreated(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void mapDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.label_personal_info);
        mEnd.setText(DateUtil.getFilterEnd());
        mStart.setText(DateUtil.getFilterStart());
        mWrapper = new InfoWrapper(this, mInfoView);
        mScrollView.setWrapper(mWrapper);
        mDay.setEnabled(false);
        mWeek.setEnabled(true);
        initChart();
    }

    /**
     * Drag handler for the panel: only a drag longer than a third of mVisible's height acts. With
     * mVisible at 300 px the threshold is 100 px; a 150 px drag down moves mInfo down by
     * mInfoView's height minus 300, leaving the strip showing, and a drag up moves it back to 0.
     * lastY resets only on ACTION_DOWN, so every later move past the threshold starts another 600
     * ms animation. Returning true takes every touch on the panel.
     */
    private void desperate() {
        Logger.d("height info 1 " + mInfoView.getMeasuredHeight());
        mInfoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive offset means the finger moved down.
                        int offset = (int) (event.getY() - lastY);
                        if (Math.abs(offset) > (mVisible.getMeasuredHeight() / 3)) {
                            if (offset > 0) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(mInfo, "translationY", mInfoView.getMeasuredHeight() - mVisible.getMeasuredHeight());
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.setDuration(600);
                                animator.start();
                                Logger.d("height info 2 " + mInfo.getMeasuredHeight());
                            } else {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(mInfo, "translationY", 0f);
                                animator.setInterpolator(new AccelerateInterpolator());
                                animator.setDuration(600);
                                animator.start();
                            }
                        }
                        break;
                    default:
                }
                return true;
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void clickBack(View view) {
        backToView();
    }

    @OnClick(R.id.txt_slide)
    public void slideInfo(View view) {
        if (isCanDown) {
            ObjectAnimator animator = ObjectAnimator.ofInt(mWrapper, "height", WindowUtil.getWindowHeight(getWindowManager()) - WindowUtil.dp2Px(this, 200), mVisible.getMeasuredHeight() + WindowUtil.dp2Px(this, 24));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(600);
            animator.start();
            mScrollView.setWrapper(mWrapper);
            isCanDown = false;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(mWrapper, "height", mVisible.getMeasuredHeight() + WindowUtil.dp2Px(this, 24), WindowUtil.getWindowHeight(getWindowManager()) - WindowUtil.dp2Px(this, 200));
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(600);
            animator.start();
            mScrollView.setWrapper(mWrapper);
            isCanDown = true;
        }
    }

    @OnClick(R.id.img_phone)
    public void callPhone(View view) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        if (rxPermission.isGranted(Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse(mobile);
            intent.setData(data);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse(mobile);
                        intent.setData(data);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            });

        }
    }

    /**
     * Selected chart range in days, 1 or 7; displayViewData reads it.
     */
    private int days = 1;

    @OnClick({R.id.txt_day, R.id.txt_week})
    public void selectDays(View view) {
        switch (view.getId()) {
            case R.id.txt_day:
                mDay.setEnabled(false);
                mWeek.setEnabled(true);
                days = 1;
                mPresenter.getPersonTmp(this, mUserId, days);
                break;
            case R.id.txt_week:
                mDay.setEnabled(true);
                mWeek.setEnabled(false);
                days = 7;
                mPresenter.getPersonTmp(this, mUserId, days);
                break;
            default:
        }

    }

    /**
     * Copied from the profile's canToWarn in displayViewData; the warn button opens the warning
     * screen only while it is true.
     */
    private boolean canIntent = false;

    @OnClick({R.id.ib_sos, R.id.ib_warn})
    public void toWarn(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ib_sos:
                if (!TextUtils.isEmpty(sosId)) {
                    bundle.putString("warnTabType", getString(R.string.group_soswarn));
                    bundle.putString("collectId", sosId);
                    bundle.putString("alarmId",mAlarmId);
                }
                if (mSos.getVisibility() == View.VISIBLE) {
                    IntentUtil.toView(this, WarnInfoActivity.class, bundle);
                }
                break;
            case R.id.ib_warn:
                if (!TextUtils.isEmpty(tmpId)) {
                    bundle.putString("warnTabType", getString(R.string.group_bodywarn));
                    bundle.putString("collectId", tmpId);
                }
                if (!TextUtils.isEmpty(preId)) {
                    bundle.putString("warnTabType", getString(R.string.group_prewarn));
                    bundle.putString("collectId", preId);
                }
                if (canIntent) {
                    IntentUtil.toView(this, WarnInfoActivity.class, bundle);
                }
                break;
            default:
        }

    }

    /**
     * Tells the shared picker listener whether the chosen date is the range start or end.
     */
    private boolean isSelectStart = false;

    @OnClick({R.id.txt_start, R.id.txt_end})
    public void selectDate(View view) {
        switch (view.getId()) {
            case R.id.txt_start:
                isSelectStart = true;
                mBuilder.setRangDate(DateUtil.getPickerStartStart(mEndD), DateUtil.getPickerStartEnd(mEndD));
                mBuilder.setSelectedDate(DateUtil.getPickerStartEnd(mEndD));
                mTimePicker = mBuilder.create();
                ((PickerDialog) mTimePicker.dialog()).getTitleView().setText(R.string.picker_start);
                break;
            case R.id.txt_end:
                isSelectStart = false;
                mBuilder.setRangDate(DateUtil.getPickerEndStart(mStartD), DateUtil.getPickerEndEnd(mStartD));
                mBuilder.setSelectedDate(DateUtil.getPickerStartEnd(mStartD));
                mTimePicker = mBuilder.create();
                ((PickerDialog) mTimePicker.dialog()).getTitleView().setText(R.string.picker_end);
                break;
            default:
        }
        mTimePicker.show();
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
    protected void onRestart() {
        super.onRestart();
        mPresenter.getPersonalInfo(this, mUserId);
    }

    @Override
    protected void initData() {
        tmp = getIntent().getStringExtra("temperature");
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mSearch = new GeocodeSearch(this);
        mSearch.setOnGeocodeSearchListener(this);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        mTraceClient = LBSTraceClient.getInstance(getApplicationContext());
        mPolyoptions = new PolylineOptions();
        // Raw track line: 6 px wide, light blue.
        mPolyoptions.width(6f);
        mPolyoptions.color(Color.parseColor("#88A7FF"));

        tracePolylineOptions = new PolylineOptions();
        // Wide textured line style for traced tracks.
        tracePolylineOptions.width(40);
        tracePolylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.line_map_line));
        mTraceoverlay = new TraceOverlay(mAMap);
        mSmoothTool = new PathSmoothTool();
        // Smoothing strength used by pathOptimize.
        mSmoothTool.setIntensity(4);

        // These are static, process-wide picker defaults. They must be set before
        // initCustomTimePicker builds the picker. The dialog creator holds no activity: each
        // dialog goes on the context of the picker that asks for it.
        BasePicker.sDefaultDialogCreator = context -> new PickerDialog(context);
        DefaultCenterDecoration.sDefaultLineWidth = 0.5f;
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.ld);
        initCustomTimePicker();
        // The first load uses the intent's id, since mUserId is set only once displayViewData
        // runs; both chart ranges are requested up front.
        String userId = getIntent().getStringExtra("userId");
        mPresenter.getPersonalInfo(this, userId);
        mPresenter.getPersonTmp(userId, 1);
        mPresenter.getPersonTmp(userId, 7);
    }

    /**
     * Stays true until a valid start is picked; while true, picking an end resets the start to
     * DateUtil.getPickerFirstStart.
     */
    private boolean isFirst = true;
    /**
     * Range bounds in epoch milliseconds, shared by selectDate and the picker listener.
     */
    private long mStartD, mEndD;

    /**
     * Builds the picker listener: a chosen date updates mStartD or mEndD and its label at hour
     * precision. If the range ends up reversed, the other label shows a hint and nothing is
     * requested. Otherwise the presenter is asked for the GPS track of the range. Start 10:00 with
     * end 08:00 shows picker_he and sends nothing.
     */
    private void initCustomTimePicker() {
        mStartD = DateUtil.getPickerStart();
        mEndD = DateUtil.getPickerEnd();
        // 15: year, month, day and hour columns
        mBuilder = new TimePicker.Builder(this, 15, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.getDefault());
                if (isSelectStart) {
                    mStartD = date.getTime();
                    mStart.setText(format.format(date));
                    if (mStartD > mEndD) {
                        mEnd.setText(R.string.picker_he);
                        return;
                    } else {
                        isFirst = false;
                    }
                } else {
                    mEndD = date.getTime();
                    mEnd.setText(format.format(date));
                    if (isFirst) {
                        mStartD = DateUtil.getPickerFirstStart();
                    }
                    if (mStartD > mEndD) {
                        mStart.setText(R.string.picker_hs);
                        return;
                    }
                }
                mPresenter.getPersonGps(PersonalInfoActivity.this, mUserId, mStartD, mEndD);
            }
        }).setRangDate(DateUtil.getPickerStart(), DateUtil.getPickerEnd()).setSelectedDate(DateUtil.getPickerEnd()).setInterceptor(new BasePicker.Interceptor() {
            @Override
            public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                // Runs for each picker column: five visible rows, shared colours and text sizes.
                // Only the column tagged 8 scrolls in a circle.
                pickerView.setVisibleItemCount(5);
                int type = (int) pickerView.getTag();
                if (type == 8) {
                    pickerView.setIsCirculation(true);
                }
                pickerView.setBackgroundResource(R.drawable.popup_bkg);
                pickerView.setTextSize(12, 14);
                pickerView.setColor(getResources().getColor(R.color.lgn_input), getResources().getColor(R.color.lgn_input));
            }
        }).setFormatter(new TimePicker.DefaultFormatter() {
            @Override
            public CharSequence format(TimePicker picker, int type, int pickerPosition, long value) {
                if (type == 1)
                    return value + "年";
                if (type == 2)
                    return value + "月";
                if (type == 4)
                    return value + "日";
                return super.format(picker, type, pickerPosition, value);
            }
        });
        // The first picker covers the full default range with the general title; selectDate later
        // replaces it.
        mTimePicker = mBuilder.create();
        dialog = (PickerDialog) mTimePicker.dialog();
        dialog.getTitleView().setText(R.string.picker_time);
    }

    /**
     * Threshold from the last profile, 37.3 by default; refreshChartData passes it back into
     * setChartData.
     */
    private float critical = 37.3f;

    /**
     * Touch stays on so the marker view can show values, while drag and scale are off. The Y range
     * is fixed at 35 to 42. The 37.3 limit line added here is the index-0 line setChartData
     * toggles, and the XFormatter set here is the one it casts to.
     */
    private void initChart() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);
        // Marker built with 37.3 as its limit; setChartData raises it when a higher critical value
        // arrives.
        mMarker = new InfoMarkerView(this, R.layout.custom_marker_view, 37.3f);
        mMarker.setChartView(mChart);
        mChart.setMarker(mMarker);
        // X轴一天24小时
        XAxis x = mChart.getXAxis();
        // Placeholder; setChartData sets the maximum from each data set's size.
        x.setAxisMaximum(24);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.enableGridDashedLine(10f, 10f, 0f);
        x.setDrawAxisLine(false);
        x.setTextColor(getResources().getColor(R.color.std_grey));
        x.setTextSize(11f);
        x.setValueFormatter(new XFormatter());
        YAxis y = mChart.getAxisLeft();
        mChart.getAxisRight().setEnabled(false);
        y.enableGridDashedLine(2f, 2f, 0f);
        y.setDrawAxisLine(false);
        y.setAxisMaximum(42);
        y.setAxisMinimum(35);
        y.setTextColor(getResources().getColor(R.color.std_grey));
        y.setValueFormatter(new YFormatter());
        LimitLine limit = new LimitLine(37.3f, "37.3℃");
        limit.setLineWidth(1f);
        limit.enableDashedLine(4f, 4f, 0f);
        limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limit.setTextSize(10f);
        limit.setTextColor(getResources().getColor(R.color.cllt));
        y.addLimitLine(limit);
        Legend l = mChart.getLegend();
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.std_grey));
        l.setForm(Legend.LegendForm.NONE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setEnabled(false);
        mChart.setNoDataText(getString(R.string.chart_no));
    }

    @Override
    public void displayViewData(PersonalInfoEntity data) {
        mUserId = data.getUserId();
        mAlarmId = data.getAlarmId();
        if (TextUtils.isEmpty(tmp)) {
            tmp = data.getTemperature();
        }
        if (data.isBoy()) {
            mPortrait.setImageResource(R.drawable.gender_boy);
        } else {
            mPortrait.setImageResource(R.drawable.gender_girl);
        }
        mName.setText(data.getUserName());
        mId.setText(data.getNumber());
        mBelong.setText(data.getMonitorTaskName());
        // Reverse-geocodes the location within 200 m in AMap coordinates; the address arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(data.getLocation(), 200, "autonavi");
        mSearch.getFromLocationAsyn(query);
        // When calls aren't allowed the button is disabled and mobile keeps any value from an
        // earlier load.
        mPhone.setEnabled(data.canCall());
        if (data.canCall()) {
            this.mobile = data.getMobile();
        }
        mDate.setText(data.getFormatTime());
        mTmp.setText(tmp);
        if (data.hasSos()) {
            mSos.setVisibility(View.VISIBLE);
            mSos.setImageResource(R.drawable.ps_to_sos);
        } else {
            mSos.setVisibility(View.GONE);
        }
        mWarn.setVisibility(View.VISIBLE);
        // If both temperature and pressure warnings exist, the pressure icon is set last and
        // shows. With nothing to open, the warn button hides when SOS is shown and otherwise shows
        // the normal icon.
        if (data.canToWarn()) {
            if (data.hasTmp()) {
                mWarn.setImageResource(R.drawable.ps_to_warn);
            }
            if (data.hasPre()) {
                mWarn.setImageResource(R.drawable.ps_to_pre);
            }
        } else {
            if(data.hasSos()) {
                mWarn.setVisibility(View.GONE);
            }else{
                mWarn.setImageResource(R.drawable.ps_to_normal);
            }
        }
        sosId = data.getSosCollectId();
        tmpId = data.getTmpCollectId();
        preId = data.getPreCollectId();
        drawSportLine(data.getWatchGpsData());
        critical = data.getTemperatureCritical();
        // Puts the tabs back on the day choice, since the chart below is refilled with 24-hour
        // data.
        if (days != 1) {
            mDay.setEnabled(false);
            mWeek.setEnabled(true);
        }
        // Type 1 marks the day chart for label counts and for data set reuse.
        setChartData(mPresenter.format24HData(data.getChartData()), data.getTemperatureCritical(), 1);
        mWarnSos.setText(data.getSosNum());
        mWarnTmp.setText(data.getTmpNum());
        mWarnPre.setText(data.getPreNum());
        canIntent = data.canToWarn();
    }

    /**
     * Turns each point into a trace location and a map coordinate and fits the camera to all
     * points with 160 px padding. Only latitude and longitude come from the data; speed, bearing
     * and time get random values.
     */
    private void drawSportLine(List<WarnBean> data) {
        List<TraceLocation> traceList = new ArrayList<>();
        // Clears the previous track's points so drawPath draws only this one.
        mPolyoptions.getPoints().clear();
        origins = new ArrayList<>();
        for (WarnBean w : data) {
            TraceLocation point = new TraceLocation();
            point.setLatitude(w.getLatitude());
            point.setLongitude(w.getLongitude());
            point.setSpeed((float) (Math.random() * 10));
            point.setBearing((float) (Math.random() * 360));
            point.setTime((long) (Math.random() * 1000));
            traceList.add(point);
            LatLng aMapPoint = new LatLng(w.getLatitude(), w.getLongitude());
            origins.add(aMapPoint);
            mPolyoptions.add(aMapPoint);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(origins), 160));

        if (traceList.size() > 19) {
            // A new range starts a new corrected track, with its own distance.
            mTraceoverlay.remove();
            mTraceoverlay = new TraceOverlay(mAMap);
            List<TraceLocation> copy = new ArrayList<>(traceList);
            LBSTraceClient client = new LBSTraceClient(getApplicationContext());
            client.queryProcessedTrace(1, copy, 1, this);
            TraceLocation lastPoint = traceList.get(traceList.size() - 1);
            traceList.clear();
            traceList.add(lastPoint);
        } else {
            drawPath(origins);
        }

    }

    /**
     * A line needs at least two points; with one point only the marker is placed. The existing
     * polyline is reused when present instead of adding another.
     */
    private void drawPath(List<LatLng> origin) {
        if (origin == null || origin.size() == 0) {
            return;
        }
        if (mPolyoptions.getPoints().size() > 1) {
            if (mpolyline != null) {
                mpolyline.setPoints(mPolyoptions.getPoints());
            } else {
                mpolyline = mAMap.addPolyline(mPolyoptions);
            }
        }
        showMapMarker(origin.get(origin.size() - 1));
    }

    /**
     * The info window is opened only when the marker is first created; later calls just move it.
     */
    private void showMapMarker(LatLng point) {
        if (mlocMarker == null) {
            Drawable end_drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ml_marker, null);
            mlocMarker = mAMap.addMarker(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapUtil.drawableToBitmap(end_drawable))));
            mlocMarker.showInfoWindow();
        } else {
            mlocMarker.setPosition(point);
        }
    }

    /**
     * Includes every point in one bounds builder; a null list gets the builder's build with no
     * points included.
     */
    private LatLngBounds getBounds(List<LatLng> pointlist) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (pointlist == null) {
            return builder.build();
        }
        for (int i = 0; i < pointlist.size(); i++) {
            builder.include(pointlist.get(i));
        }
        return builder.build();
    }

    /**
     * Smooths the points with mSmoothTool and adds them as a yellow line, keeping a handle in
     * mkalmanPolyline.
     */
    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        List<LatLng> pathoptimizelist = mSmoothTool.pathOptimize(originlist);
        mkalmanPolyline = mAMap.addPolyline(new PolylineOptions().addAll(pathoptimizelist).color(Color.parseColor("#FFC125")));
        return pathoptimizelist;
    }

    /**
     * Returns a fixed list of twelve coordinates.
     */
    private List<LatLng> getPointList() {
        List<LatLng> list = new ArrayList<>();
        list.add(new LatLng(39.993755, 116.467987));
        list.add(new LatLng(39.985589, 116.469306));
        list.add(new LatLng(39.990946, 116.48439));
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

    private InfoMarkerView mMarker;

    /**
     * Chart type currently held in the data set; a different type forces a new data set instead of
     * an update.
     */
    private int lastType;

    /**
     * Day charts (type 1) show at most six labels; other types use the presenter's axis values,
     * capped at four. With 24 day points, six labels are forced evenly across 0 to 24.
     */
    private void setChartData(List<WarnBean> data, float temperatureCritical, int type) {
        XAxis x = mChart.getXAxis();
        x.setAxisMinimum(0);
        // The axis spans one unit past the last index. With 24 points the range is 0 to 24, and
        // the label at 24 is handled by XFormatter's clamp to the last point.
        x.setAxisMaximum(data.size());
        if (type == 1) {
            if (data.size() > 6) {
                x.setLabelCount(6, true);
            } else {
                x.setLabelCount(data.size(), true);
            }

        } else {
            if (mPresenter.getAxisValues().size() > 4) {
                x.setLabelCount(4, true);
            } else {
                x.setLabelCount(mPresenter.getAxisValues().size(), true);
            }
        }
        ((XFormatter) x.getValueFormatter()).setDataAndType(data, type);
        x.setAvoidFirstLastClipping(true);
        YAxis y = mChart.getAxisLeft();
        List<LimitLine> limits = y.getLimitLines();
        // Index 0 is the default 37.3 line added in initChart. It is re-enabled on every call so
        // that a later refresh with a default critical value shows it again, and the critical
        // line of an earlier call goes.
        if (limits.size() > 0) {
            limits.get(0).setEnabled(true);
            limits.subList(1, limits.size()).clear();
        }
        // True only when the critical value is above 37.3 by more than 0.0001. For 37.5 the
        // default line is hidden, a "37.5℃" line is added and the marker limit becomes 37.5; for
        // 37.0 the default line stays and the marker limit is unchanged.
        if (!(temperatureCritical - 37.3 <= 0.0001)) {
            limits.get(0).setEnabled(false);
            LimitLine limit = new LimitLine(temperatureCritical, temperatureCritical + "℃");
            limit.enableDashedLine(4f, 4f, 0f);
            limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            limit.setTextSize(10f);
            limit.setTextColor(getResources().getColor(R.color.cllt));
            y.addLimitLine(limit);
            mMarker.setLimit(temperatureCritical);
        }
        // Each entry's x is its index, which XFormatter maps back to that point's time.
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new Entry(i, data.get(i).getTmp()));
        }
        // A new data set is built on the first call or after a type change; otherwise only the
        // values are swapped and the chart notified.
        if (type != lastType || mChart.getData() == null || mChart.getData().getDataSetCount() <= 0) {
            lastType = type;
            TmpDataSet d = new TmpDataSet(list, getString(R.string.chart_legend));
            d.setDrawIcons(false);
            d.setColors(getResources().getColor(R.color.tmp_n), getResources().getColor(R.color.tmp_u));
            d.setCircleColor(Color.RED);
            d.setLineWidth(2f);
            d.setDrawCircles(false);
            d.setCircleRadius(2f);
            d.setDrawCircleHole(true);
            d.setDrawValues(false);
            d.setValueTextSize(9f);
            d.enableDashedHighlightLine(10f, 5f, 0f);
            d.setDrawFilled(false);
            // A fill, when drawn, reaches down to the left axis minimum, 35.
            d.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    return mChart.getAxisLeft().getAxisMinimum();
                }
            });
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(d);
            LineData line = new LineData(sets);
            mChart.setData(line);
            mChart.invalidate();
        } else {
            LineDataSet set = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(list);
            set.notifyDataSetChanged();
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        }
    }

    /**
     * Maps an x value to the time of the point at that index, cutting off the fraction: 5.7 gives
     * point 5's time. Values at or past the size give the last point's time, and with no data the
     * number is shown as text.
     */
    class XFormatter extends ValueFormatter {
        List<WarnBean> data;
        int type;

        public XFormatter() {
        }

        public void setDataAndType(List<WarnBean> data, int type) {
            this.data = data;
            this.type = type;
            Logger.i(data.size() + "setData format");
        }

        @Override
        public String getFormattedValue(float value) {
            Logger.i(value + "format");
            if (data == null || data.size() <= 0) {
                return String.valueOf(value);
            }
            if (value >= data.size()) {
                return data.get(data.size() - 1).getDataTime();
            }
            return data.get((int) value).getDataTime();
        }

    }

    /**
     * Shows the axis value as-is, so 36.5 becomes "36.5".
     */
    class YFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            return String.valueOf(value);
        }
    }

    /**
     * Created in initData with this activity as listener.
     */
    private GeocodeSearch mSearch;
    private RouteSearch mRouteSearch;

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        mLocation.setText(result.getRegeocodeAddress().getFormatAddress());
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {

    }

    @Override
    public void onRequestFailed(int code, String message) {
        Logger.d("AMAP onRequestFailed" + message);
        drawPath(origins);
    }

    @Override
    public void onTraceProcessing(int lineId, int index, List<LatLng> segments) {
        Logger.d("AMAP onTraceProcessing");
    }


    @Override
    public void onFinished(int lineId, List<LatLng> linepoints,
                           int distance, int waittime) {


        if (lineId == 1) {
            if (linepoints != null && linepoints.size() > 0) {
                mTraceoverlay.add(linepoints);
                // 添加纠偏后里程
                mTraceoverlay.setDistance(mTraceoverlay.getDistance() + distance);
                showMapMarker(linepoints.get(linepoints.size() - 1));
            }

        } else if (lineId == 2) {
            if (linepoints != null && linepoints.size() > 0) {
                // 画出原轨迹
                mAMap.addPolyline(new PolylineOptions().color(Color.RED).width(40).addAll(
                        linepoints));
            }
        }
    }

    @Override
    public void refreshTrajectory(List<WarnBean> data) {
        if (data != null && data.size() > 0) {
            drawSportLine(data);
        }
    }

    @Override
    public void refreshChartData(List<WarnBean> data, int type) {
        Logger.d("refreshChartData " + data.size());
        setChartData(data, critical, type);
    }
}
