/*
 * Drives a complaint form: it loads complaint reasons from the model, shows them as toggleable
 * tags in a ListView, and submits the selected reason IDs for an article. It also uploads image
 * files and passes the result to the view. The tags and accusationAdapter fields are shared by the
 * load callback, the item-click handler and submitAccusation, so a load must have succeeded before
 * any selection can be submitted. Every request runs on the IO scheduler, delivers on the main
 * thread and is bound to the view's lifecycle.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.adapter.TagSelectAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AccusationPresenter extends BasePresenter<DataContract.Model, DataContract.View2> {

    /**
     * Created anew on each successful load over the current tags list; the click handler refreshes
     * it after a toggle.
     */
    private TagSelectAdapter accusationAdapter;
    /**
     * Reason tags from the last successful load, null until then; they match the ListView rows
     * index for index because the adapter is built from this same list.
     */
    private List<TagBean> tags;
    /**
     * Passed to every ErrorHandleSubscriber so that stream errors go to it rather than to the
     * onNext handlers.
     */
    private RxErrorHandler errorHandler;

    public AccusationPresenter(DataContract.Model model, DataContract.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);

        this.errorHandler = errorHandler;
    }

    /**
     * Requests the reason list and, on a 200 response, installs an adapter and a click listener on
     * the given ListView; a non-200 code only toasts the server message and leaves any earlier
     * adapter in place.
     */
    public void loadAccusations(ListView listView) {
        mModel
                .fetchData(4)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onLoadStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleDataResponse>(errorHandler) {
                    @Override
                    public void onNext(SimpleDataResponse simpleDataResponse) {
                        showAccusations(simpleDataResponse);
                    }

                    public void showAccusations(SimpleDataResponse simpleDataResponse) {
                        // A null response shows the network-error toast and changes nothing.
                        if (ObjectUtils.isEmpty(simpleDataResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        if (simpleDataResponse.getCode() == 200) {
                            // The list is replaced rather than appended to, so selections from an
                            // earlier load are dropped.
                            tags = new ArrayList<>();
                            List<SimpleDataResponse.SimpleData> data =
                                    simpleDataResponse.getData().getAccusationList();
                            // An empty or missing reason list still installs an adapter, just with
                            // no rows.
                            if (ObjectUtils.isNotEmpty(data)) {
                                for (SimpleDataResponse.SimpleData temp : data) {
                                    TagBean tempBean = new TagBean();
                                    tempBean.setId(temp.getId());
                                    tempBean.setTag(temp.getTitle());
                                    tags.add(tempBean);
                                }
                            }

                            accusationAdapter = new TagSelectAdapter(mRootView.currentActivity(), tags);
                            listView.setAdapter(accusationAdapter);
                            // The method reference captures this subscriber, whose onItemClick
                            // reads the tags and accusationAdapter fields at click time.
                            listView.setOnItemClickListener(this::onItemClick);

                        } else {
                            ToastUtils.showShort(simpleDataResponse.getMessage());
                        }
                    }

                    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position indexes tags directly because the adapter was built from that
                        // list; tapping the same row twice deselects it.
                        tags.get(position).setSelected(!tags.get(position).isSelected());
                        accusationAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Joins the IDs of all selected tags with commas and submits them for the article; with
     * nothing selected it toasts a prompt and sends nothing.
     */
    public void submitAccusation(int articleId) {
        StringBuilder builder = new StringBuilder();

        if (ObjectUtils.isNotEmpty(tags)) {
            for (TagBean temp : tags) {
                if (temp.isSelected()) {
                    builder.append(String.valueOf(temp.getId()));
                    builder.append(",");
                }
            }
        }

        // Empty means no tag is selected, which includes tags still being null because no load has
        // succeeded yet.
        if (builder.length() <= 0) {
            ToastUtils.showShort("请选择投诉理由");
            return;
        }

        // drop the trailing comma
        String accusation = builder.toString();
        // For example, selected IDs 3 and 7 build "3,7," and become "3,7"; the length check above
        // guarantees there is a character to remove.
        accusation = accusation.substring(0, accusation.length() - 1);

        mModel
                .submitData(articleId, accusation)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubmitStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        handleSubmitResponse(value);
                    }

                    public void handleSubmitResponse(BaseResponse baseResponse) {
                        if (ObjectUtils.isEmpty(baseResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        // On 200 an info dialog confirms the submission, and its single button
                        // only dismisses that dialog; any other code toasts the server message.
                        if (baseResponse.getCode() == 200) {
                            CommonDialog.showInfoDialog(mRootView.currentActivity(),
                                    mRootView.currentActivity().getString(R.string.s_accusation_success),
                                    mRootView.currentActivity().getString(R.string.s_accusation_success_message), null,
                                    mRootView.currentActivity().getString(R.string.s_i_know), null,
                                    this::onConfirmClick);
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                        }
                    }

                    private void onConfirmClick(View v) {
                        CommonDialog.dismissCurrentDialog();
                    }
                });

    }

    /**
     * Uploads the files and hands a 200 response to the view's showUploadResult; this chain has no
     * doOnSubscribe hook.
     */
    public void uploadImages(ArrayList<File> images) {
        mModel
                .uploadImages(images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MultiImageResponse>(errorHandler) {
                    @Override
                    public void onNext(MultiImageResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                        } else if (response.getCode() == 200) {
                            mRootView.showUploadResult(response);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    private static void onSubmitStart(Disposable d) throws Exception {
    }

    private static void onLoadStart(Disposable d) throws Exception {
    }

}
