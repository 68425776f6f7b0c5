// Stand-in for the RongCloud IMKit 2.x SDK (not served): the chat input panel. It holds the conversation, lists the
// plug-ins of the registered extension modules as plain buttons, and routes plug-in activity results back to the
// plug-in that started them (request code = ((plug-in index + 1) << 8) + (code & 0xff), as in the SDK).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<IPluginModule> plugins = new ArrayList<>();

    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Sets the conversation and rebuilds the plug-in buttons from the registered extension modules. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        plugins.clear();
        removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            List<IPluginModule> list = module.getPluginModules(conversationType);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        for (final IPluginModule plugin : plugins) {
            // IMKit shows each plug-in in a paged board with its obtainDrawable icon as well; here
            // it is a button with the title only.
            Button button = new Button(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setOnClickListener(v -> plugin.onClick(fragment, this));
            addView(button);
        }
    }

    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("requestCode must less than 256");
        }
        int index = plugins.indexOf(pluginModule);
        if (index < 0) {
            plugins.add(pluginModule);
            index = plugins.size() - 1;
        }
        fragment.startActivityForResult(intent, ((index + 1) << 8) + (requestCode & 0xff));
    }

    /** Hands a result to the plug-in whose request it answers; the owning fragment calls this from onActivityResult. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < plugins.size()) {
            plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
