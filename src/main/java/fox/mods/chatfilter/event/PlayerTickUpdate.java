/*
 * Each player tick (post phase) lowers a muted player's remaining mute time by 0.05 seconds, and
 * once the time reaches zero clears the mute and refills the time from the configured mutedTime,
 * syncing the per-player data after each change.
 */
package fox.mods.chatfilter.event;

import fox.mods.chatfilter.config.ChatFilterConfiguration;
import fox.mods.chatfilter.network.ChatFilterModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class PlayerTickUpdate {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity());
	}

	public static void execute(Player entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Player player) {
		if (player == null)
			return;

		var muted = (player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).muted;
		// The local copy is lowered together with the stored value below, so the check after it
		// sees the decremented time.
		var mutedTime = (player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).mutedTime;

		if (muted) {
			// one tick is 0.05 seconds
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).mutedTime = mutedTime -= 0.05;
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(player);
		}

		// Also runs for unmuted players whose stored time is zero or less, so it leaves them
		// holding the configured duration for their next mute.
		if (mutedTime <= 0) {
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).muted = false;
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(player);
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).mutedTime = ChatFilterConfiguration.mutedTime;
			(player.getData(ChatFilterModVariables.PLAYER_VARIABLES)).syncPlayerVariables(player);
		}
	}
}
