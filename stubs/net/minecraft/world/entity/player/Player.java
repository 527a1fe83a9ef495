// Stand-in for Minecraft's Player: prints what the player is shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	public Player(String name, Level level) {
		super(name, level);
	}

	/**
	 * actionBar is ignored here.
	 */
	public void displayClientMessage(Component message, boolean actionBar) {
		System.out.println("[" + getName().getString() + "] " + message.getString());
	}
}
