/*
 * Drives settings loading by constructing class_310, which the test relies on to load
 * config/tablistplus.json under the working directory. It checks four cases: a missing file is
 * written with defaults, loaded values are clamped, absent keys keep their defaults, and
 * unparsable text gives defaults and a rewritten file.
 */
package com.teldevel.tablistplus.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldevel.tablistplus.animation.EasingStyle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Job 1: the game's start runs the `client` entrypoint, which loads the settings file. */
class TablistPlusConfigTest {
	private static final Path FILE = Path.of("config", "tablistplus.json");

	@Test
	void startWritesDefaultsClampsLoadedValuesAndReplacesUnreadableFile() throws IOException {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, "{}");
		new class_310("Steve");
		Files.delete(FILE);
		new class_310("Steve");
		String defaults = Files.readString(FILE);
		assertTrue(defaults.contains("\"animationSpeed\": 1.0"), defaults);
		assertTrue(defaults.contains("\"cornerStyle\": \"ROUNDED\""), defaults);

		// Speed 5 and radius -3 are expected to clamp to 3.0 and 0, and BOUNCE is expected to load
		// as SMOOTH.
		Files.writeString(FILE, "{\"animationSpeed\": 5, \"cornerRadius\": -3, \"easingStyle\": \"BOUNCE\", \"animationsEnabled\": false}");
		new class_310("Steve");
		TablistPlusConfig loaded = TablistPlusConfig.get();
		assertEquals(3.0F, loaded.animationSpeed());
		assertEquals(0, loaded.cornerRadius());
		assertEquals(EasingStyle.SMOOTH, loaded.easingStyle());
		// slideDistance is not in the file, so it keeps its default, 42.
		assertEquals(42, loaded.slideDistance());
		assertFalse(loaded.animationsEnabled());

		Files.writeString(FILE, "not json");
		new class_310("Steve");
		assertTrue(TablistPlusConfig.get().animationsEnabled());
		// The replaced file must match, character for character, the defaults written when the
		// file was missing.
		assertEquals(defaults, Files.readString(FILE));
	}
}
