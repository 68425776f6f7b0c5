// Stand-in for the RongCloud IMKit 2.x SDK (not served): the registry of extension modules. RongIM.init registers
// one DefaultExtensionModule, as the SDK does.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    static void init(String appKey) {
        INSTANCE.appKey = appKey;
        for (IExtensionModule module : INSTANCE.modules) {
            if (module instanceof DefaultExtensionModule) {
                return;
            }
        }
        INSTANCE.registerExtensionModule(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module == null || modules.contains(module)) {
            return;
        }
        modules.add(module);
        if (appKey != null) {
            module.onInit(appKey);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
