/*
 * Drives the main screen's message tab through its two pages: the chat page and the system page.
 * Conversations are placed in RongIM with Chat.arrive before the tab opens. The helpers then find
 * each page's ListView through the fixed order of the child fragments and force a layout pass so
 * that rows exist to read. The tests cover the tab labels and red dot, sender naming, deleting a
 * chat by long press, and routing a system row to SystemMessageActivity.
 */
package com.alralix.pro.alralix.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivity;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab of the main screen: its chat and system pages, the red dot, and the lists' rows. */
public class MessageTabTest extends AppTest {

    /**
     * Index 2 of the bottom bar is the message tab. The test polls until messageFragment is
     * visible, because the switch may not be complete when selectTab returns.
     */
    private MainActivity openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(2);
        idleUntil(() -> main.messageFragment.isVisible());
        return main;
    }

    /**
     * The tabs use custom views, so the label, red dot and underline are looked up inside
     * getCustomView and not on the Tab itself.
     */
    private static View tab(MessageFragment fragment, int index) {
        TabLayout tabs = fragment.getView().findViewById(R.id.tl_main_top_tabs);
        return tabs.getTabAt(index).getCustomView();
    }

    /** The conversation list inside the page (0 chat, 1 system). */
    private static ListView list(MessageFragment fragment, int page) {
        // This depends on the child fragment order: page 0 is chat and page 1 is system. Each
        // page's first child fragment must have a ListView as its root view, or the cast fails.
        android.support.v4.app.Fragment child = fragment.getChildFragmentManager().getFragments().get(page);
        return (ListView) child.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** The rows of a list after a layout pass (as a drawn frame gives). */
    private static List<String> rows(ListView list) {
        // A ListView creates row views only during layout. Without measure and layout,
        // getChildCount stays 0, and only rows that fit in the 1000 by 2000 box are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new java.util.ArrayList<>();
        // Every row view is cast to TextView, so a row with any other view type fails here.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    @Test
    public void messageTabShowsChatAndSystemTabsAndTheRedDot() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        // an unread system message waits: its row's unread count lights the dot on the system tab
        Chat.arrive(Conversation.ConversationType.SYSTEM, "1000", Chat.deposit("欢迎"));
        MessageFragment fragment = openMessageTab().messageFragment;
        assertEquals(Arrays.asList("聊天"), texts(tab(fragment, 0)));
        assertEquals(Arrays.asList("系统信息"), texts(tab(fragment, 1)));
        // The dot is checked together with the row count, so the assertion passes only after the
        // system list has received its data.
        idleUntil(() -> rows(list(fragment, 1)).size() == 1 && tab(fragment, 1).findViewById(R.id.iv_red_dot).getVisibility() == View.VISIBLE);
        // the sender is the server's system account: its row is named without an error
        idleUntil(() -> rows(list(fragment, 1)).get(0).startsWith("系统消息"));
        // Naming the system sender must not trigger the missing-user toast.
        assertFalse(toastShown("用户不存在"));

        ((TabLayout) fragment.getView().findViewById(R.id.tl_main_top_tabs)).getTabAt(1).select();
        // Selecting the system tab must hide its dot and show its underline.
        assertEquals(View.GONE, tab(fragment, 1).findViewById(R.id.iv_red_dot).getVisibility());
        assertEquals(View.VISIBLE, tab(fragment, 1).findViewById(R.id.tv_tab_line).getVisibility());
    }

    @Test
    public void chatListNamesTheSenderAndLongPressDeletesTheChat() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        Store.User her = backend.store.addUser("13800000002", "123456", "G", "小红");
        Chat.arrive(Conversation.ConversationType.PRIVATE, String.valueOf(her.id), Chat.deposit("100"));
        MessageFragment fragment = openMessageTab().messageFragment;
        ListView chats = list(fragment, 0);
        // the row first shows the id; the name comes from user/rongcloud/userId
        rows(chats);
        // The earlier rows call forces a first layout. The test then polls until the resolved name
        // replaces the id.
        idleUntil(() -> rows(chats).get(0).startsWith("小红"));

        // The listener is called directly for position 0 instead of simulating a touch. The popup
        // it shows is then the application's latest popup window.
        chats.getOnItemLongClickListener().onItemLongClick(chats, chats.getChildAt(0), 0, 0);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("删除聊天"), texts(popup.getContentView()));
        // The click goes to the popup's content view itself, so the whole popup acts as the delete
        // action.
        popup.getContentView().performClick();
        idleUntil(() -> toastShown("删除：true"));
        assertTrue(rows(chats).isEmpty());
        // Deletion must remove the chat from RongIM's own private conversation list, not only from
        // the rows on screen.
        assertTrue(RongIM.getInstance().getConversationList(Conversation.ConversationType.PRIVATE).isEmpty());
    }

    @Test
    public void systemPageHidesTheRowOfAConversationAndItsTapOpensTheNotices() {
        signIn(backend.store.addUser("13800000001", "123456", "B", "小明"));
        // The system conversation exists before the tab opens, so the page's first load already
        // sees it.
        Message order = Chat.arrive(Conversation.ConversationType.SYSTEM, "1004", Chat.deposit("订单"));
        MessageFragment fragment = openMessageTab().messageFragment;
        View page = fragment.getChildFragmentManager().getFragments().get(1).getView();
        ListView system = list(fragment, 1);
        // The test waits until the system list shows its single row and the order container is
        // hidden.
        idleUntil(() -> rows(system).size() == 1 && page.findViewById(R.id.rl_order_message_container).getVisibility() == View.GONE);
        // The labels are compared as an ordered list, so reordering the items in the layout breaks
        // this check.
        assertEquals(Arrays.asList("查看请求", "评价消息", "系统消息", "广播消息", "互动消息"),
                texts(page.findViewById(R.id.ll_system_message_items_container)));

        // a row without a conversation has nothing to show
        page.findViewById(R.id.rl_check_request_message_container).performClick();
        assertEquals("暂无消息", latestToast());

        // A tap on the list row starts SystemMessageActivity.
        system.getChildAt(0).performClick();
        Intent next = nextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 separates a missing extra from the expected type 2.
        assertEquals(2, next.getIntExtra("systemMessageType", 0));
        // Opening the row must also reset the conversation's unread count in RongIM to 0.
        assertEquals(0, RongIM.getInstance().getConversationList(Conversation.ConversationType.SYSTEM).get(0).getUnreadMessageCount());
    }
}
