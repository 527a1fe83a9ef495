/*
 * Filters names given to items at an anvil: when a player takes the output, its display name is
 * reduced to lowercase letters and checked against the blacklist. A match renames the item, warns
 * the player and, if punishment is on, counts a warning toward a mute, kick or ban. The warning
 * count and mute flag live in per-player data from ChatFilterModVariables and are synced after
 * each change; the mute itself is counted down by PlayerTickUpdate and enforced by
 * PlayerSendsChat.
 */
package fox.mods.chatfilter.event;

import fox.mods.chatfilter.config.ChatFilterConfiguration;
import fox.mods.chatfilter.network.ChatFilterModVariables;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AnvilRepairEvent;

@EventBusSubscriber
public class ItemRenamedUsingAnvil {

	@SubscribeEvent
	public static void onItemTakenFromAnvil(AnvilRepairEvent event) {
		execute(event, event.getEntity(), event.getOutput());
	}

	/**
	 * Lets other code run the check without an event; the event argument is not used later in this
	 * class.
	 */
	public static void execute(Entity entity, ItemStack output) {
		execute(null, entity, output);
	}

	private static void execute(@Nullable Event event, Entity entity, ItemStack output) {
		if (entity == null)
			return;

		String itemName = output.getDisplayName().getString();
		// Lowercasing and then stripping everything but a to z means "Bad Word!" and "b.a.d-w0rd"
		// both become text containing "badword", so spacing, punctuation and digits cannot hide a
		// blacklisted word.
		String normalizedText = itemName.toLowerCase().replaceAll("[^a-z]", "");
		// The inner anyMatch already tests the whole list, and the break ends the loop after the
		// first hit, so the body runs at most once per item.
		for (String word : ChatFilterConfiguration.blacklistedWords) {
			if (ChatFilterConfiguration.blacklistedWords.stream().anyMatch(w -> normalizedText.toLowerCase().contains(w.toLowerCase()))) {
				// Sets the name on the output stack itself, so the item the player receives
				// carries the replacement name.
				output.set(DataComponents.CUSTOM_NAME, Component.literal("Inappropriate Name"));
				if (entity instanceof Player player)
					player.displayClientMessage(Component.literal(ChatFormatting.RED.toString() + "You can't say this word!"), (true));
				if (ChatFilterConfiguration.punishPlayer) {
					// The local copy is incremented and stored in one step, so the comparison
					// below sees the new count: with maxWarnings 3, counts 1 to 3 only warn and
					// the fourth offence reaches 4, resets the count to 0 and punishes.
					var warnings = (entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings;
					(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings = warnings += 1;
					(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
					if (warnings > ChatFilterConfiguration.maxWarnings) {
						(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).warnings = 0.0;
						(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
						// Only the flag is set; the remaining time comes from the stored
						// mutedTime, which the tick handler counts down and refills from the
						// config when it expires.
						if (ChatFilterConfiguration.punishmentType == 1) {
							(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).muted = true;
							(entity.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(entity);
						} else if (ChatFilterConfiguration.punishmentType == 2) {
							// Only a ServerPlayer has a connection to drop, so on any other entity
							// this branch does nothing.
							if(entity instanceof ServerPlayer serverPlayer) {
								Component message = Component.literal(ChatFormatting.RED.toString() + "You were punished for trying to send inappropriate messages.");
								serverPlayer.connection.disconnect(message);
							}
						} else if (ChatFilterConfiguration.punishmentType == 3) {
							if (entity.level() instanceof ServerLevel serverLevel) {
								// Runs the ban command from a source with permission level 4 and
								// suppressed output, passing the player name followed by the
								// reason text.
								serverLevel.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(entity.getX(), entity.getY(), entity.getZ()), Vec2.ZERO, serverLevel, 4, "", Component.literal(""), serverLevel.getServer(), null).withSuppressedOutput(), "ban " + entity.getName().getString() + " " + ChatFormatting.RED.toString() + "You were punished for trying to send inappropriate messages.");
							}
						}
					}
				}
				// handle a filtered name only once
				break;
			}
		}
	}
}
