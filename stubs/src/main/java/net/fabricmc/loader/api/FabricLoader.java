// Stand-in for Fabric Loader's FabricLoader: the game's config folder (`config` under the working
// directory), the mods on the class path (each fabric.mod.json) and their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private List<JsonObject> mods;

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	/** Each fabric.mod.json on the class path, parsed once. */
	public synchronized List<JsonObject> getMods() {
		if (mods == null) {
			mods = new ArrayList<>();
			try {
				for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						mods.add(JsonParser.parseReader(reader).getAsJsonObject());
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return mods;
	}

	/** Creates, through its no-argument constructor, each class that a mod lists under the key. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : getMods()) {
			JsonObject declared = mod.getAsJsonObject("entrypoints");
			if (declared == null || !declared.has(key)) {
				continue;
			}
			for (JsonElement name : declared.getAsJsonArray(key)) {
				try {
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create entrypoint " + name, e);
				}
			}
		}
		return entrypoints;
	}
}
