/*
 * Tests of the chat screen, opened the same way RongIM opens it. Each test first loads one or more
 * incoming messages into the store with Chat.arrive so that a chat row exists. tapFirstChat then
 * opens it from the main screen's message tab, and the manifest must resolve the rong link it
 * returns to ConversationActivity. The helpers messages and panel reach into the
 * ConversationFragment to get the bubble list and the plus-panel buttons. The tests cover the
 * panel contents for each gender, how bubbles are shown and what a tap on them opens, sending a
 * location picked on the map, paying a date deposit and sending a camera photo after the
 * permission is granted. Because Robolectric does not pass results between activities, the tests
 * hand each result to the caller with receiveResult.
 */
package com.alralix.pro.alralix.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.TagData;
import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MapLocationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.EarnestMessage;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestPayActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen, opened the way RongIM opens it (rong:// link), with its panel and message bubbles. */
public class ChatTest extends AppTest {

    /** Main -> message tab -> tap the first chat row: the link RongIM starts, resolved by the manifest. */
    private Intent tapFirstChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(2);
        // The message tab's fragment is created lazily after the tab is selected, so the lookups
        // below must wait until it is visible.
        idleUntil(() -> main.messageFragment.isVisible());
        MessageFragment tab = main.messageFragment;
        // The chat list sits two fragment levels down, as the first child fragment of the first
        // child fragment, and its root view is the ListView.
        ListView chats = (ListView) tab.getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView();
        idleUntil(() -> {
            // With no real window the list is measured and laid out again on each poll, so that
            // its rows exist as child views.
            chats.measure(0, 0);
            chats.layout(0, 0, 1000, 2000);
            // Waits until the first row's first text stops matching digits, a line break and more
            // text, the form it shows before it is fully filled.
            return !texts(chats.getChildAt(0)).get(0).matches("\\d+\\n.*");
        });
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Intent link = nextStartedActivity();
        // The intent is resolved through the package manager, so it is the manifest's intent
        // filter that is tested, not an explicit component.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return link;
    }

    private static ListView messages(ConversationActivity chat) {
        // The fragment is found by its container id, and the first child of its root view is the
        // message list.
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        ListView list = (ListView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
        // Laying the list out at 1000 by 2000 makes getChildAt return rows. Callers call this
        // method again after the data changes so they get a fresh layout.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static RongExtension panel(ConversationActivity chat) {
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        return fragment.getRongExtension();
    }

    @Test
    public void chatScreenShowsTitleBubblesAndMansPanel() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        // Three incoming messages are added in order: a deposit made with Chat.deposit, an
        // EarnestMessage for 300 and a location. They become rows 0, 1 and 2 below.
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        EarnestMessage earnest = new EarnestMessage();
        earnest.setMoney("300");
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, earnest);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, LocationMessage.obtain(23.13, 113.26, "体育西路", Uri.parse("http://map")));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup().get();
        assertEquals("小红", ((android.widget.TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_customer_service_qrcode).getVisibility());
        // This is the panel order for a man: index 1 is location, 2 is the camera and 3 is the
        // deposit, and the other tests click those indexes.
        assertEquals(Arrays.asList("图片", "位置", "拍照", "约会定金"), texts(panel(chat)));
        ListView list = messages(chat);
        // The Chat.deposit bubble shows its amount with a ￥ sign, while the EarnestMessage bubble
        // in row 1 shows the bare number.
        assertEquals(Arrays.asList("￥200"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("300"), texts(list.getChildAt(1)));
        // the sender's name for the bubbles comes from user/rongcloud/userId
        idleUntil(() -> RongIM.getInstance().getUserInfo(id) != null);
        assertEquals("小红", RongIM.getInstance().getUserInfo(id).getName());

        // A tap on the deposit bubble opens VIPPayActivity. A tap on the location bubble opens the
        // map, with the message in the "location" extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(VIPPayActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent map = nextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("体育西路", ((LocationMessage) map.getParcelableExtra("location")).getPoi());
    }

    @Test
    public void pickedMapLocationIsSentToTheChat() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        org.robolectric.android.controller.ActivityController<ConversationActivity> controller =
                Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup();
        ConversationActivity chat = controller.get();

        // Only one message has arrived here, so the picked location will become row 1 of the list.
        panel(chat).getChildAt(1).performClick();   // 位置
        Intent pick = nextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the chat's own intent, and with no "location" extra, the map opens in pick
        // mode, so its confirm button is visible.
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, pick).setup().get();
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_map_sure).getVisibility());
        // a tap on the map looks the point's address up and marks it
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(23.1291, 113.2644));
        com.amap.api.maps2d.AMap aMap = ((com.amap.api.maps2d.MapView) map.findViewById(R.id.mv_location)).getMap();
        // Waits for exactly one marker whose snippet is the address returned by the lookup.
        idleUntil(() -> aMap.getMapScreenMarkers().size() == 1 && "体育西路".equals(aMap.getMapScreenMarkers().get(0).getSnippet()));
        map.findViewById(R.id.tv_map_sure).performClick();
        // Confirming closes the map and sends the point to the chat, so the sent location is the
        // last message in the conversation.
        assertTrue(map.isFinishing());
        List<io.rong.imlib.model.Message> sent = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
        LocationMessage location = (LocationMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("体育西路", location.getPoi());
        assertEquals(23.1291, location.getLat(), 1e-6);
        // The static map image link puts longitude before latitude, so 23.1291, 113.2644 becomes
        // location=113.2644,23.1291.
        assertTrue(location.getImgUri().toString().startsWith("http://restapi.amap.com/v3/staticmap?location=113.2644,23.1291"));
        // Pausing and resuming refreshes the list. Row 0 is still the deposit, so the new location
        // is shown in row 1.
        controller.pause().resume();   // back in the chat
        assertEquals("[位置] 体育西路", texts(messages(chat).getChildAt(1)).get(0));
    }

    @Test
    public void mapTapWithoutNetworkSaysSoAndAReceivedLocationIsOnlyShown() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        System.clearProperty("amap.address");   // the address lookup cannot reach its server
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class);
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, pick).setup().get();
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(23.1291, 113.2644));
        idleUntil(() -> toastShown("搜索失败,请检查网络"));

        // a received location: shown with its address, nothing to confirm, taps do nothing
        pick.putExtra("location", LocationMessage.obtain(23.13, 113.26, "天河城", Uri.parse("http://map")));
        MapLocationActivity shown = Robolectric.buildActivity(MapLocationActivity.class, pick).setup().get();
        assertEquals(View.GONE, shown.findViewById(R.id.tv_map_sure).getVisibility());
        com.amap.api.maps2d.AMap aMap = ((com.amap.api.maps2d.MapView) shown.findViewById(R.id.mv_location)).getMap();
        assertEquals("天河城", aMap.getMapScreenMarkers().get(0).getSnippet());
        shown.onMapClick(new com.amap.api.maps2d.model.LatLng(23.2, 113.3));
        // Running the main looper lets any work started by the tap finish before the snippet is
        // checked to be unchanged.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("天河城", aMap.getMapScreenMarkers().get(0).getSnippet());
    }

    @Test
    public void manPaysADateDepositAndTheChatGetsItsMessage() {
        // signIn returns the user it signed in, and the order checks below use that user's id.
        Store.User me = signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup().get();

        // Index 3 is the deposit button, which exists only on a man's panel.
        panel(chat).getChildAt(3).performClick();   // 约会定金
        Intent earnestIntent = nextStartedActivity();
        assertEquals(EarnestPayActivity.class.getName(), earnestIntent.getComponent().getClassName());
        EarnestPayActivity earnest = Robolectric.buildActivity(EarnestPayActivity.class, earnestIntent).setup().get();
        TextView nick = earnest.findViewById(R.id.tv_earnest_pay_nick);
        // The nickname arrives from the server, and the pay button below needs that loaded state.
        idleUntil(() -> "小红".equals(nick.getText().toString()));
        ((SeekBar) earnest.findViewById(R.id.sb_money_rang_selector)).setProgress(37);
        assertEquals("300", ((TextView) earnest.findViewById(R.id.tv_earnest_pay_money)).getText().toString());

        earnest.findViewById(R.id.tv_earnest_pay_pay).performClick();
        Intent pay = nextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The order id comes from the payInfo extra. The store keeps the order's request
        // parameters as strings, so the price is stored as "300.0".
        String orderId = ((ServicePayInfoResponse.Data) pay.getSerializableExtra("payInfo")).getOrderid();
        Store.Order order = backend.store.orders.get(orderId);
        assertEquals("300.0", order.params.get("price"));
        assertEquals(String.valueOf(me.id), order.params.get("userId"));
        assertEquals(id, order.params.get("personId"));

        // unpaid: the pay page answers nothing good, the deposit page stays
        shadowOf(earnest).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(earnest.isFinishing());

        // The order is marked paid before the OK result arrives, and only after that does the page
        // finish with RESULT_OK.
        backend.store.markPaid(orderId);
        shadowOf(earnest).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(earnest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(earnest).getResultCode());
        // The chat gets the deposit page's result intent by hand, and from that result it sends
        // the deposit message and shows the success toast.
        shadowOf(chat).receiveResult(earnestIntent, Activity.RESULT_OK, shadowOf(earnest).getResultIntent());
        idleUntil(() -> toastShown("支付定金成功"));
        List<io.rong.imlib.model.Message> sent = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
        // The sent deposit message is a SystemMessage whose title holds the amount. It becomes row
        // 1, shown with a ￥ sign.
        assertEquals("300", ((SystemMessage) sent.get(sent.size() - 1).getContent()).getTitle());
        assertEquals(Arrays.asList("￥300"), texts(messages(chat).getChildAt(1)));
    }

    @Test
    public void womanHasNoDepositButton() {
        signIn(backend.store.addUser("13800000002", "123456", "G", "小红"));
        Store.User him = backend.store.addUser("13800000001", "123456", "B", "小明");
        Chat.arrive(Conversation.ConversationType.PRIVATE, String.valueOf(him.id), Chat.deposit("200"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup().get();
        // A woman's panel has only the first three buttons, so the deposit button at index 3 is
        // missing.
        assertEquals(Arrays.asList("图片", "位置", "拍照"), texts(panel(chat)));
    }

    @Test
    public void cameraAsksForPermissionThenSendsThePhoto() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup().get();

        // The first tap has no camera permission, so it requests the permission and starts nothing
        // else.
        panel(chat).getChildAt(2).performClick();   // 拍照, camera not allowed yet
        assertTrue(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.CAMERA));
        // Robolectric records the permission request as a started activity with the
        // request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the DCIM folder lies in the external storage that the FileProvider serves
        ShadowEnvironment.setExternalStorageDirectory(new File(TagData.dcimPath).getParentFile().toPath());
        panel(chat).getChildAt(2).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The result carries no data, so the chat must take the photo's location from the
        // EXTRA_OUTPUT link it created.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        List<io.rong.imlib.model.Message> sent = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, id);
        assertEquals("content", photo.getScheme());
        Uri photoFile = ((io.rong.message.ImageMessage) sent.get(sent.size() - 1).getContent()).getLocalUri();
        // The sent image's local file is the DCIM folder plus the last path segment of the content
        // link, so the link and the file name must match.
        assertEquals(new File(TagData.dcimPath, photo.getLastPathSegment()), new File(photoFile.getPath()));
        // RC:ImgMsg is the content type of an image message, so this checks that the last message
        // sent through the client was the photo.
        assertEquals("RC:ImgMsg", io.rong.imlib.RongIMClient.getInstance().getLastTypingContentType());
    }
}
