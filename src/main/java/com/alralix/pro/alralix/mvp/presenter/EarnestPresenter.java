/*
 * Drives a screen listing earnest records by status, plus tag evaluation and edits on one record.
 * loadEarnest fills the list; loadEvaluationTags and submitEvaluation work as a pair through the
 * earnestId field, which the first stores and the second sends; submitEarnest, updateEarnest and
 * deleteEarnest each send one change. All requests share one pipeline: fetch on the io scheduler,
 * doOnSubscribe on the main thread, results on the main thread, bound to the view's lifecycle,
 * errors to the RxErrorHandler. A code of 200 is success; any other code toasts the server
 * message, and an empty or null response toasts a network error.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EarnestPresenter extends BasePresenter<EarnestEvaluate.Model, EarnestEvaluate.View2> {
    private RxErrorHandler rxErrorHandler;
    /**
     * Id from the last loadEvaluationTags call, sent by submitEvaluation; it stays 0 if tags were
     * never loaded.
     */
    private int earnestId;

    public EarnestPresenter(EarnestEvaluate.Model model, EarnestEvaluate.View2 rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * The status is passed to the model as given; the loading indicator shown here is hidden only
     * when a response arrives.
     */
    public void loadEarnest(int status){
        mRootView.showLoading();
        // The first subscribeOn decides that the fetch runs on io; the later
        // subscribeOn(mainThread) only moves doOnSubscribe to the main thread, and observeOn puts
        // handleEarnest on the main thread.
        mModel.fetchEarnest(status).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadEarnestSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EarnestResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(EarnestResponse value) {
                        handleEarnest(value);
                    }

                    public void handleEarnest(EarnestResponse response){
                        // Hidden before the checks, so every delivered response clears the
                        // indicator whatever its code.
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)){
                            ToastUtils.showShort("网络错误");
                        }else {
                            if (response.getCode() == 200){
                                // The reported total decides: a total of 0 or below shows the
                                // no-data state and the view never gets the response; otherwise
                                // the whole response is handed over.
                                if (response.getData().getTotal() <= 0){
                                    mRootView.showNoData(true);
                                }else {
                                    mRootView.showNoData(false);
                                    mRootView.showEarnest(response);
                                }
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    public void loadEvaluationTags(int id, String userName, String userUrl, String userType, List<TagBean> tagBeans){
        // Set before the request, so the next submitEvaluation targets this id even when the tag
        // request fails.
        earnestId = id;
        // The request uses the globally stored user id; the name, url, type and tag list arguments
        // are only forwarded to the view.
        mModel.fetchEvaluation(GlobalUserInfoEntity.getInstance().getUserId(), id).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onLoadTagsSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(EvaluationResponse value) {
                        handleEvaluation(value);
                    }

                    public void handleEvaluation(EvaluationResponse response){
                        if (ObjectUtils.isEmpty(response)){
                            ToastUtils.showShort("网络错误");
                        }else {
                            if (response.getCode() == 200){
                                // Maps each EvaluationInfo to a TagBean with its id, title and
                                // userCount; selected is true when myCount is above 0, e.g.
                                // myCount 1 gives selected and 0 gives not selected.
                                List<TagBean> beans = new ArrayList<>();
                                for (EvaluationResponse.EvaluationInfo info: response.getData().getDataList()){
                                    TagBean bean = new TagBean();
                                    bean.setId(info.getId());
                                    bean.setTag(info.getTitle());
                                    bean.setNum(info.getUserCount());
                                    if (info.getMyCount() > 0){
                                        bean.setSelected(true);
                                    }else {
                                        bean.setSelected(false);
                                    }
                                    beans.add(bean);
                                }

                                // Gives the view both the fetched tags and the caller's tagBeans,
                                // unchanged, with the user details.
                                mRootView.showTagSummary(beans, tagBeans, userName, userUrl, userType);
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onLoadTagsSubscribe(Disposable disposable) throws Exception{}

    public void submitEvaluation(String userId, List<TagBean> tagBeans){
        // Only a list accepted by ObjectUtils.isNotEmpty is sent; anything else shows a message and makes no request.
        if (ObjectUtils.isNotEmpty(tagBeans)){
            // Joins the tag ids into one comma-separated string for updateEarnest.
            StringBuilder sb = new StringBuilder();
            for (TagBean bean: tagBeans){
                sb.append(bean.getId());
                sb.append(",");
            }
            // Removes the last comma: ids 4, 9 and 12 build "4,9,12," and become "4,9,12". The
            // non-empty check above means the builder always ends with a comma.
            String result = sb.toString().substring(0, sb.length() - 1);
            // The record id comes from the earnestId field, not from an argument, so
            // loadEvaluationTags must have run first.
            mModel.updateEarnest(userId, result, earnestId).subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> onSubmitEvaluationSubscribe(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                                   @Override
                                   public void onNext(BaseResponse value) {
                                       handleResult(value);
                                   }

                                   public void handleResult(BaseResponse baseResponse) {
                                       if (ObjectUtils.isEmpty(baseResponse)) {
                                           ToastUtils.showShort("网络错误");
                                       } else {
                                           if (baseResponse.getCode() == 200) {
                                               // On success only the progress is dismissed; the
                                               // list and tags are not reloaded here.
                                               mRootView.dismissProgress();
                                           } else {
                                               ToastUtils.showShort(baseResponse.getMessage());
                                           }
                                       }
                                   }
                               });
        }else {
            ToastUtils.showShort("评价为空");
        }
    }

    /**
     * Logs when the request is subscribed; the hooks for the submit, update and delete requests
     * log the same text, so the log line alone does not show which request started.
     */
    private static void onSubmitEvaluationSubscribe(Disposable disposable) throws Exception{
        Log.d("AlraLix", "give evaluate");
    }

    /**
     * Status and partner are sent to the model's submitEvaluation as given.
     */
    public void submitEarnest(String earnestId, int status, String partner){
        mRootView.showLoading();
        mModel.submitEvaluation(earnestId, status, partner).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubmitEarnestSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        handleResult(value);
                    }

                    public void handleResult(BaseResponse baseResponse) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(baseResponse)) {
                            ToastUtils.showShort("网络错误");
                        } else {
                            if (baseResponse.getCode() == 200) {
                                // Like updateEarnest and deleteEarnest, success is reported only
                                // through finishEditing, so that callback does not say which
                                // change was made.
                                mRootView.finishEditing();
                            } else {
                                ToastUtils.showShort(baseResponse.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onSubmitEarnestSubscribe(Disposable disposable) throws Exception{
        Log.d("AlraLix", "give evaluate");
    }

    /**
     * Sends the record id and type through the model's submitEarnest; success, like delete, only
     * calls finishEditing.
     */
    public void updateEarnest(int earnestId, String type){
        mRootView.showLoading();
        mModel.submitEarnest(earnestId, type).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUpdateEarnestSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        handleResult(value);
                    }

                    public void handleResult(BaseResponse response){
                        // Hiding comes first, so the indicator is cleared on every delivered
                        // response.
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)){
                            ToastUtils.showShort("网络错误");
                        }else {
                            if (response.getCode() == 200){
                                mRootView.finishEditing();
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onUpdateEarnestSubscribe(Disposable disposable) throws Exception {
        Log.d("AlraLix", "give evaluate");
    }

    /**
     * Takes the id as a String, while updateEarnest takes an int.
     */
    public void deleteEarnest(String earnestId){
        mRootView.showLoading();
        mModel.deleteEarnest(earnestId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onDeleteEarnestSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        handleResult(value);
                    }

                    public void handleResult(BaseResponse response){
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)){
                            ToastUtils.showShort("网络错误");
                        }else {
                            if (response.getCode() == 200){
                                mRootView.finishEditing();
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onDeleteEarnestSubscribe(Disposable disposable) throws Exception{
        Log.d("AlraLix", "give evaluate");
    }

    /**
     * Run by doOnSubscribe when loadEarnest's request starts; the body is empty, so nothing
     * happens on subscribe.
     */
    private static void onLoadEarnestSubscribe(Disposable disposable) throws Exception{}
}
