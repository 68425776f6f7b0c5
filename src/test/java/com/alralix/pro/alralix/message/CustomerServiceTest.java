/*
 * Walks from the settings screen's customer-service entry into the service chat, opens the QR
 * screen from the chat's QR icon, and checks that saving writes the image to external storage.
 * Each screen is built with Robolectric.buildActivity from the Intent that the previous click
 * actually started, taken with nextStartedActivity. serveCdnImage must run before the QR screen is
 * built, because that screen loads its image through Glide. The registered loader answers with the
 * QR bytes, so the saved file can be compared byte for byte with that constant.
 */
package com.alralix.pro.alralix.message;

import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CustomerServiceActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customer service: the chat from the settings shows the WeChat QR button; the QR screen saves the image. */
public class CustomerServiceTest extends AppTest {
    /**
     * These are plain UTF-8 text bytes, not a real image. The final assertion only passes if the
     * save writes exactly the bytes Glide delivered, without decoding or re-encoding them.
     */
    private static final byte[] QR = "qr-code-image".getBytes(StandardCharsets.UTF_8);

    @Test
    public void serviceChatOpensTheQrCodeWhichIsSaved() throws Exception {
        // The RongIM connection is made with the token from signIn before any screen is built, so
        // the chat screen below starts with a signed-in user.
        RongIM.connect(signIn(backend.store.addUser("13800000001", "123456", "B", "小明")).rongToken, null);   // as at the app's start
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_customer_service).performClick();
        // The chat opens from the Intent the settings click started. Its title and the visible QR
        // icon are what identify it as the service chat.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStartedActivity()).setup().get();
        assertEquals("在线客服", ((android.widget.TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertEquals(android.view.View.VISIBLE, chat.findViewById(R.id.iv_customer_service_qrcode).getVisibility());
        chat.findViewById(R.id.iv_customer_service_qrcode).performClick();
        Intent qr = nextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), qr.getComponent().getClassName());

        // The loader is registered before the QR screen exists, so that screen's first image
        // request already reaches it.
        serveCdnImage();
        // External storage is marked as mounted before the save click, so the path under
        // getExternalStorageDirectory is usable when the save runs.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the phone's storage
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class, qr).setup().get();
        screen.findViewById(R.id.tv_customer_service_save).performClick();
        // The expected path is fixed relative to the external storage root, so the app must write
        // to exactly this relative path for the toast and byte checks to match.
        File saved = new File(Environment.getExternalStorageDirectory(), "secrectparty/cache/img/kefu.jpg");
        // The save finishes after the click returns, so the test polls for the saved-to toast
        // before it reads the file.
        idleUntil(() -> latestToast() != null && latestToast().startsWith("已保存至"));
        assertEquals("已保存至: " + saved.getAbsolutePath(), latestToast());
        // The file is compared with the bytes that the Glide loader served.
        assertTrue(java.util.Arrays.equals(QR, Files.readAllBytes(saved.toPath())));
    }

    /** Stand-in for the image CDN (https://cdn.example/...): Glide gets the QR bytes instead of a network fetch. */
    private static void serveCdnImage() {
        // prepend puts this loader ahead of Glide's registered GlideUrl loaders, so a URL it
        // accepts in handles never reaches the network loader. URLs it rejects fall through to the
        // loaders after it.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int w, int h, @NonNull Options options) {
                                // ObjectKey(url) keys Glide's caches by the URL. Each loadData
                                // call hands over a fresh ByteArrayInputStream over QR, so every
                                // load reads the bytes from the start.
                                return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                                        callback.onDataReady(new ByteArrayInputStream(QR));
                                    }

                                    // The stream is in memory and the data is handed over
                                    // synchronously, so there is nothing to release and nothing to
                                    // cancel.
                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @NonNull
                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @NonNull
                                    @Override
                                    public DataSource getDataSource() {
                                        // REMOTE makes Glide treat the bytes as downloaded data
                                        // rather than as a local file.
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(@NonNull GlideUrl url) {
                                // Only URLs with this prefix are answered here.
                                return url.toStringUrl().startsWith("https://cdn.example/");
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
