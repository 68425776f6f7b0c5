package com.alralix.pro.alralix.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CustomerServiceActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MapLocationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.EarnestMessage;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Store;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat screen, opened the way RongIM opens it (rong:// link), with its panel and message bubbles. */
public class ChatTest extends AppTest {

    /** Main -> message tab -> tap the first chat row: the link RongIM starts, resolved by the manifest. */
    private Intent tapFirstChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(2);
        idleUntil(() -> main.messageFragment.isVisible());
        MessageFragment tab = main.messageFragment;
        ListView chats = (ListView) tab.getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView();
        idleUntil(() -> {
            chats.measure(0, 0);
            chats.layout(0, 0, 1000, 2000);
            return !Chat.texts(chats.getChildAt(0)).get(0).matches("\\d+\\n.*");
        });
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Intent link = nextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return link;
    }

    private static ListView messages(ConversationActivity chat) {
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        ListView list = (ListView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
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
        Chat.signIn(backend.store, "13800000001", "B", "小明");
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        String id = String.valueOf(her.id);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, Chat.deposit("200"));
        EarnestMessage earnest = new EarnestMessage();
        earnest.setMoney("300");
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, earnest);
        Chat.arrive(Conversation.ConversationType.PRIVATE, id, LocationMessage.obtain(23.13, 113.26, "体育西路", Uri.parse("http://map")));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapFirstChat()).setup().get();
        assertEquals("小红", ((android.widget.TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_customer_service_qrcode).getVisibility());
        assertEquals(Arrays.asList("图片", "位置", "拍照", "约会定金"), Chat.texts(panel(chat)));
        ListView list = messages(chat);
        assertEquals(Arrays.asList("￥200"), Chat.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("300"), Chat.texts(list.getChildAt(1)));
        // the sender's name for the bubbles comes from user/rongcloud/userId
        idleUntil(() -> RongIM.getInstance().getUserInfo(id) != null);
        assertEquals("小红", RongIM.getInstance().getUserInfo(id).getName());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(VIPPayActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent map = nextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("体育西路", ((LocationMessage) map.getParcelableExtra("location")).getPoi());
    }
}
