/*
 * Supports a publish screen. uploadImages sends each picked file to Qiniu storage on its own
 * thread and, once as many uploads have succeeded as files were given, hands the resulting URLs to
 * the view as a MultiImageResponse. publishCircle submits the finished form with retries, and
 * loadAreas fills province and city pickers from a bundled JSON asset. loadDateTags turns a server
 * list into a single-choice PickerDialog, and checkPublishRight tells the view whether publishing
 * is allowed. payOrder and payOrderInWebView fetch payment details for a price and open them
 * either through a VIEW intent or in PayWebViewActivity. imageCount and uploadedUrls are shared
 * between uploadImages and the upload callbacks, so each new batch resets both before any upload
 * starts.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCirclePresenter extends BasePresenter<AreaContract.Model, AreaContract.View2> {
    private RxErrorHandler errorHandler;

    public PublishCirclePresenter(AreaContract.Model model, AreaContract.View2 rootView,
                                  RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * A single UploadManager is reused for every upload this presenter starts.
     */
    private UploadManager uploadManager = new UploadManager();
    /**
     * The size of the current batch. The upload callback compares the number of collected URLs
     * against it to detect when the batch is finished.
     */
    private int imageCount;
    /**
     * URLs from successful uploads, in completion order rather than the order of the files passed
     * in, since each upload runs on its own thread.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Loading is shown before any upload starts. For an empty list no upload begins, so showImages
     * is never called.
     */
    public void uploadImages(List<File> files) {
        mRootView.showLoading();
        imageCount = files.size();
        // A fresh list is assigned so that URLs from an earlier batch do not count toward this
        // one.
        uploadedUrls = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            uploadImage(files.get(i).getAbsolutePath());
        }
    }

    /**
     * Each path gets its own thread, which calls UploadManager.put with a null key, the upload
     * token stored in GlobalUserInfoEntity, and null upload options.
     */
    private void uploadImage(final String path) {
        new Thread() {
            @Override
            public void run() {
                uploadManager.put(path,
                        null,
                        GlobalUserInfoEntity.getInstance().getUploadImgToken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key,
                                                 ResponseInfo info,
                                                 JSONObject res) {
                                // A null result JSON is treated as a failed upload: the current
                                // dialog is dismissed and a network-error toast is shown, and this
                                // file adds no URL.
                                if (res == null) {
                                    CommonDialog.dismissCurrentDialog();
                                    ToastUtils.showShort("网络错误");
                                    return;
                                }
                                try {
                                    // The key from the reply is appended to a fixed CDN base to
                                    // form the image URL. If the reply has no key field, getString
                                    // throws JSONException, and the catch below means this file
                                    // adds nothing.
                                    uploadedUrls.add("http://cdn.example/" +
                                            res.getString("key"));
                                    // Exact equality marks the last upload of the batch. With
                                    // three files, the third successful callback brings the size
                                    // to 3 and triggers showImages once.
                                    if (uploadedUrls.size() == imageCount) {
                                        CommonDialog.dismissCurrentDialog();
                                        MultiImageResponse response =
                                                new MultiImageResponse();

                                        // Data is an inner class, so it has to be created through
                                        // the response instance.
                                        MultiImageResponse.Data data =
                                                response.new Data();

                                        data.setImagePaths(uploadedUrls);

                                        response.setData(data);

                                        mRootView.showImages(response);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        null);
            }
        }.start();

    }

    /**
     * Loading is shown here and hidden either in the response handler or in onError.
     */
    public void publishCircle(HashMap<String, Object> form) {
        mRootView.showLoading();
        // checkNetwork turns an empty response into an exception, so retryWhen treats it like a
        // failed request. RetryWithDelay(3, 2) resubscribes up to three more times with a 2-second
        // delay before the error reaches onError.
        mModel.submitForm(form)
                                     .doOnNext(baseResponse -> checkNetwork(baseResponse))
                                     .retryWhen(new RetryWithDelay(3, 2))
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                     .subscribe(new ErrorHandleSubscriber<BaseResponse>(
                                             errorHandler) {
                                         @Override
                                         public void onNext(BaseResponse baseResponse) {
                                             handlePublishResponse(baseResponse);
                                         }

                                         // Hides loading and shows a generic error toast before
                                         // passing the error to the shared RxErrorHandler through
                                         // super.
                                         @Override
                                         public void onError(Throwable t) {
                                             mRootView.hideLoading();
                                             ToastUtils.showShort("未知错误");
                                             super.onError(t);
                                         }

                                         public void handlePublishResponse(
                                                 BaseResponse baseResponse) {
                                             mRootView.hideLoading();
                                             // Code 200 shows a success toast and notifies the
                                             // view; any other code shows the server's message,
                                             // and an empty response shows a network-error toast.
                                             if (ObjectUtils.isNotEmpty(baseResponse)) {
                                                 if (baseResponse.getCode() == 200) {
                                                     ToastUtils.showShort("发布成功");
                                                     mRootView.onPublishSuccess();
                                                 } else {
                                                     ToastUtils.showShort(baseResponse.getMessage());
                                                 }
                                             } else {
                                                 ToastUtils.showShort("网络错误");
                                             }

                                         }
                                     });
    }

    // An empty response becomes an error so that the request is retried.
    private static void checkNetwork(BaseResponse response) throws Exception {
        // Throwing inside doOnNext sends the stream to retryWhen instead of onNext.
        if (ObjectUtils.isEmpty(response)) {
            throw new RuntimeException("网络错误");
        }
    }

    /**
     * Reads the bundled area0.json synchronously on the calling thread and parses it with Gson.
     * The same data list is passed to both showProvinces and showCities.
     */
    public void loadAreas() {
        String areaList = StorageUtils.readAssetAsString(
                mRootView.currentActivity(), "area0.json");
        AllAreaResponse response = new Gson().fromJson(areaList, AllAreaResponse.class);

        mRootView.showProvinces(response.getData().getDataList());
        mRootView.showCities(response.getData().getDataList());
    }

    /**
     * Requests simple data with the argument 11 and shows the date-time list it returns as a
     * single-choice picker.
     */
    public void loadDateTags() {
        mModel.fetchSimpleData(11).subscribeOn(Schedulers.io())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new ErrorHandleSubscriber<SimpleDataResponse>(
                                                errorHandler) {
                                            @Override
                                            public void onNext(SimpleDataResponse response) {
                                                handleTagsResponse(response);
                                            }

                                            public void handleTagsResponse(
                                                    SimpleDataResponse response) {
                                                // Loading is hidden for every response, even though
                                                // this method does not show it.
                                                mRootView.hideLoading();
                                                if (ObjectUtils.isEmpty(response)) {
                                                    ToastUtils.showShort("网络错误");
                                                    return;
                                                }
                                                if (response.getCode() == 200) {
                                                    // Each entry keeps its id and title as a TagBean, in
                                                    // the order the server returned them.
                                                    List<TagBean> tagBeanList = new ArrayList<>();

                                                    for (SimpleDataResponse.SimpleData data :
                                                            response.getData().getDateTimeList()) {
                                                        TagBean bean = new TagBean();

                                                        bean.setId(data.getId());
                                                        bean.setTag(data.getTitle());

                                                        tagBeanList.add(bean);
                                                    }

                                                    // The current activity is cast to
                                                    // PickerDialog.TagSelectCallback to receive the
                                                    // choice, so it must implement that interface or the
                                                    // cast throws ClassCastException.
                                                    PickerDialog
                                                            pickerDialog = new PickerDialog(
                                                            mRootView.currentActivity(),
                                                            R.layout.dialog_job_select);

                                                    pickerDialog.showSingleChoice(
                                                            tagBeanList, "约会时间",
                                                            (PickerDialog.TagSelectCallback) mRootView.currentActivity());
                                                } else {
                                                    ToastUtils.showShort(response.getMessage());
                                                }
                                            }
                                        });
    }

    /**
     * Tells the view whether publishing is allowed by passing true or false to setLoadingState. No
     * loading indicator is shown or hidden here.
     */
    public void checkPublishRight() {
        mModel.fetchBase().subscribeOn(Schedulers.io())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new ErrorHandleSubscriber<BaseResponse>(
                                                errorHandler) {
                                            @Override
                                            public void onNext(BaseResponse baseResponse) {
                                                handleRightResponse(baseResponse);
                                            }

                                            public void handleRightResponse(
                                                    BaseResponse baseResponse) {
                                                // Code 200 allows publishing, any other code refuses
                                                // it, and an empty response only shows a
                                                // network-error toast without changing the view's
                                                // state.
                                                if (ObjectUtils.isNotEmpty(baseResponse)) {
                                                    if (baseResponse.getCode() == 200) {
                                                        mRootView.setLoadingState(true);
                                                    } else {
                                                        mRootView.setLoadingState(false);
                                                        // The server's message is shown only when the stored
                                                        // sex is 0. Login sets 1 for gender "G" and 0
                                                        // otherwise, so for "G" a refusal is silent.
                                                        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                                                            ToastUtils.showShort(baseResponse.getMessage());
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showShort("网络错误");
                                                }
                                            }
                                        });
    }

    /**
     * Requests payment info for the price with the fixed type string "20001", then opens the
     * returned allUrl with an android.intent.action.VIEW intent, leaving the payment page to
     * whichever app handles that URL.
     */
    public void payOrder(float price) {
        mModel.fetchServicePayInfo(
                price, "20001").subscribeOn(Schedulers.io())
                                 .doOnSubscribe(disposable -> {
                                 })
                                 .subscribeOn(AndroidSchedulers.mainThread())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                 .subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(
                                         errorHandler) {

                                     @Override
                                     public void onNext(ServicePayInfoResponse response) {
                                         handlePayResponse(response);
                                     }

                                     public void handlePayResponse(ServicePayInfoResponse response) {
                                         mRootView.hideLoading();
                                         // A null or empty response returns early after a
                                         // network-error toast.
                                         if (ObjectUtils.isEmpty(response)) {
                                             ToastUtils.showShort("网络错误");
                                             return;
                                         }

                                         // Success is any positive code, the same rule as in the
                                         // web-view payment path; other codes show the server's
                                         // message.
                                         if (response.getCode() > 0) {

                                             Intent action = new Intent();
                                             action.setAction(
                                                     "android.intent.action.VIEW");
                                             Uri url = Uri.parse(
                                                     response.getData().getAllUrl());
                                             action.setData(url);
                                             ArmsUtils.startActivity(action);

                                         } else {
                                             ToastUtils.showShort(response.getMessage());
                                         }
                                     }

                                 });
    }

    /**
     * Same request, but with the type string "10001". Here the result opens PayWebViewActivity for
     * a result instead of firing a VIEW intent.
     */
    public void payOrderInWebView(float price) {
        mModel.fetchServicePayInfo(
                price, "10001").subscribeOn(Schedulers.io())
                                 .doOnSubscribe(disposable -> {
                                 })
                                 .subscribeOn(AndroidSchedulers.mainThread())
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                 .subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(
                                         errorHandler) {

                                     @Override
                                     public void onNext(ServicePayInfoResponse response) {
                                         handlePayWebResponse(response);
                                     }

                                     public void handlePayWebResponse(
                                             ServicePayInfoResponse response) {
                                         mRootView.hideLoading();
                                         if (ObjectUtils.isEmpty(response)) {
                                             ToastUtils.showShort("网络错误");
                                             return;
                                         }

                                         if (response.getCode() > 0) {
                                             Intent intent =
                                                     new Intent(
                                                             mRootView.currentActivity(),
                                                             PayWebViewActivity.class);

                                             // The whole data object is passed as the payInfo
                                             // extra, so its class must be Serializable or
                                             // Parcelable for this putExtra call to compile.
                                             intent.putExtra("payInfo",
                                                     response.getData());

                                             // The current activity starts the payment screen with
                                             // request code 4001, and must match that code when
                                             // the result comes back.
                                             ArmsUtils.startActivityForResult(
                                                     mRootView.currentActivity(),
                                                     intent, 4001);
                                         } else {
                                             ToastUtils.showShort(response.getMessage());
                                         }
                                     }
                                 });
    }
}
