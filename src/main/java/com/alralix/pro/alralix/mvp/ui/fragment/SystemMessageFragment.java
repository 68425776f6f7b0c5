/*
 * Shows six fixed system-message rows above a RongIM conversation list and hides single rows when
 * a local broadcast asks for it. initData wires every row to onClick, registers
 * SystemMessageHideReceiver on LocalBroadcastManager for one action, and commits a
 * ConversationListFragment as a child. onPause unregisters that receiver and onResume registers it
 * again, with the registered flag keeping the two in step. As a result, hide broadcasts sent while
 * the fragment is paused are not delivered.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.presenter.SystemMessageFragmentPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.SystemConversationAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.Objects;

public class SystemMessageFragment extends com.jess.arms.base.BaseFragment<SystemMessageFragmentPresenter> implements View.OnClickListener,UserInfoContract.View2 {
    
    @BindView(R.id.rl_circle_publish_message_container)
    protected RelativeLayout rlCirclePublishMessage;
    @BindView(R.id.rl_circle_operate_message_container)
    protected RelativeLayout rlCircleOperateMessage;
    @BindView(R.id.rl_order_message_container)
    protected RelativeLayout rlOrderMessage;
    @BindView(R.id.rl_evaluation_message_container)
    protected RelativeLayout rlEvaluationMessage;
    @BindView(R.id.rl_check_request_message_container)
    protected RelativeLayout rlCheckRequestMessage;
    @BindView(R.id.rl_system_message_container)
    protected RelativeLayout rlSystemMessage;

    /**
     * Filter and manager are kept as fields because onResume must re-register with the same
     * filter, and onPause must unregister the same receiver instance.
     */
    private IntentFilter intentFilter = new IntentFilter();
    private LocalBroadcastManager localBroadcastManager;
    private SystemMessageHideReceiver hideReceiver;

    /**
     * Mirrors whether hideReceiver is registered. It starts true to match the registration in
     * initData, so that method must run before the first onPause().
     */
    private boolean registered = true;
    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as PersonalMessageFragment; this fragment binds the six row
        // containers from it.
        return inflater.inflate(R.layout.fragment_personal_message, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        rlCheckRequestMessage.setOnClickListener(this);
        rlCircleOperateMessage.setOnClickListener(this);
        rlCirclePublishMessage.setOnClickListener(this);
        rlEvaluationMessage.setOnClickListener(this);
        rlOrderMessage.setOnClickListener(this);
        rlSystemMessage.setOnClickListener(this);

        // LocalBroadcastManager only delivers intents sent through it inside this process. The
        // hide signal therefore has to be sent with this manager and the exact action string added
        // below.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter.addAction("com.alralix.hide.message.item");
        hideReceiver = new SystemMessageHideReceiver();
        localBroadcastManager.registerReceiver(hideReceiver, intentFilter);

        // Same child-fragment setup as PersonalMessageFragment, but the URI lists system and
        // customer-service conversations instead of private ones.
        Fragment fragment = createConversationListFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    private Fragment createConversationListFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        SystemConversationAdapter adapter = new SystemConversationAdapter(RongContext.getInstance());
        fragment.setAdapter(adapter);
        Uri uri = Uri.parse("rong://" + Objects.requireNonNull(getActivity()).getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//设置客服会话非聚合显示
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        // All six rows share one case block, so a tap on any of them shows the same short toast.
        // Ids of other views match no case and do nothing.
        switch (v.getId()) {
            case R.id.rl_check_request_message_container:
            case R.id.rl_circle_operate_message_container:
            case R.id.rl_circle_publish_message_container:
            case R.id.rl_evaluation_message_container:
            case R.id.rl_order_message_container:
            case R.id.rl_system_message_container:
                ToastUtils.showShort("暂无消息");
                break;
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResume() {
        // Registers again only after an onPause has unregistered. This keeps the receiver from
        // being added twice, which would deliver each broadcast twice.
        if (!registered) {
            localBroadcastManager.registerReceiver(hideReceiver, intentFilter);
            registered = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The check keeps unregister from running for a receiver that is not currently registered.
        if (registered) {
            localBroadcastManager.unregisterReceiver(hideReceiver);
            registered = false;
        }
        super.onPause();
    }

    /**
     * Inner, non-static class so onReceive can reach the fragment's row fields directly. It reads
     * them at delivery time, so they must still be bound then.
     */
    public class SystemMessageHideReceiver extends BroadcastReceiver {

        /**
         * Holds only the type of the most recent broadcast; nothing else in this class reads it.
         */
        private int messageType;

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without a "type" extra yields 0, which matches no case and changes
            // nothing, as does any value outside 1–6. For example, type 3 hides the evaluation row
            // and type 6 the circle-publish row. GONE lets the remaining rows close the gap, and
            // nothing here makes a hidden row visible again.
            messageType = intent.getIntExtra("type", 0);

            switch (messageType) {
                case 1:
                    rlSystemMessage.setVisibility(View.GONE);
                    break;
                case 2:
                    rlOrderMessage.setVisibility(View.GONE);
                    break;
                case 3:
                    rlEvaluationMessage.setVisibility(View.GONE);
                    break;
                case 4:
                    rlCheckRequestMessage.setVisibility(View.GONE);
                    break;
                case 5:
                    rlCircleOperateMessage.setVisibility(View.GONE);
                    break;
                case 6:
                    rlCirclePublishMessage.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
