// Stand-in for the RongCloud IMKit 2.x SDK (not served): sends each picked image as an ImageMessage to the
// conversation (stored in memory by the RongIM stand-in).
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> imageList, boolean isFull) {
        for (Uri uri : imageList) {
            // The picked Uri serves as both thumbnail and local image and is sent as it is. The
            // SDK compresses and uploads an image before its message is sent.
            ImageMessage content = ImageMessage.obtain(uri, uri, isFull);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
        }
    }
}
