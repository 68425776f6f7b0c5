/*
 * Drives SearchActivity under Robolectric against the backend store. Each test signs a man in
 * through Session, seeds users, types a key word into the search box and waits for the adapter to
 * fill. The first test reaches the screen through MainActivity's search icon and follows a result.
 * The others build SearchActivity directly and check paging and the empty state.
 */
package com.alralix.pro.alralix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SearchActivity;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search by key word (joined to user/hotList, whose keyWord filters it), and following from the results. */
public class SearchTest extends AppTest {

    /**
     * SuperRecyclerView wraps a RecyclerView, and row lookups and scrolling need that inner list,
     * because the adapter's rows are laid out there.
     */
    private static RecyclerView list(SearchActivity search) {
        return ((SuperRecyclerView) search.findViewById(R.id.srv_search)).getRecyclerView();
    }

    @Test
    public void keyWordListsMatchingWomenAndFollowsOne() {
        Store.User me = Session.login(backend.store, "13800000001", "B", "小明");
        Store.User girl = backend.store.addUser("13900000001", "x", "G", "小红");
        // A second woman whose nickname lacks the key word, so an item count of exactly one shows
        // that the filter applied.
        backend.store.addUser("13900000002", "x", "G", "阿兰");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_main_top_search).performClick();
        // Passing on the intent that the search icon started gives the screen whatever extras
        // MainActivity put in it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("红");
        idleUntil(() -> search.adapter.getItemCount() == 1);
        assertEquals("小红", search.adapter.getItem(0).getNickName());
        // The adapter can hold the item before the RecyclerView has laid out a holder for it, so
        // the test waits a second time before reading the row view.
        idleUntil(() -> list(search).findViewHolderForAdapterPosition(0) != null);
        View row = list(search).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("小红"));
        row.findViewById(R.id.tv_item_collect_and_black).performClick();
        // The follow is checked from both sides: first the count the row's data reports, then the
        // signed-in user's collections in the store.
        idleUntil(() -> search.adapter.getItem(0).getCollectionCount() == 1);
        assertTrue(me.collections.contains(girl.id));
    }

    @Test
    public void resultsPageThroughEachMatchOnce() {
        Session.login(backend.store, "13800000001", "B", "小明");
        List<String> women = new ArrayList<>();
        // The +100 offset gives the names 女孩101 to 女孩125, all of one length, so their text order
        // equals their numeric order and matches the sorted list pageToEnd returns. Padding i to
        // four digits keeps every phone distinct.
        for (int i = 1; i <= 25; i++) {
            women.add("女孩" + (100 + i));
            backend.store.addUser("1390000" + String.format("%04d", i), "x", "G", "女孩" + (100 + i));
        }
        // A woman whose name lacks the key word; she must not appear anywhere in the pages.
        backend.store.addUser("13900009999", "x", "G", "阿兰");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("女孩");
        // The first page holds 20 of the 25 matches. pageToEnd then scrolls for the remaining 5
        // and for an empty page, and the result must equal the 25 names with no gap or repeat.
        idleUntil(() -> search.adapter.getItemCount() == 20);
        assertEquals(women, UserListTest.pageToEnd(list(search), search.adapter));
    }

    @Test
    public void keyWordWithoutMatchShowsNoData() {
        Session.login(backend.store, "13800000001", "B", "小明");
        backend.store.addUser("13900000001", "x", "G", "小红");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("无此人");
        // The no-data view is awaited first because an item count of zero also holds before any
        // answer has arrived.
        idleUntil(() -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, search.adapter.getItemCount());
    }
}
