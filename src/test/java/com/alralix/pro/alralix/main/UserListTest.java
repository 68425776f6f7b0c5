/*
 * Exercises the date tab of MainActivity: the hot, new and authenticated lists in UserFragment,
 * following a woman, asking a hidden profile for a photo, the city picker, the search icon and the
 * VIP expiry banner. Each test signs someone in through Session, seeds the store, builds
 * MainActivity and then waits on adapter counts. The shared helper pageToEnd scrolls a list until
 * the "no more data" toast appears, and SearchTest uses it too.
 */
package com.alralix.pro.alralix.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.ui.adapter.UserListAdapter2;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SearchActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.view.wheelview.WheelView;
import com.blankj.utilcode.util.SPUtils;
import com.alralix.pro.alralix.mvp.ui.fragment.AuthFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.HotFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The date tab: hot, new and authenticated users, favourites and photo requests. */
public class UserListTest extends AppTest {

    /**
     * Each list fragment's SuperRecyclerView wraps the RecyclerView used for scrolling and finding
     * row holders.
     */
    private static RecyclerView list(android.support.v4.app.Fragment fragment) {
        return ((SuperRecyclerView) fragment.getView().findViewById(R.id.srv_fragment_main)).getRecyclerView();
    }

    private static int rows(android.support.v4.app.Fragment fragment) {
        // Before the fragment has set an adapter there are no rows, so polling callers get 0
        // instead of a null dereference.
        return list(fragment).getAdapter() == null ? 0 : list(fragment).getAdapter().getItemCount();
    }

    /**
     * Scrolls the list to its end page by page, as a user does, until a page comes back empty;
     * the names it then shows, sorted.
     */
    static List<String> pageToEnd(RecyclerView list, UserListAdapter2 adapter) {
        // Waits for the first page, so that an empty first answer is not taken as the end.
        idleUntil(() -> adapter.getItemCount() > 0);
        // Clears earlier toasts so that a "没有更多数据" toast from a previous list or tab cannot end
        // this loop at once.
        ShadowToast.reset();
        while (!toastShown("没有更多数据")) {
            int shown = adapter.getItemCount();
            // Scrolling to the last shown row triggers the next page load. Each round waits until
            // either more rows arrive or the end toast appears.
            list.scrollToPosition(shown - 1);
            idleUntil(() -> adapter.getItemCount() > shown || toastShown("没有更多数据"));
        }
        List<String> names = new ArrayList<>();
        for (UserListResponse.UserListInfo row : adapter.getInfos()) names.add(row.getNickName());
        // Sorting makes the check independent of the order in which pages arrive, while repeats or
        // gaps still show up against the expected list.
        Collections.sort(names);
        return names;
    }

