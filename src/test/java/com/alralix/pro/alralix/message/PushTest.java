/*
 * Sends the push service's message-arrived broadcast to the app with the keyguard either locked or
 * unlocked. It checks whether the lock-screen card starts and where tapping the card leads.
 * pushArrives sets the lock state, broadcasts, and idles the main looper. lockCard then takes the
 * started Intent and builds the card screen from it. The card tap opens the chat for a signed-in
 * user and the login screen for a signed-out one. When the phone is unlocked, no activity starts
 * at all.
 */
package com.alralix.pro.alralix.message;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.LockMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.notification.PushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push while the phone is locked: the card over the lock screen, and what tapping it opens.
 * Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36 (WallpaperDescription) and cannot load on
 * SDK 35, so the lock card's wallpaper comes from {@link PhoneWallpaper}.
 */
@Config(shadows = PushTest.PhoneWallpaper.class)
public class PushTest extends AppTest {

    /** The phone's wallpaper: a plain colour. */
    @Implements(WallpaperManager.class)
    public static class PhoneWallpaper {
        /**
         * The method returns a solid dark-grey ColorDrawable, so the card always has a wallpaper
         * drawable to show.
         */
        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(Color.DKGRAY);
        }
    }

    /** The RongCloud push service announcing a chat message from the user (id, name). */
    private static void pushArrives(String targetId, String targetUserName, boolean locked) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow KeyguardManager's restricted-input flag is what reports a locked or unlocked
        // phone to the code that handles the push.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(locked);
        // setPackage limits the broadcast to this app's receivers. The extras carry the chat
        // target, conversation type and text.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(app.getPackageName())
                .putExtra("targetId", targetId).putExtra("targetUserName", targetUserName)
                .putExtra("conversationType", "private").putExtra("pushContent", "你好"));
        // Broadcast delivery and the receiver's work run on the main looper. Idling it lets both
        // finish before the caller looks at started activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The next started Intent must be the lock card. The card screen is built from that Intent and
     * must show the new-message text.
     */
    private static LockMessageActivity lockCard() {
        Intent card = nextStartedActivity();
        assertEquals(LockMessageActivity.class.getName(), card.getComponent().getClassName());
        LockMessageActivity lock = Robolectric.buildActivity(LockMessageActivity.class, card).setup().get();
        assertTrue(visibleTexts(lock).contains("你有一条新消息"));
        return lock;
    }

    @Test
    public void lockedPhoneShowsTheCardWhichOpensTheChat() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        // A message is stored in the chat before the push, so the chat opened from the card has
        // exactly one row.
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        pushArrives(id, "小红", true);
        LockMessageActivity lock = lockCard();

        lock.findViewById(R.id.cl_lock_notification_container).performClick();
        // Tapping the card must finish the card screen.
        assertTrue(lock.isFinishing());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        Intent link = nextStartedActivity();
        // resolveActivity finds the activity the Intent matches, so the check holds whether or not
        // the Intent names a component.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        assertEquals("小红", ((android.widget.TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment's first child is taken to be its ListView. Measure and layout then create
        // its rows.
        ListView list = (ListView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        // the sender's info for the bubble comes from user/rongcloud/userId through the chat screen's presenter
        idleUntil(() -> RongIM.getInstance().getUserInfo(id) != null);
        assertEquals("小红", RongIM.getInstance().getUserInfo(id).getName());
    }

    @Test
    public void signedOutCardTapGoesToLogin() {
        // The stored token is cleared and the RongIM client reset, so the card tap sees a
        // signed-out app.
        GlobalUserInfoEntity.getInstance().setToken(null);
        RongIMClient.getInstance().reset();
        // Any target id works here, because the outcome depends only on the signed-out state.
        pushArrives("35", "小红", true);
        lockCard().findViewById(R.id.cl_lock_notification_container).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockedPhoneShowsNoCard() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        pushArrives("35", "小红", false);
        // With the keyguard unlocked, the push must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
