/*
 * Drives a detail screen for one earnest record. It loads the record, loads the evaluation tags
 * for it, submits the chosen tags and submits the record itself, each as an RxJava request to the
 * model whose result goes to the view or to a toast. Every request fetches on the io scheduler, is
 * observed on the Android main thread, is bound to the view's lifecycle, and sends errors to the
 * injected RxErrorHandler, so each onNext only handles a delivered response. A code of 200 counts
 * as success, and any other code shows the server's message. The earnestId field links two calls:
 * loadEvaluationTags stores it and submitEvaluation sends it, so tags must be loaded first or the
 * int default 0 is sent.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestDetailResponse;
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

public class EarnestDetailPresenter extends BasePresenter<EarnestDetail.Model, EarnestDetail.View2> {
    /**
     * Passed to every ErrorHandleSubscriber below, so request errors are handled there and never
     * reach onNext.
     */
    private RxErrorHandler rxErrorHandler;
    /**
     * Id of the record whose tags were last requested; written by loadEvaluationTags and read by
     * submitEvaluation, 0 until the first write.
     */
    private int earnestId;

    public EarnestDetailPresenter(EarnestDetail.Model model, EarnestDetail.View2 rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * The loading indicator is shown here and hidden only in handleDetail, that is, only once a
     * response is delivered.
     */
    public void loadDetail(String earnestId) {
        mRootView.showLoading();
        // The first subscribeOn puts the fetch on the io scheduler; the second only decides where
        // doOnSubscribe runs (the main thread), and observeOn brings the result back to the main
        // thread for the view calls.
        mModel.fetchEarnestDetail(earnestId).subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> onLoadDetailSubscribe(disposable))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<EarnestDetailResponse>(rxErrorHandler) {
                @Override
                public void onNext(EarnestDetailResponse value) {
                    handleDetail(value);
                }

                // Hides the loading indicator before any check, so it is cleared for empty, failed
                // and successful responses alike.
                public void handleDetail(EarnestDetailResponse response){
                    mRootView.hideLoading();
                    // ObjectUtils.isEmpty also returns true for null, so a missing response is
                    // reported as a network error and nothing reaches the view.
                    if (ObjectUtils.isEmpty(response)){
                        ToastUtils.showShort("网络错误");
                        return;
                    }
                    if (response.getCode() == 200){
                        mRootView.showEarnestDetail(response.getData());
                    }else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
            });
    }

    /**
     * Only the id and the global user id go into the request; userName, userUrl, userType and
     * tagBeans are passed through unchanged to showTagSelection with the fetched tags.
     */
    public void loadEvaluationTags(int id, String userName, String userUrl, String userType, List<TagBean> tagBeans){
        // Stored before the request starts, so a later submitEvaluation uses this id even if the
        // tag request fails.
        earnestId = id;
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
                                          // Each EvaluationInfo becomes a TagBean: id kept, title
                                          // as the tag text, userCount as the number, and selected
                                          // when myCount is above 0 (myCount 2 gives selected, 0
                                          // gives not selected).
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

                                          mRootView.showTagSelection(beans, tagBeans, userName, userUrl, userType);
                                      }else {
                                          ToastUtils.showShort(response.getMessage());
                                      }
                                  }
                              }
                          });
    }

    /**
     * Run by doOnSubscribe on the main thread when the detail request starts; its body is empty,
     * so subscribing has no side effect.
     */
    private static void onLoadDetailSubscribe(Disposable disposable) throws Exception{}

    private static void onLoadTagsSubscribe(Disposable disposable) throws Exception{}

    public void submitEvaluation(String userId, List<TagBean> tagBeans){
        // Nothing is sent unless ObjectUtils.isNotEmpty accepts the list; otherwise a message is shown.
        if (ObjectUtils.isNotEmpty(tagBeans)){
            StringBuilder sb = new StringBuilder();
            for (TagBean bean: tagBeans){
                sb.append(bean.getId());
                sb.append(",");
            }
            // Drops the trailing comma: ids 3 and 7 build "3,7," and become "3,7". The list is
            // non-empty here, so sb always ends with a comma to remove.
            String result = sb.toString().substring(0, sb.length() - 1);
            // Sends the joined ids with the caller's userId and the stored earnestId.
            mModel.updateEarnestDetail(userId, result, earnestId).subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> onSubmitEvaluationSubscribe(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                                  @Override
                                  public void onNext(BaseResponse value) {
                                    handleResult(value);
                                  }

                                  public void handleResult(BaseResponse baseResponse){
                                      if (ObjectUtils.isEmpty(baseResponse)){
                                          ToastUtils.showShort("网络错误");
                                      }else {
                                          if (baseResponse.getCode() == 200){
                                              // On success the view leaves editing and is given
                                              // the caller's own tag list, not a list from the
                                              // server.
                                              mRootView.finishEditing();
                                              mRootView.showTags(tagBeans);
                                          }else {
                                              ToastUtils.showShort(baseResponse.getMessage());
                                          }
                                      }
                                  }
                              });
        }else {
            ToastUtils.showShort("评价为空");
        }
    }

    private static void onSubmitEvaluationSubscribe(Disposable disposable) throws Exception{}

    /**
     * Unlike submitEvaluation, this shows the loading indicator, and success is reported only
     * through dismissProgress.
     */
    public void submitEarnest(String earnestId, int type, String buddyHouseId){
        mRootView.showLoading();
        mModel.submitEvaluation(earnestId, type, buddyHouseId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubmitEarnestSubscribe(disposable))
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
                                mRootView.dismissProgress();
                            }else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                    }
                });
    }

    private static void onSubmitEarnestSubscribe(Disposable disposable) throws Exception{}
}
