// Stand-in for Minecraft's ItemStack: only its custom name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
	private Component customName;

	public ItemStack(Component customName) {
		this.customName = customName;
	}

	public Component getDisplayName() {
		return Component.literal("[" + customName.getString() + "]");
	}

	public void set(String component, Component value) {
		// Any component replaces the name here, unlike Minecraft.
		customName = value;
	}
}
