/*
 * Keeps the single live set of tab-list settings in a static instance, saved as pretty-printed
 * JSON in the loader's config directory. load() reads and clamps the file at startup, editors work
 * on copy(), and apply() makes a clamped object live and writes it out. Every object that becomes
 * live goes through sanitize(), except the fallback defaults, which already lie within range.
 */
package com.teldevel.tablistplus.config;

import com.teldevel.tablistplus.animation.EasingStyle;
import com.teldevel.tablistplus.render.CornerStyle;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class TablistPlusConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("tablistplus.json");

	/**
	 * Starts as defaults so get() never returns null, even when read before load() runs.
	 */
	private static TablistPlusConfig instance = defaults();

	/**
	 * Field initializers are the defaults; Gson builds objects through the no-arg constructor, so
	 * keys missing from the JSON keep these values.
	 */
	private boolean animationsEnabled = true;
	private float animationSpeed = 1.0F;
	private float fadeStrength = 1.0F;
	private float scaleIntensity = 0.08F;
	private CornerStyle cornerStyle = CornerStyle.ROUNDED;
	private int cornerRadius = 8;
	private float backgroundOpacity = 1.0F;
	private int slideDistance = 42;
	private boolean blurBackground = true;
	private boolean reverseDirection = false;
	private EasingStyle easingStyle = EasingStyle.SMOOTH;

	public static TablistPlusConfig get() {
		return instance;
	}

	/**
	 * Copies each field one by one, so a new setting must be added here too, or the copy will
	 * reset it to its default when applied.
	 */
	public static TablistPlusConfig copy() {
		TablistPlusConfig copy = new TablistPlusConfig();
		copy.animationsEnabled = instance.animationsEnabled;
		copy.animationSpeed = instance.animationSpeed;
		copy.fadeStrength = instance.fadeStrength;
		copy.scaleIntensity = instance.scaleIntensity;
		copy.cornerStyle = instance.cornerStyle;
		copy.cornerRadius = instance.cornerRadius;
		copy.backgroundOpacity = instance.backgroundOpacity;
		copy.slideDistance = instance.slideDistance;
		copy.blurBackground = instance.blurBackground;
		copy.reverseDirection = instance.reverseDirection;
		copy.easingStyle = instance.easingStyle;
		return copy;
	}

	/**
	 * sanitize() clamps the given object in place, and that same object becomes live, so later
	 * edits to it change the live settings without being saved.
	 */
	public static void apply(TablistPlusConfig config) {
		instance = sanitize(config);
		save();
	}

	/**
	 * A missing file is created from the current instance. An empty file, which Gson reads as
	 * null, yields defaults. Unreadable or malformed JSON resets to defaults and overwrites the
	 * file.
	 */
	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			TablistPlusConfig loaded = GSON.fromJson(reader, TablistPlusConfig.class);
			instance = sanitize(loaded == null ? defaults() : loaded);
		} catch (IOException | RuntimeException ignored) {
			instance = defaults();
			save();
		}
	}

	/**
	 * Write failures are ignored, so the in-memory settings stay in effect even when the file
	 * cannot be written.
	 */
	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException ignored) {
		}
	}

	public boolean animationsEnabled() {
		return animationsEnabled;
	}

	public void setAnimationsEnabled(boolean animationsEnabled) {
		this.animationsEnabled = animationsEnabled;
	}

	public float animationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(float animationSpeed) {
		this.animationSpeed = animationSpeed;
	}

	public float fadeStrength() {
		return fadeStrength;
	}

	public void setFadeStrength(float fadeStrength) {
		this.fadeStrength = fadeStrength;
	}

	public float scaleIntensity() {
		return scaleIntensity;
	}

	public void setScaleIntensity(float scaleIntensity) {
		this.scaleIntensity = scaleIntensity;
	}

	public CornerStyle cornerStyle() {
		return cornerStyle;
	}

	public void setCornerStyle(CornerStyle cornerStyle) {
		this.cornerStyle = cornerStyle;
	}

	public int cornerRadius() {
		return cornerRadius;
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public float backgroundOpacity() {
		return backgroundOpacity;
	}

	public void setBackgroundOpacity(float backgroundOpacity) {
		this.backgroundOpacity = backgroundOpacity;
	}

	public int slideDistance() {
		return slideDistance;
	}

	public void setSlideDistance(int slideDistance) {
		this.slideDistance = slideDistance;
	}

	public boolean blurBackground() {
		return blurBackground;
	}

	public void setBlurBackground(boolean blurBackground) {
		this.blurBackground = blurBackground;
	}

	public boolean reverseDirection() {
		return reverseDirection;
	}

	public void setReverseDirection(boolean reverseDirection) {
		this.reverseDirection = reverseDirection;
	}

	public EasingStyle easingStyle() {
		return easingStyle;
	}

	public void setEasingStyle(EasingStyle easingStyle) {
		this.easingStyle = easingStyle;
	}

	private static TablistPlusConfig defaults() {
		return new TablistPlusConfig();
	}

	/**
	 * Clamps numeric ranges in place, e.g. animationSpeed 5.0 becomes 3.0 and cornerRadius -4
	 * becomes 0, and replaces null enums with the field defaults; booleans need no check.
	 */
	private static TablistPlusConfig sanitize(TablistPlusConfig config) {
		config.animationSpeed = clamp(config.animationSpeed, 0.25F, 3.0F);
		config.fadeStrength = clamp(config.fadeStrength, 0.15F, 1.0F);
		config.scaleIntensity = clamp(config.scaleIntensity, 0.0F, 0.20F);
		if (config.cornerStyle == null) {
			config.cornerStyle = CornerStyle.ROUNDED;
		}
		config.cornerRadius = clamp(config.cornerRadius, 0, 18);
		config.backgroundOpacity = clamp(config.backgroundOpacity, 0.25F, 1.0F);
		config.slideDistance = clamp(config.slideDistance, 0, 96);
		if (config.easingStyle == null) {
			config.easingStyle = EasingStyle.SMOOTH;
		}
		return config;
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Integer overload used for cornerRadius and slideDistance.
	 */
	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
