// Stand-in for Minecraft's player connection: prints a kick.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public void disconnect(Component reason) {
		// Only prints the kick, unlike Minecraft, which closes the connection.
		System.out.println(player.getName().getString() + " was kicked: " + reason.getString());
	}
}
