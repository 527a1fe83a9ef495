// Stand-in for NeoForge's DeferredRegister: entries are made when the mod bus is given.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private final Map<String, T> registered = new HashMap<>();

	public static <T> DeferredRegister<T> create(String registry, String modid) {
		return new DeferredRegister<>();
	}

	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> entry) {
		entries.put(name, entry);
		return () -> (I) registered.get(name);
	}

	public void register(IEventBus bus) {
		// Entries are created at once here, unlike NeoForge, which waits for the registry event.
		entries.forEach((name, entry) -> registered.put(name, entry.get()));
	}
}
