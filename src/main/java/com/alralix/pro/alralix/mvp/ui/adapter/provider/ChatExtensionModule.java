/*
 * Supplies the chat screen's extension panel. Every lifecycle and message hook passes straight to
 * the default module, and only the plugin list is customised. Each call to getPluginModules builds
 * new plugin instances, so no plugin state carries over between calls.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.provider;

import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.adapter.plugin.CameraPlugin;
import com.alralix.pro.alralix.mvp.ui.adapter.plugin.EarnestPayPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.LocationPlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {
    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);

    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    /**
     * 为会话界面添加自定义plugin，提供新的交互功能。
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built instead of extending the default module's list, so only these three
        // plugins and, when its condition holds, the deposit plugin are returned.
        List<IPluginModule> exsPluginModules = new ArrayList<>();
        ImagePlugin imagePlugin = new ImagePlugin();
        LocationPlugin locationPlugin = new LocationPlugin();
        CameraPlugin cameraPlugin = new CameraPlugin();
        exsPluginModules.add(imagePlugin);
        exsPluginModules.add(locationPlugin);
        exsPluginModules.add(cameraPlugin);
        // The deposit plugin is added only when the global user's sex value is 0. The plugin set
        // depends only on that value, not on conversationType.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            exsPluginModules.add(new EarnestPayPlugin());
        }

        return exsPluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
