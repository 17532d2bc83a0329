package com.teldevel.tablistplus.mixin.client;

import com.teldevel.tablistplus.render.RoundedTabRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public abstract class PlayerListHudMixin {
	/**
	 * Every fill of the list goes through RoundedTabRenderer, which merges its translucent
	 * backgrounds into one rounded rectangle.
	 */
	@Redirect(method = "method_1919", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_25294(IIIII)V"))
	private void tablistplus$fill(class_332 context, int x1, int y1, int x2, int y2, int color) {
		RoundedTabRenderer.fill(context, x1, y1, x2, y2, color);
	}
}
