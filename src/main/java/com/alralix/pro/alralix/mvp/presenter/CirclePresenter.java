/*
 * Drives a circle screen. It loads region data from a bundled asset, pages a circle list from the
 * model, posts comments and sign-ups, and uploads one photo, passing each result to the
 * CircleDetail view. Each network call runs on the io scheduler, delivers on the main thread, is
 * tied to the view's lifecycle and sends failures to the shared RxErrorHandler. A delivered answer
 * counts as success only at code 200. An empty answer shows a network-error toast, and any other
 * code shows the server message. The public position field and a first-page counter are the state
 * kept between calls.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentConfig;
import com.alralix.pro.alralix.mvp.model.entity.CommentResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 描    述：圈子的逻辑处理类
 * ================================================
 */
public class CirclePresenter extends BasePresenter<CircleDetail.Model, CircleDetail.View2> implements CircleAdapter.SignUpListener {
    /**
     * Receives the errors of every subscriber built below, since each ErrorHandleSubscriber is
     * constructed with it.
     */
    private RxErrorHandler errorHandler;
    /**
     * Row index given to updateOperateItem when a flag-1 comment call succeeds. It is read when
     * the answer arrives, not when the request starts, so a value changed in between is the one
     * used.
     */
    public int position;
    /**
     * Counts first-page list requests. Each loadCircleList call captures the current count, so an
     * answer can tell whether a newer first page was asked for since.
     */
    private int firstPageRequests;

    public CirclePresenter(CircleDetail.Model model, CircleDetail.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 加载地域数据
     */
    public void loadAreaData() {
        // Reads the bundled area0.json asset and parses it with Gson on the calling thread.
        String jsonString = StorageUtils.readAssetAsString(mRootView.getHostActivity(), "area0.json");
        AllAreaResponse response = new Gson().fromJson(jsonString, AllAreaResponse.class);
        // The same data list is passed to both showProvinces and showCities.
        mRootView.showProvinces(response.getData().getDataList());
        mRootView.showCities(response.getData().getDataList());
    }

    /**
     * 加载圈子列表
     *
     * @param query
     */
    public void loadCircleList(HashMap<String, Object> query) {
        // A copy: the caller's map changes with the next request, while this one is sent and answered.
        HashMap<String, Object> params = new HashMap<>(query);
        // A first page starts a new list (new filters or a refresh): answers to earlier requests are dropped.
        if ((Integer) params.get("start") == 1) firstPageRequests++;
        // Example: two refreshes leave the counter at 2. The first request captured 1, so its late
        // answer fails the check in handleCircleResponse and is ignored. A page-2 request made
        // after them captures 2 and is kept.
        final int listRequest = firstPageRequests;
        mRootView.showLoading();
        // subscribeOn(io) nearest the source runs the fetch off the main thread. The later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread, observeOn delivers
        // results there, and bindToLifecycle disposes the chain when the view's lifecycle ends.
        mModel.fetchCircleList(params)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onCircleSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber(errorHandler) {
              @Override
              public void onNext(Object t) {
                  handleCircleResponse((CircleResponse) t);
              }

              public void handleCircleResponse(CircleResponse response) {
                  mRootView.hideLoading();
                  // hideLoading runs before this check, so a stale answer still calls hideLoading
                  // but never changes the list.
                  if (listRequest != firstPageRequests) return;
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      // The caller must put an Integer under "start". A missing key fails on
                      // unboxing, and another type fails on the cast. Page 1 with no items calls
                      // showNoData. Page 1 with items refreshes the list before showing it.
                      // Later pages are shown without a refresh.
                      if ((Integer) params.get("start") == 1) {
                          if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                              mRootView.showNoData();
                          } else {
                              mRootView.showList();
                              mRootView.showCircleDetail(response);
                          }
                      } else {
                          mRootView.showCircleDetail(response);
                      }
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    /**
     * 根据选择条件过滤列表
     *
     * @param data
     */
    @Override
    public void submit(HashMap<String, Object> data) {
        // Sign-up callback from CircleAdapter. It only forwards the data map to the view's sign-up
        // dialog and makes no request.
        mRootView.showSignUpDialog(data);
    }

    /**
     * 字段有改变
     *
     * @param type
     * @param text
     */
    public void onTextChanged(int type, String text) {
    }

    private static void onCircleSubscribe(Disposable disposable) throws Exception {

    }

    /**
     * 评论
     *
     * @param params
     */
    public void loadCommentList(HashMap<String, Object> params) {
        // Sends a comment-type request. The "flag" entry of params must be an Integer, because it
        // is unboxed when a 200 answer arrives to choose how the answer is shown.
        mModel.submitComment(params)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onCommentSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
              @Override
              public void onNext(BaseResponse response) {
                  handleCommentResponse(response);
              }

              public void handleCommentResponse(BaseResponse response) {
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      // Flag 1 updates the row at position, 2 and 4 update the comment view, and 3
                      // reports sign-up success. Any other value does nothing. Flags 1, 2 and 4
                      // cast the answer to CommentResponse, so the model must emit that subtype
                      // for them.
                      switch ((int) params.get("flag")) {
                          case 1:
                              mRootView.updateOperateItem(((CommentResponse) response).getData(), position);
                              break;
                          case 2:
                          case 4:
                              mRootView.updateComment(((CommentResponse) response).getData());
                              break;
                          case 3:
                              mRootView.showSignUpSuccess();
                              break;
                      }
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    /**
     * 评论
     *
     * @param type
     */
    public void showCommentInput(CommentConfig type) {
        // Opens the view's comment box with 0 as first argument and the given CommentConfig.
        mRootView.showCommentBox(0, type);
    }

    private static void onCommentSubscribe(Disposable disposable) throws Exception {

    }

    public void onPageSelected(int position) {

    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    public void uploadImage(String filePath) {
        mRootView.showLoading();
        // Wraps the single path in a one-element list because the model uploads a list of files.
        List<File> list = new ArrayList<>();
        list.add(new File(filePath));
        mModel.uploadImages(list)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber(errorHandler) {
              @Override
              public void onNext(Object response) {
                  handleUploadResponse((MultiImageResponse) response);
              }

              public void handleUploadResponse(MultiImageResponse response) {
                  // Closes the current CommonDialog before any check, so it is closed on every
                  // delivered answer.
                  CommonDialog.dismissCurrentDialog();
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      if (ObjectUtils.isEmpty(response.getData().getImagePaths())) {
                          ToastUtils.showShort("返回的图片地址为空");
                      } else {
                          // Only the first returned image path is used for the sign-up.
                          mRootView.signUpWithPhoto(response.getData().getImagePaths().get(0));
                      }
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onUploadSubscribe(Disposable disposable) throws Exception {

    }
}
