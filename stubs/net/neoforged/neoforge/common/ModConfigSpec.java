// Stand-in for NeoForge's ModConfigSpec: NightConfig reads, checks and writes the TOML file.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ModConfigSpec {
	private final ConfigSpec spec = new ConfigSpec();
	private Config values;

	public void load(Path file) {
		FileConfig config = FileConfig.builder(file).sync().build();
		config.load();
		spec.correct(config);
		config.save();
		values = config;
	}

	public static class Builder {
		private final ModConfigSpec built = new ModConfigSpec();

		public Builder comment(String comment) {
			// The comment is dropped here, unlike NeoForge, which writes it into the config file.
			return this;
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			built.spec.defineList(path, defaultValue, elementValidator);
			return new ConfigValue<>(built, path);
		}

		public BooleanValue define(String path, boolean defaultValue) {
			built.spec.define(path, defaultValue);
			return new BooleanValue(built, path);
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			built.spec.defineInRange(path, defaultValue, min, max);
			return new IntValue(built, path);
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			built.spec.defineInRange(path, defaultValue, min, max);
			return new DoubleValue(built, path);
		}

		public ModConfigSpec build() {
			return built;
		}
	}

	public static class ConfigValue<T> {
		private final ModConfigSpec spec;
		private final String path;

		ConfigValue(ModConfigSpec spec, String path) {
			this.spec = spec;
			this.path = path;
		}

		public T get() {
			// Before load, this stub fails on a null map, unlike NeoForge, which throws
			// IllegalStateException.
			return spec.values.get(path);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ModConfigSpec spec, String path) {
			super(spec, path);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(ModConfigSpec spec, String path) {
			super(spec, path);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(ModConfigSpec spec, String path) {
			super(spec, path);
		}
	}
}
