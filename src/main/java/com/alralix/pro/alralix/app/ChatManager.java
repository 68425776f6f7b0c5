/*
 * Registers one shared instance with the RongIM SDK as the conversation-list listener, location
 * provider and message-receive listener. It also replaces the SDK's default input extension
 * module, turns on read receipts and turns on new-message and unread indicators. All of this runs
 * inside the constructor, so it happens once, when init() first creates the instance, and
 * getInstance() stays null until then. A location request keeps the SDK's callback on the
 * singleton and opens MapLocationActivity, so the callback can still be reached through
 * getLocationCallback. Long-pressing a private conversation opens a small popup that deletes it.
 */
package com.alralix.pro.alralix.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.mvp.ui.activity.MapLocationActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.provider.ChatExtensionModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.List;

/**
 * 消息管理器（单例）
 */
public class ChatManager implements RongIM.ConversationListBehaviorListener,
        RongIM.LocationProvider, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener {

    /**
     * Stays null until init() runs; nothing here creates it lazily.
     */
    private static ChatManager instance = null;
    private RongIM.LocationProvider.LocationCallback locationCallback;

    /**
     * Private so that only init() creates the instance, which keeps the SDK registration to a
     * single listener object.
     */
    private ChatManager() {
        super();
        setupRongIm();
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both passed the first check from each building an instance and registering twice.
     */
    public static void init() {
        if (instance == null) synchronized (ChatManager.class) {
            if (instance == null) {
                instance = new ChatManager();
            }
        }
    }

    /**
     * Returns null if init() has not been called yet, so callers such as onStartLocation depend on
     * init() running first.
     */
    public static ChatManager getInstance() {
        return instance;
    }


    /**
     * 设置融云SDK相关功能（对会话列表事件、地理位置信息等事件进行监听）
     */
    private void setupRongIm() {
        // 设置会话列表界面操作的监听器
        RongIM.setConversationListBehaviorListener(this);

        // 设置地理位置提供者
        RongIM.setLocationProvider(this);

        // 设置消息接收监听，并替换默认的扩展模块
        setupMessageHandling();

        setReadReceiptTypes();

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
    }


    /**
     * 设置支持发送已读回执的会话类型
     */
    private void setReadReceiptTypes() {
        // Only private and system conversations take part in read receipts; group and other types
        // are left out.
        Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    /**
     * 融云SDK事件监听处理。
     */
    private void setupMessageHandling() {
        // 添加 接收消息监听
        RongIM.setOnReceiveMessageListener(this);
        // Swaps in ChatExtensionModule only where a DefaultExtensionModule is found, removing the
        // first one found. If the list is null or holds no default module, the custom module is
        // never registered.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }

    /**
     * 会话列表界面中，点击头像的事件处理。
     *
     * @param context          上下文
     * @param conversationType 会话类型
     * @param targetId         目标 Id。根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id。
     * @return 返回 true 拦截事件，返回 false 执行融云SDK默认操作
     */
    @Override
    public boolean onConversationPortraitClick(Context context,
                                               Conversation.ConversationType conversationType,
                                               String targetId) {
        // System conversations swallow portrait taps (true), so the SDK does nothing. Every other
        // type falls through to the SDK's default.
        if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            return true;
        }
        return false;
    }

    /**
     * 会话列表界面，对会话列表界面中，长按头像的事件进行监听
     *
     * @param context          上下文
     * @param conversationType 会话类型
     * @param targetId         目标 Id。根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id。
     * @return 返回 true 拦截事件，返回 false 执行融云SDK默认操作
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context,
                                                   Conversation.ConversationType conversationType,
                                                   String targetId) {
        // Same rule as the tap handler: system conversations swallow the long-press and others
        // keep the default.
        if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            return true;
        }
        return false;
    }

    /**
     * 会话列表界面，对会话项进行长按的事件进行监听
     *
     * @param context 上下文
     * @param view    UI 控件
     * @return 返回 true 拦截事件，返回 false 执行融云SDK默认操作
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, final UIConversation conversation) {
        // Only private conversations get the custom delete popup; every other type returns false
        // and keeps the SDK's default long-press handling.
        if (conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            TextView tvDelete = new TextView(context);
            tvDelete.setText("删除聊天");
            tvDelete.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            tvDelete.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvDelete.setPadding(10, 10, 10, 10);
            final PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setContentView(tvDelete);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // The horizontal offset is half the item's width, so for an item with left 0 and right
            // 720 the popup starts 360 px in; the -30 lifts it slightly over the item.
            popupWindow.showAsDropDown(view, (view.getRight() - view.getLeft()) / 2, -30);

            // The popup and the conversation are captured here, so the click removes exactly the
            // item that was long-pressed.
            tvDelete.setOnClickListener(v -> deleteConversation(popupWindow, conversation, v));
            return true;

        }

        return false;
    }

    /**
     * 删除会话
     */
    private void deleteConversation(PopupWindow popupWindow, UIConversation conversation, View v) {
        // The popup is dismissed before the asynchronous removal, so it closes whatever the
        // outcome.
        popupWindow.dismiss();
        RongIM.getInstance()
                .removeConversation(Conversation.ConversationType.PRIVATE, conversation.getConversationTargetId(),
                        new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The result is cast to Boolean and shown raw, for example as
                                // "删除：true".
                                onDeleteResult((Boolean) o);
                            }

                            private void onDeleteResult(Boolean o) {
                                ToastUtils.showShort("删除：" + o);
                            }

                            // Errors are ignored, so a failed removal gives the user no feedback.
                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
    }

    /**
     * Returning false handles nothing here and leaves each incoming message to the SDK.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        return false;
    }

    /**
     * Supplies no user information for any id.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        return null;
    }

    /**
     * Returning false leaves conversation taps to the SDK's default.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }


    /**
     * The callback is kept on the singleton before the map screen opens. NEW_TASK is set because
     * the given context may not be an Activity.
     */
    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        ChatManager.getInstance().setLocationCallback(locationCallback);
        Intent intent = new Intent(context, MapLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArmsUtils.startActivity(intent);
    }

    public LocationCallback getLocationCallback() {
        return locationCallback;
    }

    /**
     * Each new location request overwrites this, so only the most recent callback is kept.
     */
    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }
}
