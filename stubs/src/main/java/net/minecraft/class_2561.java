// Stand-in for Minecraft's Text (class_2561): a translatable key or a literal string. getString
// resolves a key from the loaded mods' assets/<id>/lang/en_us.json, or gives the key itself.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keys resolve only from each mod's en_us.json on the system class path, read once; Minecraft uses
 * the selected language from loaded resources.
 */
public final class class_2561 {
	private static Map<String, String> translations;
	private final String key;
	private final String literal;

	private class_2561(String key, String literal) {
		this.key = key;
		this.literal = literal;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, null);
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(null, literal);
	}

	public String getString() {
		return literal != null ? literal : translations().getOrDefault(key, key);
	}

	@Override
	public String toString() {
		return getString();
	}

	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			for (JsonObject mod : FabricLoader.getInstance().getMods()) {
				InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
				if (in == null) {
					continue;
				}
				try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					JsonParser.parseReader(reader).getAsJsonObject().asMap().forEach((k, v) -> translations.put(k, v.getAsString()));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		return translations;
	}
}
