/*
 * Declares the per-player state the filter keeps (a warning count, a mute flag and the mute time
 * left) as an entity data attachment. Each entity that has no value yet gets a fresh instance with
 * all fields at zero or false.
 */
package fox.mods.chatfilter.network;

import fox.mods.chatfilter.ChatFilterMod;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ChatFilterModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, ChatFilterMod.MODID);
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(() -> new PlayerVariables()).build());

	public static class PlayerVariables {
		public double warnings = 0;
		public boolean muted = false;
		public double mutedTime = 0;

		public void syncPlayerVariables(Entity entity) {
			// Stores this instance as the entity's attachment, replacing whatever was there; a
			// copy that was never stored must pass through here to take effect.
			entity.setData(PLAYER_VARIABLES, this);
		}
	}
}
