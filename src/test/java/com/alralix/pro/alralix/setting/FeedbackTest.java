/*
 * Checks feedback submission. The text is trimmed before saving and blank text is refused on the
 * client. The map saved in backend.store.feedbacks holds the user id, the feedback and the
 * contact.
 */
package com.alralix.pro.alralix.setting;

import android.widget.EditText;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 57: feedback/save. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSent() {
        Store.User user = signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_suggest)).setText("  希望增加夜间模式 ");
        ((EditText) feedback.findViewById(R.id.et_feedback_contract_method)).setText("wx_xiaoming");
        // The spaces around the input must be gone from the stored "feedback" value, and the
        // contact is stored under the "weixin" key.
        feedback.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> toastShown("提交成功"));
        // Only one feedback is sent in this test, so it is entry 0.
        Map<String, String> saved = backend.store.feedbacks.get(0);
        assertEquals(String.valueOf(user.id), saved.get("userId"));
        assertEquals("希望增加夜间模式", saved.get("feedback"));
        assertEquals("wx_xiaoming", saved.get("weixin"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        signIn(backend.store.addUser("13800138000", "123456", "B", "小明"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_suggest)).setText("   ");
        // Whitespace alone counts as empty: a toast is shown and nothing is stored.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先填写提交内容", latestToast());
        assertTrue(backend.store.feedbacks.isEmpty());
    }
}
