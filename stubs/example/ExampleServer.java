// Does the loader's part for the example and the tests: loads the mod, then runs players' actions, one a line.
package example;

import fox.mods.chatfilter.ChatFilterMod;
import fox.mods.chatfilter.config.ChatFilterConfiguration;
import fox.mods.chatfilter.event.ItemRenamedUsingAnvil;
import fox.mods.chatfilter.event.PlayerSendsChat;
import fox.mods.chatfilter.event.PlayerTickUpdate;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.AnvilRepairEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ExampleServer {
	private final IEventBus gameBus = BusBuilder.builder().build();
	private final ServerLevel level = new ServerLevel();
	private final Map<String, ServerPlayer> players = new HashMap<>();

	public ExampleServer(Path configFolder) {
		IEventBus modBus = BusBuilder.builder().build();
		// Only these four classes are registered, each on the bus its annotation names, unlike
		// FML, which finds every @EventBusSubscriber class by scanning.
		for (Class<?> subscriber : List.of(ChatFilterConfiguration.class, PlayerSendsChat.class, ItemRenamedUsingAnvil.class, PlayerTickUpdate.class))
			(subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(subscriber);
		ModContainer container = new ModContainer();
		new ChatFilterMod(modBus, container);
		container.configs.forEach((type, spec) -> spec.load(configFolder.resolve(ChatFilterMod.MODID + "-" + type.name().toLowerCase() + ".toml")));
		// One Loading event is posted with no config attached; FML's event carries the ModConfig
		// being loaded.
		modBus.post(new ModConfigEvent.Loading());
	}

	public void run(String line) {
		String[] words = line.split(" ", 3);
		ServerPlayer player = players.computeIfAbsent(words[0], name -> new ServerPlayer(name, level));
		switch (words[1]) {
			case "chat" -> {
				if (!gameBus.post(new ServerChatEvent(player, words[2])).isCanceled())
					System.out.println("<" + words[0] + "> " + words[2]);
			}
			case "rename" -> {
				ItemStack item = new ItemStack(Component.literal(words[2]));
				gameBus.post(new AnvilRepairEvent(player, item));
				System.out.println(item.getDisplayName().getString());
			}
			case "tick" -> {
				for (int tick = Integer.parseInt(words[2]); tick > 0; tick--)
					gameBus.post(new PlayerTickEvent.Post(player));
			}
		}
	}

	public static void main(String[] args) {
		ExampleServer server = new ExampleServer(Path.of(args[0]));
		for (Scanner input = new Scanner(System.in); input.hasNextLine();)
			server.run(input.nextLine());
	}
}
