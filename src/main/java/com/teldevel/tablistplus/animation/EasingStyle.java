/*
 * Maps linear animation progress to eased progress for each selectable curve and gives each curve
 * a translation key for the settings screen; input and output both stay within 0 to 1.
 */
package com.teldevel.tablistplus.animation;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum EasingStyle {
	SMOOTH,
	EASE_OUT_CUBIC,
	EASE_IN_OUT_QUART,
	SPRING;

	public float ease(float value) {
		float t = clamp(value);
		return switch (this) {
			case SMOOTH -> t * t * (3.0F - (2.0F * t));
			case EASE_OUT_CUBIC -> 1.0F - (float) Math.pow(1.0F - t, 3.0);
			case EASE_IN_OUT_QUART -> t < 0.5F ? 8.0F * t * t * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 4.0) / 2.0F;
			case SPRING -> {
				// The damped cosine overshoots mid-way: at t = 0.5 it gives about 1.03, so the
				// result is clamped back to 1.
				float eased = 1.0F - (float) (Math.pow(2.0, -10.0 * t) * Math.cos(t * Math.PI * 2.2));
				yield clamp(eased);
			}
		};
	}

	public class_2561 displayName() {
		return class_2561.method_43471("tablistplus.config.easing." + name().toLowerCase(Locale.ROOT));
	}

	private static float clamp(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
