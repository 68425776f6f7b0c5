// Stand-in for the RongCloud IMKit 2.x SDK (not served): the kit facade. No server is contacted: the connection,
// conversations and messages are those of the in-memory io.rong.imlib.RongIMClient stand-in (see there for how connect
// answers). Message types, templates (providers), listeners and the user info cache are kept here.
// startPrivateChat / startCustomerServiceChat start an Intent with action VIEW and data
// rong://<context package>/conversation/<type name>?targetId=..&title=.. , as the SDK does.
// Extra for tests: receiveMessage(Message) plays a message arriving from the server.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<IContainerItemProvider.MessageProvider> messageTemplates = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean userInfoCacheEnabled;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static LocationProvider locationProvider;
    private static ConversationClickListener conversationClickListener;
    private static final java.util.Set<Runnable> listWatchers = new java.util.LinkedHashSet<>();

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private boolean messageAttachedUserInfo;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;
    private Conversation.ConversationType[] readReceiptConversationTypes = new Conversation.ConversationType[0];

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Called once per process (each Application start): begins with nothing registered. */
    public static void init(Context context, String appKey) {
        messageTypes.clear();
        messageTemplates.clear();
        userInfoProvider = null;
        conversationListBehaviorListener = null;
        locationProvider = null;
        conversationClickListener = null;
        listWatchers.clear();
        RongContext.init(context);
        RongIMClient.init(context, appKey);
        RongExtensionManager.init(appKey);
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        if (!messageTypes.contains(messageContentClass)) {
            messageTypes.add(messageContentClass);
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.add(provider);
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        return new ArrayList<>(messageTypes);
    }

    public static List<IContainerItemProvider.MessageProvider> getMessageTemplates() {
        return new ArrayList<>(messageTemplates);
    }

    /** The registered template whose @ProviderTag names this content class, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        for (IContainerItemProvider.MessageProvider provider : messageTemplates) {
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            if (tag != null && tag.messageContent() == type) {
                return provider;
            }
        }
        return null;
    }

    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient client = RongIMClient.connect(token, callback);
        if (client.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                module.onConnect(token);
            }
        }
        return client;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        userInfoCacheEnabled = isCacheUserInfo;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** From the cache; else asks the user info provider (and caches its answer when caching was asked for). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && userInfoCacheEnabled) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
            notifyListWatchers();
        }
    }

    /** Stand-in only: shown conversation lists redraw when messages, conversations or user info change, as in the SDK. */
    public static void watchConversationList(Runnable watcher, boolean watch) {
        if (watch) listWatchers.add(watcher);
        else listWatchers.remove(watcher);
    }

    private static void notifyListWatchers() {
        for (Runnable watcher : new ArrayList<>(listWatchers)) watcher.run();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongIMClient.getInstance().setCurrentUserInfo(userInfo);
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return RongIMClient.getInstance().getCurrentUserInfo();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public boolean getMessageAttachedUserInfo() {
        return messageAttachedUserInfo;
    }

    public void enableNewComingMessageIcon(boolean state) {
        newComingMessageIcon = state;
    }

    public boolean getNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    public void enableUnreadMessageIcon(boolean state) {
        unreadMessageIcon = state;
    }

    public boolean getUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptConversationTypes = types == null ? new Conversation.ConversationType[0] : types.clone();
    }

    public Conversation.ConversationType[] getReadReceiptConversationTypeList() {
        return readReceiptConversationTypes.clone();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    private CSCustomServiceInfo customServiceInfo;

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        // IMKit puts this info on the Intent as the customServiceInfo extra; here the Intent
        // carries none, and the info is kept on the instance for getCustomServiceInfo, so each
        // later call replaces it.
        customServiceInfo = info;
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public CSCustomServiceInfo getCustomServiceInfo() {
        return customServiceInfo;
    }

    /** Stores the message in its conversation (with the current user info attached when asked for) and answers the callback. */
    public void sendMessage(Message message, String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        if (messageAttachedUserInfo && message.getContent() != null && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /** Stand-in only: a message arriving from the server (stored, unread counted, listeners and observers told). */
    public void receiveMessage(Message message) {
        RongIMClient.getInstance().receiveMessage(message);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onReceivedMessage(message);
        }
        notifyUnreadObservers();
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        return RongIMClient.getInstance().getConversationList(types);
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        return RongIMClient.getInstance().getMessages(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        notifyUnreadObservers();
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        boolean result = RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        notifyUnreadObservers();
        return result;
    }

    /** Registers the observer and tells it the current count at once, as the SDK does. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        unreadObservers.put(observer, types);
        observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    private void notifyUnreadObservers() {
        notifyListWatchers();
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : new ArrayList<>(unreadObservers.entrySet())) {
            entry.getKey().onCountChanged(RongIMClient.getInstance().getUnreadCount(entry.getValue()));
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
