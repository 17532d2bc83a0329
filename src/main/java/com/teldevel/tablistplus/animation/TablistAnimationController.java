/*
 * Holds one shared, static open/close progress for the tab list, which tick() moves each frame
 * toward 1 while the target is visible and toward 0 otherwise. Callers use rawProgress() for
 * thresholds, easedProgress() for drawing and shouldRender() to tell whether anything is still on
 * screen.
 */
package com.teldevel.tablistplus.animation;

import com.teldevel.tablistplus.config.TablistPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TablistAnimationController {
	private static long lastFrameNanos = System.nanoTime();
	private static float progress;
	private static boolean forcedVisible;

	private TablistAnimationController() {
	}

	public static void tick(boolean targetVisible) {
		long now = System.nanoTime();
		// Frame time is capped at 0.05 s so a long stall between frames cannot jump the animation.
		float deltaSeconds = Math.min((now - lastFrameNanos) / 1_000_000_000.0F, 0.05F);
		lastFrameNanos = now;

		TablistPlusConfig config = TablistPlusConfig.get();
		if (!config.animationsEnabled()) {
			progress = targetVisible ? 1.0F : 0.0F;
			forcedVisible = false;
			return;
		}

		float speed = Math.max(0.1F, config.animationSpeed());
		float direction = targetVisible ? 1.0F : -1.0F;
		// At speed 1, each capped 0.05 s frame moves progress by 0.2, so a full open or close
		// takes 0.25 s.
		progress = clamp(progress + direction * deltaSeconds * speed * 4.0F);
		forcedVisible = progress > 0.001F;
	}

	public static float rawProgress() {
		return progress;
	}

	public static float easedProgress() {
		return TablistPlusConfig.get().easingStyle().ease(progress);
	}

	public static boolean shouldRender() {
		return forcedVisible;
	}

	public static void snapClosed() {
		progress = 0.0F;
		forcedVisible = false;
		lastFrameNanos = System.nanoTime();
	}

	private static float clamp(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
