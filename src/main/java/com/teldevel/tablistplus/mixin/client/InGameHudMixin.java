/*
 * Takes over the HUD call that draws the player list. Each frame it does one of three things: it
 * hides the list and cancels, it leaves the original call untouched, or it advances the shared
 * animation and draws the list through TabListRenderHooks.renderAnimated before cancelling the
 * original. The list objective is looked up here and passed into that draw.
 */
package com.teldevel.tablistplus.mixin.client;

import com.teldevel.tablistplus.animation.TablistAnimationController;
import com.teldevel.tablistplus.config.TablistPlusConfig;
import com.teldevel.tablistplus.render.TabListRenderHooks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
	@Shadow
	@Final
	private class_310 field_2035;

	@Shadow
	@Final
	private class_355 field_2015;

	@Inject(method = "method_55804", at = @At("HEAD"), cancellable = true)
	private void tablistplus$renderPlayerList(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
		// While field_1755 is set, the list is hidden and reset to closed, so it opens from zero
		// next time instead of resuming part-way.
		if (field_2035.field_1755 != null) {
			field_2015.method_1921(false);
			TablistAnimationController.snapClosed();
			ci.cancel();
			return;
		}

		if (!TablistPlusConfig.get().animationsEnabled() || field_2035.field_1724 == null || field_2035.field_1687 == null) {
			// Returning without cancelling lets the original method draw the list as usual.
			return;
		}

		boolean tabPressed = field_2035.field_1690.field_1907.method_1434();
		// tick() must run before the shouldRender() check below, since it sets that flag for this
		// frame.
		TablistAnimationController.tick(tabPressed);

		if (!tabPressed && !TablistAnimationController.shouldRender()) {
			field_2015.method_1921(false);
			TablistAnimationController.snapClosed();
			ci.cancel();
			return;
		}

		// Forcing the visible flag keeps the list drawing while the key is up and it is still
		// animating closed.
		field_2015.method_1921(true);

		class_269 scoreboard = field_2035.field_1687.method_8428();
		class_266 objective = findListObjective(scoreboard);
		TabListRenderHooks.renderAnimated(context, () -> field_2015.method_1919(context, context.method_51421(), scoreboard, objective));
		// Once closing has reached zero, the flag is cleared right after the final frame.
		if (!tabPressed && TablistAnimationController.rawProgress() <= 0.001F) {
			field_2015.method_1921(false);
		}
		// Cancelling stops the original method from drawing a second, unanimated list.
		ci.cancel();
	}

	/**
	 * Uses the objective in the slot for the player's team color when the team has a color other
	 * than field_1070 and that slot holds an objective; otherwise it falls back to the field_45156
	 * slot.
	 */
	private class_266 findListObjective(class_269 scoreboard) {
		class_268 team = scoreboard.method_1164(field_2035.field_1724.method_5820());
		if (team != null) {
			class_124 color = team.method_1202();
			if (color != class_124.field_1070) {
				class_8646 teamSlot = class_8646.method_52622(color);
				if (teamSlot != null) {
					class_266 teamObjective = scoreboard.method_1189(teamSlot);
					if (teamObjective != null) {
						return teamObjective;
					}
				}
			}
		}

		return scoreboard.method_1189(class_8646.field_45156);
	}
}
