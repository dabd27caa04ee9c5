/*
 * Loads unhandled or handled alarm lists for a numeric alarm type and gives each list to the view
 * with a summary line. In that summary, the item count is drawn in a highlight colour. Each
 * request is scheduled through RxUtil against the calling fragment. On success, the presenter
 * hides the network-error view, formats one of the Chinese templates with the list size, and
 * colours the digits with a span. It then calls initWarnList with a list code that encodes both
 * state and type. On any exception, only the error view is shown and the list is left as it was.
 */
package com.lorlelin.cryc.app.tm.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.WarnContract;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

import java.util.List;

public class WarnPresenter extends BasePresenter<WarnContract.View> implements WarnContract.Presenter {

    /**
     * Each template holds one %d for the list size. The position of that %d decides where the
     * colour span starts.
     */
    private final String preF;//体温预警
    private final String preFh;//历史体温预警
    private final String newF;//24小时内新增告警
    private final String lastF;//持续告警
    private final String tmpF;//历史体温告警
    private final String sosF;//SOS告警
    private final String sosFh;//历史SOS告警
    private int countColor;

    public WarnPresenter() {
        preF = "%d条体温预警";
        preFh = "%d条历史体温预警";
        newF = "24小时内新增%d条体温告警";
        lastF = "%d条持续体温告警";
        tmpF = "%d条历史体温告警";
        sosF = "%d条SOS告警";
        sosFh = "%d条历史SOS告警";
        // The colour is parsed once here and reused for every count span.
        countColor = Color.parseColor("#F23A3A");
    }

    @Override
    public void getWarnUnhandled(RxFragment rxSupport, int type) {
        ApiServer.getApiService()
                .getWarn(type + "")
                .compose(RxUtil.rxSchedulerHelper(rxSupport, true))
                .subscribe(new BaseObserver<List<WarnBean>>() {
                    @Override
                    public void onSuccess(List<WarnBean> list) {
                        // Clearing the error view first removes the overlay left by an earlier
                        // failed load.
                        mView.showNetworkError(View.GONE);
                        String text;
                        SpannableString ss;
                        // Types 1 to 4 map to list codes 11, 12, 14 and 13, so type 3 gives 14 and
                        // type 4 gives 13. Any other type hides the error view and updates no
                        // list.
                        switch (type) {
                            case 1:
                                text = String.format(preF, list.size());
                                ss = new SpannableString(text);
                                // The count starts the text, so the span runs from 0 to the
                                // count's digit length. For example, 5 items give "5条体温预警" with
                                // span 0..1, and 120 items give span 0..3.
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(11, list, ss);
                                break;
                            case 2:
                                text = String.format(newF, list.size());
                                ss = new SpannableString(text);
                                // In this template the number follows seven characters
                                // ("24小时内新增"), so the span is offset by 7. For example, 12 items
                                // give "24小时内新增12条体温告警" with span 7..9, covering "12".
                                ss.setSpan(new ForegroundColorSpan(countColor), 7, String.valueOf(list.size()).length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(12, list, ss);
                                break;
                            case 3:
                                text = String.format(sosF, list.size());
                                ss = new SpannableString(text);
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(14, list, ss);
                                break;
                            case 4:
                                text = String.format(lastF, list.size());
                                ss = new SpannableString(text);
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(13, list, ss);
                                break;
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        // The error view is shown on any failure reason, and the current list data
                        // is not cleared.
                        mView.showNetworkError(View.VISIBLE);
                    }
                });
    }

    @Override
    public void getWarnHandled(RxFragment rxSupport, int type) {
        ApiServer.getApiService()
                .getWarnHandled(type + "")
                .compose(RxUtil.rxSchedulerHelper(rxSupport, true))
                .subscribe(new BaseObserver<List<WarnBean>>() {
                    @Override
                    public void onSuccess(List<WarnBean> list) {
                        mView.showNetworkError(View.GONE);
                        String text;
                        SpannableString ss;
                        // Handled history supports only types 1 to 3, which map to codes 21, 22
                        // and 23. Every template here begins with the count, so each span starts
                        // at 0.
                        switch (type) {
                            case 1:
                                text = String.format(preFh, list.size());
                                ss = new SpannableString(text);
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(21, list, ss);
                                break;
                            case 2:
                                text = String.format(tmpF, list.size());
                                ss = new SpannableString(text);
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(22, list, ss);
                                break;
                            case 3:
                                text = String.format(sosFh, list.size());
                                ss = new SpannableString(text);
                                ss.setSpan(new ForegroundColorSpan(countColor), 0, String.valueOf(list.size()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mView.initWarnList(23, list, ss);
                                break;
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        mView.showNetworkError(View.VISIBLE);
                    }
                });
    }
}
