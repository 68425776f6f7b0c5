/*
 * Drives the evaluation screen for one info entry: it loads the entry's detail and tag list,
 * submits chosen tags, follows or blacklists the entry, and starts a payment. Every request
 * follows one pattern. The model returns an Observable that runs on the io scheduler, is delivered
 * on the main thread, is bound to the view's lifecycle, and ends in an ErrorHandleSubscriber. That
 * subscriber's onNext checks for an empty response, then for code 200, and otherwise toasts the
 * server message. Stream errors go to the shared RxErrorHandler instead of these handlers, and the
 * current user's id comes from the GlobalUserInfoEntity singleton.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EvaluationPresenter extends BasePresenter<EvaluationDetail.Model, EvaluationDetail.View2> {
    /**
     * Shared by every subscriber below; ErrorHandleSubscriber passes onError to it, so a failed
     * request never reaches the onNext handlers.
     */
    private RxErrorHandler errorHandler;

    public EvaluationPresenter(EvaluationDetail.Model model, EvaluationDetail.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Fetches the detail for infoId as the current user and passes it to the view on code 200.
     * Loading is shown before the request and hidden on both the empty path and the coded path,
     * after the view has been updated.
     */
    public void loadEvaluationDetail(int infoId) {
        mRootView.showLoading();
        // The first subscribeOn, nearest the source, decides where the request runs (io). The
        // later main-thread subscribeOn only governs the empty doOnSubscribe hook. Every request
        // in this class repeats this chain shape.
        mModel.fetchEvaluationDetail(GlobalUserInfoEntity.getInstance().getUserId(), infoId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationDetailResponse>(errorHandler) {
                    @Override
                    public void onNext(EvaluationDetailResponse evaluationDetailResponse) {
                        handleDetail(evaluationDetailResponse);
                    }

                    private void handleDetail(EvaluationDetailResponse evaluationDetailResponse) {
                        // ObjectUtils.isEmpty is true for null, so a missing response also shows
                        // the network-error toast and stops the spinner.
                        if (ObjectUtils.isEmpty(evaluationDetailResponse)) {
                            mRootView.hideLoading();
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (evaluationDetailResponse.getCode() == 200) {
                            mRootView.showEvaluationDetail(evaluationDetailResponse);
                        } else {
                            ToastUtils.showShort(evaluationDetailResponse.getMessage());
                        }
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * Sends infoId and evaluationId through the model's updateEvaluation call and reports the
     * outcome only by toast; nothing on the view changes and no loading indicator is used.
     */
    public void addToBlacklist(int infoId, int evaluationId) {
        mModel.updateEvaluation(infoId, evaluationId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleBlacklist(baseResponse);
                    }

                    private void handleBlacklist(BaseResponse evaluationDetailResponse) {
                        if (ObjectUtils.isEmpty(evaluationDetailResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (evaluationDetailResponse.getCode() == 200) {
                            ToastUtils.showShort("加入黑名单成功");
                        } else {
                            ToastUtils.showShort(evaluationDetailResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加关注
     */
    public void toggleCollection(int infoId, int collectionCount) { //请求添加关注
        // collectionCount doubles as the follow flag. Any positive value counts as followed and
        // shows a follow-success dialog, while zero or less only clears the followed state on the
        // view. For example, 1 shows the dialog and calls setFollowed(true), and 0 calls
        // setFollowed(false).
        mModel.deleteEvaluation(infoId, collectionCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleCollection(baseResponse);
                    }

                    private void handleCollection(BaseResponse response) {
                        // Unlike the other handlers, this one checks for null only, with a plain
                        // comparison.
                        if (response == null) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            if (collectionCount > 0)
                                CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                            mRootView.setFollowed(collectionCount > 0);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the evaluation tag list for infoId as the current user; evaluate is forwarded to the
     * model unchanged.
     */
    public void loadTags(int infoId, boolean evaluate) {
        mModel.fetchEvaluationList(GlobalUserInfoEntity.getInstance().getUserId(), infoId, evaluate)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationResponse>(errorHandler) {
                    @Override
                    public void onNext(EvaluationResponse evaluationResponse) {
                        handleTags(evaluationResponse);
                    }

                    private void handleTags(EvaluationResponse evaluationResponse) {
                        if (ObjectUtils.isEmpty(evaluationResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        // A non-200 code returns early, so the view's tags are left as they were.
                        if (evaluationResponse.getCode() != 200) {
                            ToastUtils.showShort(evaluationResponse.getMessage());
                            return;
                        }
                        // Each server entry becomes one TagBean, in server order. The tag text is
                        // the title, the count is userCount, and the tag is preselected when the
                        // current user's own count is above zero: myCount 2 selects it, myCount 0
                        // leaves it unselected.
                        List<TagBean> tags = new ArrayList<>();
                        for (EvaluationResponse.EvaluationInfo evaluationInfo :
                                evaluationResponse.getData().getDataList()) {
                            TagBean tagBean = new TagBean();
                            tagBean.setId(evaluationInfo.getId());
                            tagBean.setTag(evaluationInfo.getTitle());
                            tagBean.setNum(evaluationInfo.getUserCount());
                            if (evaluationInfo.getMyCount() > 0) {
                                tagBean.setSelected(true);
                            } else {
                                tagBean.setSelected(false);
                            }
                            tags.add(tagBean);
                        }
                        mRootView.showTags(tags);
                    }
                });
    }

    /**
     * Nothing happens for a null or empty selection: no request is sent and the evaluate dialog
     * stays open.
     */
    public void submitTags(List<TagBean> selectedList, int infoId) {
        if (ObjectUtils.isNotEmpty(selectedList)) {
            // Joins the ids with a comma after each one and then cuts the last character, so ids 3
            // and 7 build "3,7," and send "3,7". The list is non-empty here, so there is always a
            // trailing comma to cut.
            StringBuilder tagsBuilder = new StringBuilder();
            for (TagBean item :
                    selectedList) {
                tagsBuilder.append(item.getId());
                tagsBuilder.append(",");
            }
            String ids = tagsBuilder.toString().substring(0, tagsBuilder.length() - 1);

            mModel.submitEvaluation(ids, infoId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            handleTagSubmit(baseResponse);
                        }

                        // The dialog is dismissed on any delivered response, whatever its code;
                        // the response itself is not examined.
                        private void handleTagSubmit(BaseResponse baseResponse) {
                            mRootView.dismissEvaluateDialog();
                        }
                    });
        }
    }

    public void onPriceChanged(float price) {

    }

    /**
     * The host activity is cast to PickerDialog.PayToolCallback, so it must implement that
     * interface or this throws ClassCastException. The chosen tool is reported to the activity,
     * not to this presenter.
     */
    public void showPayToolDialog(int infoId) {
        new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_pay_tool_select)
                .showPayTools(infoId, (PickerDialog.PayToolCallback) mRootView.getHostActivity());
    }

    /**
     * Requests payment info for price and infoId, passing the fixed value "10001" to the model
     * unchanged.
     */
    public void payForService(float price, int infoId) {
        mModel.requestPayInfo(price, "10001", infoId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(errorHandler) {
                    @Override
                    public void onNext(ServicePayInfoResponse payInfoResponse) {
                        handlePayInfo(payInfoResponse);
                    }

                    private void handlePayInfo(ServicePayInfoResponse payInfoResponse) {
                        // hideLoading runs first, so the indicator is cleared on every delivered
                        // response, including an empty one.
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(payInfoResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (payInfoResponse.getCode() == 200) {
                            // On success the payment data goes to PayWebViewActivity under the
                            // "payInfo" extra. That activity is started for a result with request
                            // code 4001, which the host activity has to match when it handles the
                            // result.
                            Intent intent = new Intent(mRootView.getHostActivity(), PayWebViewActivity.class);
                            intent.putExtra("payInfo", payInfoResponse.getData());
                            ArmsUtils.startActivityForResult(mRootView.getHostActivity(),
                                    intent, 4001);
                        } else {
                            ToastUtils.showShort(payInfoResponse.getMessage());
                        }
                    }
                });
    }
}
