package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's io.rong.imkit.RongExtensionManager (RongCloud IM replacement in stubs/sdk):
 * the registered extension modules whose plugins RongExtension shows. A module replaces one of the
 * same class registered before (the app registers a new one each time its main screen starts).
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(IExtensionModule module) {
        for (int i = modules.size() - 1; i >= 0; i--) {
            if (modules.get(i).getClass() == module.getClass()) {
                modules.remove(i);
            }
        }
        modules.add(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
