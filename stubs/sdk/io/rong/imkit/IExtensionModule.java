package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongCloud's io.rong.imkit.IExtensionModule (RongCloud IM replacement in stubs/sdk): gives
 * the plugins RongExtension shows for a conversation type.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
