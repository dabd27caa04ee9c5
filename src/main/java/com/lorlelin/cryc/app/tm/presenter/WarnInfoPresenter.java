/*
 * Fetches the details of one alarm and marks an SOS alarm as read, then passes each successful
 * result to the attached view. Both requests go through the shared ApiService, are scheduled by
 * RxUtil.rxSchedulerHelper bound to the calling activity, and finish in a BaseObserver whose
 * onSuccess forwards the entity to mView. No onException is overridden here, so failures are
 * handled only by BaseObserver's default behaviour.
 */
package com.lorlelin.cryc.app.tm.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lorlelin.cryc.app.retrofit2.BaseObserver;
import com.lorlelin.cryc.app.tm.contract.WarnInfoContract;
import com.lorlelin.cryc.app.tm.entity.WarnBean;
import com.lorlelin.cryc.app.tm.entity.WarnInfoEntity;
import com.lorlelin.cryc.app.tm.model.WarnModel;
import com.lorlelin.cryc.app.tm.mvp.BasePresenter;
import com.lorlelin.cryc.app.tm.repository.ApiServer;
import com.lorlelin.cryc.app.util.RxUtil;

public class WarnInfoPresenter extends BasePresenter<WarnInfoContract.View> implements WarnInfoContract.Presenter {
    /**
     * 获取报警信息
     *
     * @param rxSupport {@linkplain RxAppCompatActivity Activity}
     * @param id        报警id
     */
    @Override
    public void getWarnInfo(RxAppCompatActivity rxSupport, String id) {
        // The id is sent as the collectId query parameter of GET haep/collectInfo.
        ApiServer.getApiService()
                .getWarnInfo(id)
                .compose(RxUtil.rxSchedulerHelper(rxSupport, true))
                .subscribe(new BaseObserver<WarnInfoEntity>() {
                    @Override
                    public void onSuccess(WarnInfoEntity entity) {
                        mView.displayViewData(entity);
                    }
                });
    }

    /**
     * 检查标记Sos信息已读
     *
     * @param rxSupport {@linkplain RxAppCompatActivity Activity}
     * @param id        sos报警id
     */
    @Override
    public void checkReadSos(RxAppCompatActivity rxSupport, String id) {
        // The id is wrapped in a WarnModel and sent as the request body of PUT haep/sosAlarm; the
        // WarnBean the server returns drives the view's SOS state.
        ApiServer.getApiService()
                .readWarnSos(new WarnModel(id))
                .compose(RxUtil.rxSchedulerHelper(rxSupport, true))
                .subscribe(new BaseObserver<WarnBean>() {
                    @Override
                    public void onSuccess(WarnBean entity) {
                        mView.updateSosState(entity);
                    }
                });
    }
}
