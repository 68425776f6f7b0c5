// Stand-in for the RongCloud IMKit 2.x SDK (not served): the kit's default extension module (image plug-in, and the
// location plug-in when a location provider is set; no emoticon tabs).
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.LocationPlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    private String appKey;
    private RongExtension extension;

    @Override
    public void onInit(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public void onDetachedFromExtension() {
        this.extension = null;
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        if (RongIM.getLocationProvider() != null) {
            list.add(new LocationPlugin());
        }
        return list;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // IMKit's default module gives an emoji tab here; this list is empty.
        return new ArrayList<>();
    }

    @Override
    public void onDisconnect() {
    }
}
