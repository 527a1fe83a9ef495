/*
 * Screens chat messages on the server. A muted player's message is cancelled and the remaining
 * mute time is shown. Otherwise the raw text is reduced to lowercase letters and checked against
 * the blacklist; a match cancels the message, warns the player and, if punishment is on, adds a
 * warning that can lead to a mute, kick or ban. State is kept in per-player data from
 * ChatFilterModVariables. Cancelling needs the event, so the overload without one can warn and
 * punish but cannot block the message.
 */
package fox.mods.chatfilter.event;

import fox.mods.chatfilter.config.ChatFilterConfiguration;
import fox.mods.chatfilter.network.ChatFilterModVariables;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;

@EventBusSubscriber
public class PlayerSendsChat {

	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// The raw text is the message as typed, before any chat decoration is added.
		execute(event, event.getPlayer(), event.getRawText());
	}

	public static void execute(Player entity, String text) {
		execute(null, entity, text);
	}

	private static void execute(@Nullable Event event, Player entity, String text) {
		if (entity == null || text == null)
			return;

		var muted = (entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).muted;

		if (muted) {
			// Read only for display; decrementing it is left to PlayerTickUpdate.
			var mutedTime = (entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).mutedTime;
			cancelEvent(event);
			// The cast truncates, so 12.95 seconds left shows as 12s; true sends the text to the
			// action bar rather than the chat log.
			entity.displayClientMessage(Component.literal(ChatFormatting.RED.toString() + "You're currently muted for another " + (int) mutedTime + "s!"), (true));
		} else {
			// For example, "B a d-word!" becomes "badword" and matches a blacklist entry
			// "badword"; any entry contained anywhere in the text counts, so longer words that
			// contain it also match.
			String normalizedText = text.toLowerCase().replaceAll("[^a-z]", "");
			// The break below ends the loop after the first hit, so one message costs at most one
			// warning.
			for (String word : ChatFilterConfiguration.blacklistedWords) {
				if (ChatFilterConfiguration.blacklistedWords.stream().anyMatch(w -> normalizedText.toLowerCase().contains(w.toLowerCase()))) {
					// Cancelled before any warning or punishment, so the message is never
					// broadcast even if the player is then kicked.
					cancelEvent(event);
					entity.displayClientMessage(Component.literal(ChatFormatting.RED.toString() + "You can't say this word!"), (true));
					if (ChatFilterConfiguration.punishPlayer) {
						var warnings = (entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings;
						(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings = warnings += 1;
						(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
						// Warnings are stored as a double and compared with the unboxed limit; the
						// count is reset to 0 before punishing, so each punishment starts a new
						// cycle.
						if (warnings > ChatFilterConfiguration.maxWarnings) {
							(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings = 0.0;
							(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
							// Setting muted makes the next message take the muted branch above,
							// until the tick handler clears the flag.
							if (ChatFilterConfiguration.punishmentType == 1) {
								(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).muted = true;
								(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
							} else if (ChatFilterConfiguration.punishmentType == 2) {
								if (entity instanceof ServerPlayer serverPlayer) {
									Component message = Component.literal(ChatFormatting.RED.toString() + "You were punished for trying to send inappropriate messages.");
									serverPlayer.connection.disconnect(message);
								}
							} else if (ChatFilterConfiguration.punishmentType == 3) {
								if (entity.level() instanceof ServerLevel serverLevel) {
									// Bans by name through a permission level 4 command source
									// whose output is suppressed, with the reason appended after
									// the name.
									serverLevel.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(entity.getX(), entity.getY(), entity.getZ()), Vec2.ZERO, serverLevel, 4, "", Component.literal(""), serverLevel.getServer(), null).withSuppressedOutput(), "ban " + entity.getName().getString() + " " + ChatFormatting.RED.toString() + "You were punished for trying to send inappropriate messages.");
								}
							}
						}
					}
					// handle a filtered message only once
					break;
				}
			}
		}
	}

	/**
	 * A null or non-cancellable event fails the instanceof test and is left alone.
	 */
	private static void cancelEvent(Event event) {
		if (event instanceof ICancellableEvent cancellable) {
			cancellable.setCanceled(true);
		}
	}
}
