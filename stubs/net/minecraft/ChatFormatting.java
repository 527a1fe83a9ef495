// Stand-in for Minecraft's ChatFormatting: the one colour the mod uses.
package net.minecraft;

public enum ChatFormatting {
	RED("\u00a7c");

	private final String code;

	ChatFormatting(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
