/*
 * Entry point that the mod loader constructs with the mod bus and container; it registers the
 * player data attachment type and the common config spec.
 */
package fox.mods.chatfilter;

import fox.mods.chatfilter.config.ChatFilterConfiguration;
import fox.mods.chatfilter.network.ChatFilterModVariables;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(ChatFilterMod.MODID)
public class ChatFilterMod {
	public static final String MODID = "chatfilter";

	public ChatFilterMod(IEventBus modEventBus, ModContainer modContainer) {
		// Must run before any player's data is read, since PLAYER_VARIABLES resolves only once
		// this register is bound to the bus.
		ChatFilterModVariables.ATTACHMENT_TYPES.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.COMMON, ChatFilterConfiguration.SPEC);
	}
}
