// Stand-in for FML's ModConfig: reads, corrects and writes one TOML config file for a spec.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
	public enum Type { COMMON, CLIENT, SERVER, STARTUP }

	private final Type type;
	private final ModConfigSpec spec;
	private final ModContainer container;
	private final String fileName;
	private Path file;

	public ModConfig(Type type, ModConfigSpec spec, ModContainer container, String fileName) {
		this.type = type;
		this.spec = spec;
		this.container = container;
		this.fileName = fileName;
	}

	public Type getType() { return type; }
	public ModConfigSpec getSpec() { return spec; }

	public void load(Path configDir) {
		file = configDir.resolve(fileName);
		read();
		container.getEventBus().post(new ModConfigEvent.Loading(this));
	}

	/**
	 * Here a reload happens only when this method is called; FML also reloads a config by itself
	 * when its file changes on disk.
	 */
	public void reload() {
		read();
		container.getEventBus().post(new ModConfigEvent.Reloading(this));
	}

	private void read() {
		CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
		new TomlParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
		if (spec.correct(config)) {
			file.getParent().toFile().mkdirs();
			new TomlWriter().write(config, file, WritingMode.REPLACE);
		}
	}
}
