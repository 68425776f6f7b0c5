/*
 * Static helpers shared by the circle tests. They sign in a user and put posts straight into the
 * backend store. They also drive lists and dialogs by the text they show. laidOut measures a list
 * to a fixed large size so every row becomes a child view, and row builds on it. click walks the
 * view tree with find to reach a visible text view. pullToRefresh calls the SwipeRefreshLayout
 * listener directly by reflection.
 */
package com.alralix.pro.alralix.circle;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the circle jobs: a signed-in user, posts, texts. */
final class Circle {
    private Circle() {
    }

    static Store.User login(Store store, String phone, String gender, String nick) {
        // Every helper user gets the password "123456". AppTest.signIn makes the user the current
        // session and returns them.
        return AppTest.signIn(store.addUser(phone, "123456", gender, nick));
    }

    /** A post of the user as user/myRelease/post1 stores it; typeId 2 takes sign-ups. */
    static Store.Release post(Store store, Store.User author, int typeId, String text, String cityId, String cityName) {
        Store.Release r = new Store.Release();
        // Ids come from the store's own counter, so they never clash with users or other posts.
        r.id = store.nextId();
        r.userId = author.id;
        r.typeId = typeId;
        r.context = text;
        r.cityId = cityId;
        r.cityName = cityName;
        // These fields are fixed so every helper post carries them. Tests change the returned
        // post's createdAt afterwards to set the feed order.
        r.releaseDay = "2030-01-01";
        r.releaseTimeName = "一天";
        store.releases.add(r);
        return r;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }


    /** The RecyclerView inside a SuperRecyclerView, idled and laid out tall enough to show every row. */
    static RecyclerView laidOut(SuperRecyclerView view) {
        RecyclerView list = view.getRecyclerView();
        // Idling first applies pending adapter updates, so the measure sees the current data.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView only creates views for rows that fit, so an exact 1080 × 100000 size
        // makes every row a child. For example, all 21 posts of the paging test can be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /** The row of the list showing the text. */
    static View row(SuperRecyclerView view, String text) {
        RecyclerView list = laidOut(view);
        // Only direct children are searched, so text must be inside a row of the list. The first
        // matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) if (AppTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row \"" + text + "\" in " + AppTest.texts(list));
    }

    /** What a pull-down does: the SwipeRefreshLayout calls its refresh listener. */
    static void pullToRefresh(SuperRecyclerView view) {
        // The inner RecyclerView's parent is taken to be the SwipeRefreshLayout; any other parent
        // makes the cast fail.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.getRecyclerView().getParent();
        try {
            // There is no public getter for the refresh listener, so the private mListener field
            // is read by reflection.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // A disabled layout or a missing listener fails the test instead of silently doing
            // nothing.
            if (!swipe.isEnabled() || listener.get(swipe) == null) throw new AssertionError("pull-to-refresh is off");
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks the visible text view showing the text (a button, an option of a sheet). */
    static void click(View root, String text) {
        // find searches depth first, so when several views show the text, the first in tree order
        // is clicked.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view \"" + text + "\" in " + AppTest.texts(root));
        v.performClick();
    }

    static void click(Dialog dialog, String text) {
        // A dialog's views are searched from its window's decor view.
        click(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // An invisible or gone view is skipped with its whole subtree, so hidden text never
        // matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly; a text view that merely contains it does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
