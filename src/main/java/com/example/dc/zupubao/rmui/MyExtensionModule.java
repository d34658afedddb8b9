/*
 * Builds the input-bar plugin list for each conversation type from the default modules, editing
 * that list in place before returning it. New plugin instances are made on every call, and each
 * one holds its own stored target.
 */
package com.example.dc.zupubao.rmui;

import com.example.dc.zupubao.base.BaseApplication;
import com.example.dc.zupubao.model.entity.UserTokenInfoEntity;
import com.example.dc.zupubao.util.Tool;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

/**
 * Takes the default plugin list, removes the file and image plugins for every conversation
 * type and adds the app's own: 发产品, 转客户 and 商铺选择.
 */
public class MyExtensionModule extends DefaultExtensionModule {

    /**
     * Reassigned from Tool.getUser on each getPluginModules call and not read elsewhere in this
     * class.
     */
    UserTokenInfoEntity userTokenInfoEntity;
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // Removing through the ListIterator avoids a ConcurrentModificationException while walking
        // the list.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        userTokenInfoEntity = Tool.getUser(BaseApplication.getContext());
        while (iterator.hasNext()) {

            IPluginModule module  = iterator.next();
            if (module instanceof FilePlugin) {
                iterator.remove();
            }

            if (module instanceof ImagePlugin) {
                iterator.remove();
            }
        }
        // Appended after the filtering, so they follow the remaining default plugins in this
        // order.
        pluginModules.add(new CpPlugin(BaseApplication.getContext()));
        pluginModules.add(new CustPlugin(BaseApplication.getContext()));
        pluginModules.add(new SelectShopPlugin(BaseApplication.getContext()));
        return pluginModules;
    }
}
