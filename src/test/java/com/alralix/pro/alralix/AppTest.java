/*
 * Base for the Robolectric tests, run for each test. Before a test it clears the static state the
 * app keeps between tests, starts the backend replacement and points Retrofit at it, and sets the
 * location system properties. After the test it stops the backend. The static helpers let tests
 * sign a user in directly, pump the main looper until background answers arrive, take started
 * activities in order, answer the photo picker and read the texts of toasts and screens. Waiting
 * helpers fail after 15 s and report the latest toast.
 */
package com.alralix.pro.alralix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.alralix.pro.alralix.app.ChatManager;
import com.alralix.pro.alralix.app.utils.ClickGuard;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SingleImageModule;
import com.blankj.utilcode.util.SPUtils;

import com.umeng.socialize.UMShareAPI;

import backend.BackendServer;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the Application from the manifest, the backend replacement running on a
 * loopback port with the app pointed at it, and the position setting the AMap stand-in reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server for each test. Subclasses reach its store and request log through it, to seed
     * accounts and check what the app sent.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // utilcode's SPUtils and the profile singleton are static: clear what an earlier test left.
        SPUtils.getInstance("AlraLix").clear();
        // Clearing both the preferences file and the in-memory profile keeps a test from starting
        // signed in as an earlier test's user.
        GlobalUserInfoEntity.getInstance().clearData();
        // ClickGuard's 2 s window and ButterKnife's click debounce are static as well: a click in an
        // earlier test (whose looper never ran the re-enable) must not swallow this one's.
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Setting the last click time to 0 makes the next click count as outside ClickGuard's
        // window.
        last.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each test is a new process for the app: ChatManager registers its chat listeners once per process.
        Field chat = ChatManager.class.getDeclaredField("instance");
        chat.setAccessible(true);
        // Clearing the singleton makes the next getInstance call build a new ChatManager, which
        // registers its listeners again.
        chat.set(null, null);
        // Each test starts with no social account set; a test must call setAccount for the
        // platform it uses.
        UMShareAPI.clearAccounts();
        // FileProvider keeps its roots in a static cache, which would still name an earlier test's directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The base URL is read back from the server below rather than hard-coded.
        backend = BackendServer.start(0);
        // A fixed ANDROID_ID keeps the device identity the same in every test, which SplashTest
        // needs in order to disable that device on the backend.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // From this point on, every Retrofit request the app makes goes to this test's backend.
        RetrofitUrlManager.getInstance().setGlobalDomain(backend.baseUrl());
        // These properties supply the location the app reports. LoginTest checks that latitude and
        // longitude reach the backend, and PhoneLoginTest checks that the city becomes
        // "selectCity".
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
        System.setProperty("amap.province", "广东省");
        System.setProperty("amap.city", "广州市");
        System.setProperty("amap.district", "天河区");
        System.setProperty("amap.address", "广东省广州市天河区体育西路");
    }

    @After
    public void stopBackend() {
        // The server is stopped even after a failing test, because JUnit still runs @After
        // methods.
        backend.stop();
    }

    /**
     * Puts a backend account into the app as a phone login stores it: SharedPreferences "AlraLix"
     * and GlobalUserInfoEntity.
     */
    public static Store.User signIn(Store.User u) {
        // Only gender "G" maps to sex 1; "B" or anything else maps to 0, which matches what
        // LoginTest and PhoneLoginTest assert after a real login.
        int sex = "G".equals(u.gender) ? 1 : 0;
        SPUtils sp = SPUtils.getInstance("AlraLix");
        // With firstIn false, SplashActivity routes straight to login instead of the guide.
        sp.put("firstIn", false);
        sp.put("token", u.rongToken);
        sp.put("accessToken", u.accessToken);
        sp.put("userId", u.id);
        sp.put("sex", sex);
        sp.put("name", u.nickName);
        sp.put("phone", u.phone);
        sp.put("avatar", u.avatar);
        GlobalUserInfoEntity g = GlobalUserInfoEntity.getInstance();
        g.setToken(u.rongToken);
        g.setAccessToken(u.accessToken);
        g.setUserId(u.id);
        g.setSex(sex);
        g.setNick(u.nickName);
        g.setPhone(u.phone);
        g.setAvatar(u.avatar);
        g.setVIP(u.isVip());
        g.setAuthed(u.auth == 1);
        // Returns the same user, so a test can seed and sign in with one call.
        return u;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Each pass runs the queued main-looper work, then checks the condition. The 20 ms sleep
        // gives the backend and HTTP threads time to answer before the next pass.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in time (latest toast: " + latestToast() + ")");
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStartedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peek leaves the intent queued and get removes it, so the next call waits for a later
        // start; for example, LoginTest takes the phone-login intent and then the register intent
        // this way.
        idleUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Answers the photo picker the screen started with one small JPEG file, as the picker returns it. */
    protected static void answerPhotoPicker(Activity host, Intent picker) throws IOException {
        // The temp file gives the screen a real path to read or upload.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<SingleImageModule> picked = new ArrayList<>();
        picked.add(new SingleImageModule(photo.getAbsolutePath(), true, 0, 1));
        // Delivers the result to the host's onActivityResult for the picker intent, with the
        // selection under the extra key the screen reads.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SelectedPhotoActivity.data.selected", picked));
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in a view of its own). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // Uses the plain toast text when there is one, and otherwise the text collected from the
        // toast's own view.
        return text == null || text.isEmpty() ? viewText(toast) : text;
    }

    /** Whether any toast so far showed the text (a later one, e.g. from a list, may cover it). */
    protected static boolean toastShown(String text) {
        Toast latest = ShadowToast.getLatestToast();
        // Returns false when no toast has been shown at all.
        if (latest == null) return false;
        if (ShadowToast.showedToast(text)) return true;
        // Toasts with a custom view have no plain text, so every shown toast's view text is
        // compared exactly.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(viewText(toast))) return true;
        }
        return false;
    }

    private static String viewText(Toast toast) {
        // Joins the visible texts with no separator, so views showing "A" and "B" read as "AB".
        return toast.getView() == null ? null : String.join("", texts(toast.getView()));
    }

    /** The texts a user sees on the activity's screen, in view order. */
    protected static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts of a dialog, in view order. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The visible texts inside a view (a list row, a tab bar), in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so none of its children are
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so blank labels and empty inputs add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // A depth-first walk that adds a parent's text before its children's, which gives the
            // on-screen view order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
