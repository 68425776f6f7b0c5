/*
 * Runs a follow-list screen. It pages users from the model and toggles follow state for one row.
 * On a row tap it opens a detail or evaluation screen, or, for a user whose seeType is 3, walks
 * through two dialogs to a photo picker. uploadInfoImage sends a file for the user last tapped.
 * State shared between calls is the adapter from setAdapter and currentUserId, which onItemClick
 * writes and uploadInfoImage reads. Network calls run on io, deliver on the main thread, are bound
 * to the view lifecycle and report failures through the RxErrorHandler. Success means code 200.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.qiniu.android.storage.UploadManager;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserFollow;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CollectionPresenter extends BasePresenter<UserFollow.Model, UserFollow.View2>
  implements DefaultAdapter.OnRecyclerViewItemClickListener {
    private RxErrorHandler errorHandler;
    /**
     * Set by setAdapter. collectUser reads and replaces rows in it, so setAdapter must run before
     * a follow answer arrives.
     */
    protected UserListAdapter2 adapter;
    private UploadManager uploadManager = new UploadManager();
    /**
     * Id of the last tapped row, read by uploadInfoImage. It stays 0 until a row is tapped.
     */
    private int currentUserId; //点击app页的item的id

    public CollectionPresenter(UserFollow.Model model, UserFollow.View2 rootView,
                               RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void setAdapter(UserListAdapter2 adapter) {
        this.adapter = adapter;
        // Registers this presenter as the item click listener, which is how onItemClick is
        // reached.
        this.adapter.setOnItemClickListener(this);
    }

    /**
     * 获取关注列表
     *
     * @param page
     * @param type
     */
    public void loadUserList(int page, int type) {
        // doFinally runs onRequestFinished once the stream completes, fails or is disposed.
        mModel.fetchUserList(page, type)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onListSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(() -> onRequestFinished())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<UserListResponse>(errorHandler) {
              @Override
              public void onNext(UserListResponse t) {
                  handleUserListResponse(t);
              }

              public void handleUserListResponse(UserListResponse response) {
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      // An empty first page passes true to showNoData and shows nothing. A
                      // non-empty first page passes false and shows the list. Later pages are
                      // shown without touching showNoData.
                      if (page == 1) {
                          if (ObjectUtils.isEmpty(response.getData().getDataList())) {
                              mRootView.showNoData(true);
                          } else {
                              mRootView.showNoData(false);
                              mRootView.showUserList(response);
                          }
                      } else {
                          mRootView.showUserList(response);
                      }
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onListSubscribe(Disposable disposable) throws Exception {

    }

    private static void onRequestFinished() throws Exception {

    }

    /**
     * 关注或解关注
     *
     * @param userId
     * @param type
     */
    public void collectUser(int userId, int type, int position) {
        // type is both the request value and the value stored on the row. Type 1 shows the
        // follow-success dialog, and any code-200 answer writes type into the row's collection
        // count.
        mModel.updateRelation(userId, type)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onCollectSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
              @Override
              public void onNext(BaseResponse response) {
                  handleCollectResponse(response);
              }

              public void handleCollectResponse(BaseResponse response) {
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      if (type == 1) {
                          //关注
                          CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                      }

                      // position is the index captured when the call was made. The adapter is read
                      // only when the answer arrives, so whatever row sits at that index then is
                      // the one changed.
                      UserListResponse.UserListInfo item = adapter.getItem(position);
                      item.setCollectionCount(type);
                      adapter.replaceItem(position, item);
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onCollectSubscribe(Disposable disposable) throws Exception {

    }


    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // The clicked data is cast to UserListInfo, so the adapter must hold only that type.
        UserListResponse.UserListInfo info = (UserListResponse.UserListInfo) data;
        // Stored before branching, so an upload reached later through the seeType-3 dialogs goes
        // to this user.
        currentUserId = info.getId();
        // seeType 3 shows a limit dialog built from the user's nickname. Its button leads to
        // requestPhotoPermission.
        if (info.getSeeType() == 3) {
            CommonDialog.showCommonDialog(mRootView.getHostActivity(),
              null,
              String.format(mRootView.getHostActivity().getString(R.string.s_see_limit_dialog_tip), info.getNickName()),
              null, mRootView.getHostActivity().getString(R.string.s_apply_to_see),
              v -> requestPhotoPermission(v));
        } else {
            // Chosen by the global user's sex. 0 opens InfoDetailActivity with extra "id", and any
            // other value opens EvaluationActivity with extra "infoId". Both use request code
            // 10003.
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                //进入app详情页
                Intent intent = new Intent(mRootView.getHostActivity(), InfoDetailActivity.class);
                intent.putExtra("id", currentUserId);
                ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent, 10003);
            } else {
                //进入测评页
                Intent intent = new Intent(mRootView.getHostActivity(), EvaluationActivity.class);
                intent.putExtra("infoId", currentUserId);
                ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent, 10003);
            }
        }
    }

    private void requestPhotoPermission(View view) {
        // Dismisses the limit dialog before opening the next one.
        CommonDialog.dismissCurrentDialog();
        //请求提交图片
        CommonDialog.showCommonDialog(mRootView.getHostActivity(),
          null,
          mRootView.getHostActivity().getString(R.string.s_request_photo_dialog_tip),
          null, mRootView.getHostActivity().getString(R.string.s_choose_photo_text),
          v -> showPhotoDialog(v));
    }

    /**
     * 弹出图片选择框选择图片
     *
     * @param v
     */
    private void showPhotoDialog(View v) {
        CommonDialog.dismissCurrentDialog();
        //弹出选择图片来源提示框
        PickerDialog pickerDialog3 = new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_bottom_three_item);
        // The view is cast to PublishTypeCallback, so the view must implement it, or this throws
        // ClassCastException.
        pickerDialog3.showPublishTypes(true, (PickerDialog.PublishTypeCallback) mRootView);
    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    public void uploadInfoImage(String filePath) {
        // Shows a loading dialog that handleImageResponse dismisses on every delivered answer.
        CommonDialog.showLoadingDialog(mRootView.getHostActivity());
        // Sends the file with currentUserId, the user last tapped in onItemClick.
        mModel.fetchImage(currentUserId, filePath)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<ImageResponse>(errorHandler) {
              @Override
              public void onNext(ImageResponse response) {
                  handleImageResponse(response);
              }

              public void handleImageResponse(ImageResponse response) {
                  CommonDialog.dismissCurrentDialog();
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() == 200) {
                      ToastUtils.showShort("提交成功");
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onUploadSubscribe(Disposable disposable) throws Exception {

    }
}
