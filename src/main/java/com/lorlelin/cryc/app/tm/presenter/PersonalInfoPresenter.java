/*
 * Loads a person's profile, GPS track and temperature readings for the view. Temperature readings
 * are reduced to 15-minute maxima over the past 24 hours (flag 1, 96 slots) or the past 7 days
 * (flag 7, 672 slots), and each formatted series is stored in cache under its flag. The
 * activity-bound getPersonTmp serves from cache when it can; otherwise it formats on the calling
 * thread and pushes the result to the view. The other overload formats on a two-thread pool and
 * only fills cache. Every fetch also adds its readings' chart times to a shared set that backs the
 * sorted axis labels.
 */
package com.lorlelin.cryc.app.tm.presenter;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.PersonalInfoContract;
import com.lorlelin.cryc.app.tm.entity.PersonalInfoEntity;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {
    /**
     * Distinct chart times from every temperature fetch so far; nothing clears it, so labels from
     * earlier fetches stay.
     */
    private Set<String> axisValues = new HashSet<>();
    /**
     * Sorted copy of axisValues, rebuilt by refreshValues and handed out by getAxisValues.
     */
    private List<String> resultValues = new ArrayList<>();
    /**
     * Keyed by flag: 1 holds the 24-hour series, 7 the 7-day series. Pool threads and the main
     * thread write it at once, so it is a concurrent map.
     */
    private Map<Integer , List<WarnBean>> cache  = new ConcurrentHashMap<>();
    /**
     * Two threads let a 24-hour job and a 7-day formatting job run at the same time.
     */
    private ExecutorService mService = Executors.newFixedThreadPool(2);
    /**
     * Built without a looper argument, the handler uses the looper of the thread that creates the
     * presenter; messages 1 and 7 push the cached 24-hour or 7-day series to the view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                mView.refreshChartData(cache.get(1),1);
            }
            if(msg.what == 7){
                mView.refreshChartData(cache.get(7),7);
            }
        }
    };

    @Override
    public void getPersonalInfo(RxAppCompatActivity activity, String personId) {
        ApiServer.getApiService().getPersonInfo(personId)
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<PersonalInfoEntity>() {
                    @Override
                    public void onSuccess(PersonalInfoEntity personalInfoEntity) {
                        mView.displayViewData(personalInfoEntity);
                    }
                });
    }

    @Override
    public void getPersonGps(RxAppCompatActivity activity, String personId, long start, long end) {
        ApiServer.getApiService().getPersonGps(personId, start, end)
                .compose(RxUtil.rxSchedulerHelper(activity,true))
                .subscribe(new BaseObserver<List<WarnBean>>() {
                    @Override
                    public void onSuccess(List<WarnBean> warnBeans) {
                        mView.refreshTrajectory(warnBeans);
                    }
                });
    }

    @Override
    public void getPersonTmp(RxAppCompatActivity activity, String personId, int flag) {
        // A cached series for this flag is sent without a request; cache only ever receives keys 1
        // and 7, so any other flag always takes the network branch.
        if(cache.get(flag) != null ){
            if(flag == 1){
                mView.refreshChartData(cache.get(1),flag);
            }
            if(flag == 7){
                mView.refreshChartData(cache.get(7),flag);
            }
        }else{
            ApiServer.getApiService().getPersonTmp(personId, flag)
                    .compose(RxUtil.<List<WarnBean>>rxSchedulerHelper(activity, true))
                    .subscribe(new BaseObserver<List<WarnBean>>() {
                        @Override
                        public void onSuccess(List<WarnBean> warnBeans) {
                            // A null or empty answer leaves the view untouched, so this path never
                            // passes an empty list to the format methods.
                            if(warnBeans != null && warnBeans.size() > 0){
                                for (WarnBean w: warnBeans){
                                    axisValues.add(w.getChartDayTime());
                                }
                                refreshValues();
                                // For a flag other than 1 or 7 the axis labels still update, but
                                // no series is built or sent.
                                if(flag == 1){
                                    mView.refreshChartData(format24HData(warnBeans),flag);
                                }
                                if(flag == 7 ){
                                    mView.refreshChartData(format7Data(warnBeans),flag);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getPersonTmp(String personId , final int flag) {
        ApiServer.getApiService().getPersonTmp(personId, flag)
                .compose(RxUtil.<List<WarnBean>>rxSchedulerHelper())
                .subscribe(new BaseObserver<List<WarnBean>>() {
                    @Override
                    public void onSuccess(final List<WarnBean> warnBeans) {
                        // An answer after detachView finds the pool shut down and is dropped.
                        if(warnBeans != null && warnBeans.size() > 0 && !mService.isShutdown()){
                            for (WarnBean w: warnBeans){
                                axisValues.add(w.getChartDayTime());
                            }
                            refreshValues();
                            // The formatted list is not passed to the view here; it ends up only
                            // in cache, written inside the format method.
                            if(flag == 1){
                                mService.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        format24HData(warnBeans);
                                    }
                                });
                            }
                            if(flag == 7 ){
                                mService.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        format7Data(warnBeans);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live list, not a copy, so its contents change on the next refreshValues.
     */
    public List<String> getAxisValues(){
        return resultValues;
    }
    /**
     * Rebuilds resultValues from scratch from the set, so no label repeats, then sorts the labels
     * in natural string order.
     */
    private void refreshValues(){
        if(resultValues.size() > 0 ){
            resultValues.clear();
        }
        Iterator<String> it = axisValues.iterator();
        while (it.hasNext()){
            resultValues.add(it.next());
        }
        Collections.sort(resultValues);
    }

    public List<WarnBean> format24HData( List<WarnBean> w){
        List<WarnBean> src = new ArrayList<>();
        for(WarnBean ww : w){
            src.add(ww);
        }
        List<WarnBean> out = new ArrayList<>();

        // 96 slots of 15 minutes make 24 hours.
        int size = 96 ;
        if( src.size() == 0 ){
            // With no readings, every slot keeps the value given by new WarnBean(0, label), and
            // the labels match those of the other branch.
            Calendar startDayTime = Calendar.getInstance();
            startDayTime.add(Calendar.HOUR_OF_DAY, -24);
            startDayTime.add(Calendar.MINUTE, -15);
            for(int i = 0 ; i<size ; i++){
                startDayTime.add(Calendar.MINUTE, 15);
                out.add(new WarnBean(0 ,getNodeTime(startDayTime)));
            }
        }else{
            // Both bounds start 15 minutes early because each pass moves them forward before use.
            // Example with now = 10:00: slot 0 spans yesterday 10:00 to 10:15 and is labelled
            // 10:00, and slot 95 spans today 09:45 to 10:00 and is labelled 09:45.
            Calendar startTime = Calendar.getInstance();
            startTime.add(Calendar.HOUR_OF_DAY, -24);
            startTime.add(Calendar.MINUTE, -15);
            Calendar endTime = Calendar.getInstance();
            endTime.add(Calendar.HOUR_OF_DAY, -24);
            Logger.d("start time "+getTestTime(startTime));
            for(int i = 0 ; i<size ;i++){
                startTime.add(Calendar.MINUTE, 15);
                endTime.add(Calendar.MINUTE, 15);
                Logger.d("init time "+getTestTime(startTime)+"==="+getTestTime(endTime));
                WarnBean wb = new WarnBean(0,getNodeTime(startTime));
                for(WarnBean bean : src){
                    // A reading replaces the slot value only when it is strictly greater, so each
                    // slot ends with the highest reading in its window, or with its starting value
                    // if none is higher.
                    if(bean.isIn(startTime,endTime) && bean.getTmp() > wb.getTmp()){
                        wb.setTmp(bean.getTmp());
                    }
                }
                Logger.d("format24HData out "+wb.toString());
                out.add(wb);
            }
        }
        // Each call overwrites the entry for key 1, so the latest series wins.
        cache.put(1 ,out );
        Logger.d("format24HData "+out.size());
        return out;
    }
    private String getNodeTime(Calendar c){
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // the pool may run two format jobs at once.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm" , Locale.getDefault());
        return simpleDateFormat.format(c.getTime());
    }
    private String getTestTime(Calendar c){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm" , Locale.getDefault());
        return simpleDateFormat.format(c.getTime());
    }

    public List<WarnBean> format7Data(List<WarnBean> w){
        List<WarnBean> src = new ArrayList<>();
        for(WarnBean ww : w){
            src.add(ww);
        }
        List<WarnBean> out = new ArrayList<>();

        // 672 slots of 15 minutes make 7 days, stepped the same way as format24HData.
        int size = 96 *7;
        if( src.size() == 0 ){
            Calendar startDayTime = Calendar.getInstance();
            startDayTime.add(Calendar.DAY_OF_YEAR, -7);
            startDayTime.add(Calendar.MINUTE, -15);
            for(int i = 0 ; i<size ; i++){
                startDayTime.add(Calendar.MINUTE, 15);
                out.add(new WarnBean(0 ,getNodeDate(startDayTime)));
            }
        }else{
            // The bounds start at now minus 7 days minus 15 minutes and at now minus 7 days; each
            // pass advances both by 15 minutes, so the last slot ends at the current time.
            Calendar startTime = Calendar.getInstance();
            startTime.add(Calendar.DAY_OF_YEAR, -7);
            startTime.add(Calendar.MINUTE, -15);
            Calendar endTime = Calendar.getInstance();
            endTime.add(Calendar.DAY_OF_YEAR, -7);
            Logger.d("start time "+getTestTime(startTime));
            for(int i = 0 ; i<size ;i++){
                startTime.add(Calendar.MINUTE, 15);
                endTime.add(Calendar.MINUTE, 15);
                // Labels are dates, so the 96 slots of one day share a label. Unless now is
                // exactly midnight, the first and last dates appear only in part, which gives
                // eight distinct labels.
                WarnBean wb = new WarnBean(0,getNodeDate(startTime));
                for(WarnBean bean : src){
                    if(bean.isIn(startTime,endTime) && bean.getTmp() > wb.getTmp()){
                        wb.setTmp(bean.getTmp());
                    }
                }
                out.add(wb);
            }
        }
        cache.put(7,out);
        return out;
    }
    /**
     * Month and day only, with a fresh formatter per call for the same reason as getNodeTime.
     */
    private String getNodeDate(Calendar c){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日" , Locale.getDefault());
        return simpleDateFormat.format(c.getTime());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops cached series and ends the pool's threads. The background overload drops any
        // answer that comes later.
        cache.clear();
        mService.shutdown();
    }
}
