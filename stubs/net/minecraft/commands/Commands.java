// Stand-in for Minecraft's Commands: prints the command that the server runs.
package net.minecraft.commands;

public class Commands {
	/**
	 * Prints the command instead of running it.
	 */
	public void performPrefixedCommand(CommandSourceStack source, String command) {
		System.out.println("[Server] /" + command);
	}
}
