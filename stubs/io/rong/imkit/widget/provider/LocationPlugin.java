// Stand-in for the RongCloud IMKit 2.x SDK (not served): the location plug-in. It asks the RongIM location provider
// for a position and sends the LocationMessage it answers to the conversation.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class LocationPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon is a fixed gray drawable and the title below is fixed text, where the SDK loads
        // its own icon drawable and a localized string resource.
        return new ColorDrawable(Color.LTGRAY);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        RongIM.LocationProvider provider = RongIM.getLocationProvider();
        if (provider == null) {
            return;
        }
        final Conversation.ConversationType type = extension.getConversationType();
        final String targetId = extension.getTargetId();
        provider.onStartLocation(currentFragment.getActivity(), new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, message), null, null, null);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
