/*
 * Shows refund reasons as selectable tags and submits the ids of the chosen ones with an order
 * code and type. loadRefundReasons fills the shared tags list and binds it to the ListView, and
 * row clicks flip the selection flag on those same TagBean objects. submitRefund reads the flags
 * back from tags. It can only send once a load has succeeded, because tags stays null until then.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.adapter.TagSelectAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 退款
 */
public class RefundPresenter extends BasePresenter<SubmitContract.Model, SubmitContract.View2> {

    /**
     * Passed to every ErrorHandleSubscriber, so a failed request goes to this handler instead of
     * an onNext branch.
     */
    private RxErrorHandler errorHandler;
    /**
     * Created on each successful load; toggleReason calls notifyDataSetChanged on it so the rows
     * redraw the flipped selection.
     */
    private TagSelectAdapter adapter;
    /**
     * Null until loadRefundReasons gets a 200. Each successful load replaces it with a new list,
     * which drops any earlier selections.
     */
    private List<TagBean> tags;

    public RefundPresenter(SubmitContract.Model model, SubmitContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public void submitRefund(String orderCode,int type) {

        // isEmpty covers both a list that was never loaded (null) and a load that returned no
        // reasons.
        if (ObjectUtils.isEmpty(tags)) {
            ToastUtils.showShort("无退款原因可以选择，请重试");
            return;
        }

        // Appends "id," for each selected tag in list order. For example, selected ids 3 and 7
        // give "3,7,".
        StringBuilder stringBuilder = new StringBuilder();

        for (TagBean tagBean : tags) {
            if (tagBean.isSelected()) {
                stringBuilder.append(String.valueOf(tagBean.getId()));
                stringBuilder.append(",");
            }
        }

        // A length of zero means no tag is selected, so no request is sent and the user is
        // prompted instead.
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma, turning "3,7," into "3,7".
            String selectedReasons = stringBuilder.toString().substring(0, stringBuilder.length() - 1);

            // The request runs on the io scheduler and its result is handled on the main thread.
            // It is tied to the view's lifecycle, so it is dropped when the view goes away.
            mModel.submitCode(orderCode, type, selectedReasons)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse simpleDataResponse) {

                            if (ObjectUtils.isEmpty(simpleDataResponse)) {
                                ToastUtils.showShort("网络错误");
                                return;
                            }

                            // Only code 200 counts as success. Any other code shows the server's
                            // message and leaves the view unchanged.
                            if (simpleDataResponse.getCode() == 200) {
                                mRootView.onRefundSubmitted();
                            } else {
                                ToastUtils.showShort(simpleDataResponse.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请选择退款原因");
        }
    }

    /**
     * 加载退款原因
     */
    public void loadRefundReasons(ListView listView) {
        // Fetches the shared simple-data response; only its accusation list is used here.
        mModel.fetchSimpleData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleDataResponse>(errorHandler) {
                    @Override
                    public void onNext(SimpleDataResponse simpleDataResponse) {

                        if (ObjectUtils.isEmpty(simpleDataResponse)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        if (simpleDataResponse.getCode() == 200) {
                            // A fresh list is built on every successful load, so the adapter and
                            // tags never hold leftovers from an earlier response.
                            tags = new ArrayList<>();
                            List<SimpleDataResponse.SimpleData> list = simpleDataResponse.getData().getAccusationList();

                            // An empty or missing list still installs an adapter over an empty
                            // tags list, and submitRefund then refuses with its first toast.
                            if (ObjectUtils.isNotEmpty(list)) {
                                for (SimpleDataResponse.SimpleData data : list) {
                                    TagBean tagBean = new TagBean();
                                    tagBean.setId(data.getId());
                                    tagBean.setTag(data.getTitle());
                                    tags.add(tagBean);
                                }
                            }

                            // The adapter gets the same list instance as tags, so a flag changed
                            // through tags is what the adapter draws.
                            adapter = new TagSelectAdapter(mRootView.currentActivity(), tags);
                            listView.setAdapter(adapter);
                            // The click position indexes tags directly, which only holds because
                            // the adapter was built from that same list.
                            listView.setOnItemClickListener((parent, view, position, id) -> toggleReason(parent, view, position, id));
                        } else {
                            ToastUtils.showShort(simpleDataResponse.getMessage());
                        }
                    }

                    private void toggleReason(AdapterView<?> parent, View view, int position, long id) {
                        // Flips the flag on the clicked tag, so a second click on the same row
                        // unselects it.
                        tags.get(position).setSelected(!tags.get(position).isSelected());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