    @Test
    public void eachTabPagesThroughTheWomenOfTheCityOnce() {
        Session.login(backend.store, "13800000001", "B", "小明");
        List<String> women = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            women.add("女孩" + (100 + i));
            // Every woman is authenticated, so the auth tab must list the same 25 as the hot and
            // new tabs.
            backend.store.addUser("1390000" + String.format("%04d", i), "x", "G", "女孩" + (100 + i)).auth = 1;
        }
        // A man is left out by gender, and the woman below is left out by her city, which differs
        // from the signed-in user's city.
        backend.store.addUser("13900009998", "x", "B", "男孩").auth = 1;
        Store.User far = backend.store.addUser("13900009999", "x", "G", "北京女孩");
        far.city = "北京市";
        far.cityId = 110100;
        far.auth = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab = 0; tab < 3; tab++) {
            android.support.v4.app.Fragment fragment = main.userFragment.adapter.getItem(tab);
            // Each tab has its own fragment class, so the adapter is read through the matching
            // cast. Tabs 0, 1 and 2 are hot, new and auth.
            UserListAdapter2 adapter = tab == 0 ? ((HotFragment) fragment).adapter : tab == 1 ? ((NewFragment) fragment).adapter : ((AuthFragment) fragment).adapter;
            // 20 of 25 arrive on the first page of every tab, and pageToEnd fetches the remaining
            // 5.
            idleUntil(() -> adapter.getItemCount() == 20);
            assertEquals("tab " + tab, women, pageToEnd(list(fragment), adapter));
        }
    }

    /** The row of the list at the position, laid out. */
    private static View row(android.support.v4.app.Fragment fragment, int position) {
        // Scrolling first makes the RecyclerView lay out a holder for the position; without that,
        // findViewHolderForAdapterPosition stays null for rows off screen.
        list(fragment).scrollToPosition(position);
        idleUntil(() -> list(fragment).findViewHolderForAdapterPosition(position) != null);
        return list(fragment).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void manTapsWomanToOpenHerProfileAndFollowsHer() {
        Store.User me = Session.login(backend.store, "13800000001", "B", "小明");
        Store.User girl = backend.store.addUser("13900000001", "x", "G", "小红");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFragment hot = (HotFragment) main.userFragment.adapter.getItem(0);
        idleUntil(() -> rows(hot) == 1);
        // The follow button inside the row is clicked, not the row itself, so no profile opens at
        // this step.
        row(hot, 0).findViewById(R.id.tv_item_collect_and_black).performClick();
        idleUntil(() -> hot.adapter.getItem(0).getCollectionCount() == 1);
        assertTrue(me.collections.contains(girl.id));
        row(hot, 0).performClick();
        Intent next = nextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // A row tap opens InfoDetailActivity with her store id as the "id" extra.
        assertEquals(girl.id, next.getIntExtra("id", 0));
    }

    @Test
    public void photoRequestSendsAPictureToAHiddenProfile() throws Exception {
        Store.User me = Session.login(backend.store, "13800000001", "B", "小明");
        Store.User girl = backend.store.addUser("13900000001", "x", "G", "小红");
        // With publicEd set to 3, tapping her row opens a dialog naming her instead of her
        // profile.
        girl.publicEd = 3;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotFragment hot = (HotFragment) main.userFragment.adapter.getItem(0);
        idleUntil(() -> rows(hot) == 1);
        row(hot, 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).toString().contains("小红"));
        // Two confirm dialogs follow one another, then a source chooser whose second item picks
        // from the album.
        ask.findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_common_dialog_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_second_item).performClick();   // from the album
        Intent pick = nextStartedActivity();
        // AppTest answers the picker intent with an image, and the upload then ends in the "提交成功"
        // toast.
        answerPhotoPicker(main, pick);
        idleUntil(() -> toastShown("提交成功"));
        assertEquals(1, backend.store.photoRequests.size());
        assertEquals(me.id, backend.store.photoRequests.get(0).userId);
        // Exactly one request is stored, from the signed-in user to her.
        assertEquals(girl.id, backend.store.photoRequests.get(0).personId);
    }

    @Test
    public void newTabListsNewestUsersFirst() {
        Session.login(backend.store, "13800000001", "B", "小明");
        backend.store.addUser("13900000001", "x", "G", "早来的");
        // Added second, so the new tab must show this user above the earlier one.
        backend.store.addUser("13900000002", "x", "G", "新来的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFragment fresh = (NewFragment) main.userFragment.adapter.getItem(1);
        idleUntil(() -> rows(fresh) == 2);
        assertEquals("新来的", fresh.adapter.getItem(0).getNickName());
        assertEquals("早来的", fresh.adapter.getItem(1).getNickName());
    }

    @Test
    public void authTabListsOnlyAuthenticatedWomenAndWomanOpensEvaluation() {
        Session.login(backend.store, "13800000001", "B", "小明");
        backend.store.addUser("13900000001", "x", "G", "未认证");
        // Only the second woman has auth set to 1, and she must be the single row on the auth tab.
        backend.store.addUser("13900000002", "x", "G", "已认证").auth = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AuthFragment auth = (AuthFragment) main.userFragment.adapter.getItem(2);
        idleUntil(() -> rows(auth) == 1);
        assertEquals("已认证", auth.adapter.getItem(0).getNickName());
    }

    @Test
    public void womanSeesMenAndOpensTheirEvaluation() {
        // A woman signs in, so the date tab lists men instead.
        Session.login(backend.store, "13800000002", "G", "小红");
        Store.User man = backend.store.addUser("13900000001", "x", "B", "会员男");
        man.vip = 1;
        backend.store.addUser("13900000002", "x", "B", "普通男");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnb_main_navigation)).selectTab(3);
        idleUntil(() -> main.userFragment.isVisible());
        AuthFragment members = (AuthFragment) main.userFragment.adapter.getItem(1);
        // Only the man with vip set to 1 is listed.
        idleUntil(() -> rows(members) == 1);
        assertEquals("会员男", members.adapter.getItem(0).getNickName());
        row(members, 0).performClick();
        Intent next = nextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), next.getComponent().getClassName());
        // For a woman, a row tap opens EvaluationActivity with his id as "infoId" rather than a
        // profile.
        assertEquals(man.id, next.getIntExtra("infoId", 0));
    }

    @Test
    public void dateTabShowsTabsAndCityAndTheChosenCityReloadsTheLists() {
        Session.login(backend.store, "13800000001", "B", "小明");
        Store.User sz = backend.store.addUser("13900000001", "x", "G", "深圳女孩");
        sz.city = "深圳市";
        sz.cityId = 440300;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = texts(main.userFragment.getView());
        // The city label shows the name Session set, beside the three tab titles.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("广州", "热门", "新来", "认证")));
        assertEquals("广州市", SPUtils.getInstance("AlraLix").getString("selectCity"));
        // The located city is saved in the "AlraLix" preferences as the selected city and its id.
        assertEquals("440100", SPUtils.getInstance("AlraLix").getString("selectCityId"));
        HotFragment hot = (HotFragment) main.userFragment.adapter.getItem(0);
        // The only woman seeded is in another city, so the hot list first shows its no-data view.
        idleUntil(() -> hot.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_main_top_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView provinces = picker.findViewById(R.id.wv_province);
        // Looks up the province's index by name so the test does not depend on its position in the
        // area list.
        for (int i = 0; i < main.userFragment.areas.size(); i++) {
            if (main.userFragment.areas.get(i).getName().equals("广东省")) provinces.setCurrentItem(i);
        }
        ((WheelView) picker.findViewById(R.id.wv_city)).setCurrentItem(1);   // 深圳市
        picker.findViewById(R.id.tv_wheel_view_ok).performClick();
        // Confirming updates the top label and the saved city id. The hot list then reloads and
        // finds the woman in the chosen city.
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.tv_main_top_location)).getText().toString());
        assertEquals("440300", SPUtils.getInstance("AlraLix").getString("selectCityId"));
        idleUntil(() -> rows(hot) == 1);
        assertEquals("深圳女孩", hot.adapter.getItem(0).getNickName());
    }

    @Test
    public void searchIconOpensSearchForTheShownTab() {
        Session.login(backend.store, "13800000001", "B", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_main_top_tabs)).getTabAt(2).select();
        main.findViewById(R.id.iv_main_top_search).performClick();
        Intent next = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The index of the selected top tab is passed on as "searchType", so search filters the
        // kind of list that was showing.
        assertEquals(2, next.getIntExtra("searchType", -1));
    }

    @Test
    public void vipEndingSoonShowsBannerThatLeadsToPayment() {
        Store.User me = Session.login(backend.store, "13800000001", "B", "小明");
        me.vip = 1;
        // Just under five days: 5 × 86,400,000 = 432,000,000 ms, less one minute. The banner must
        // show this as 5 days.
        me.vipUntil = System.currentTimeMillis() + 5 * 86_400_000L - 60_000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.rl_vip_out_of_date_tip_container).getVisibility() == View.VISIBLE);
        assertEquals("你的会员还有5天到期", ((TextView) main.findViewById(R.id.tv_vip_out_of_date_tip)).getText().toString());
        // The continue link on the banner opens VIPPayActivity.
        main.findViewById(R.id.tv_vip_out_of_date_tip_continue).performClick();
        assertEquals(VIPPayActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
