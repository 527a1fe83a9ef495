// Stand-in for NeoForge's AnvilRepairEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * NeoForge's event also gives both input items and a break chance.
 */
public class AnvilRepairEvent extends Event {
	private final Player player;
	private final ItemStack output;

	public AnvilRepairEvent(Player player, ItemStack output) {
		this.player = player;
		this.output = output;
	}

	public Player getEntity() {
		return player;
	}

	public ItemStack getOutput() {
		return output;
	}
}
