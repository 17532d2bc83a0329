/*
 * Wraps the tab-list draw in an eased fade, slide and scale around a point at the horizontal
 * centre, 10 px from the top. It reads the eased progress from TablistAnimationController and may
 * draw a dark full-area overlay first. It then brackets vanillaRenderer between
 * RoundedTabRenderer.begin and end, so rectangles drawn inside pick up the fade alpha and the
 * rounded panel.
 */
package com.teldevel.tablistplus.render;

import com.teldevel.tablistplus.animation.TablistAnimationController;
import com.teldevel.tablistplus.config.TablistPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

@Environment(EnvType.CLIENT)
public final class TabListRenderHooks {
    private TabListRenderHooks() {
    }

    public static void renderAnimated(class_332 context, Runnable vanillaRenderer) {
        TablistPlusConfig config = TablistPlusConfig.get();
        float eased = TablistAnimationController.easedProgress();
        // The alpha is the eased progress times the fade strength, clamped to 0..1.
        float alpha = Math.max(0.0F, Math.min(1.0F, eased * config.fadeStrength()));

        if (config.blurBackground() && alpha > 0.04F) {
            context.method_71278();
            // At full alpha the overlay is black with an alpha of 72.
            int overlayAlpha = Math.round(72.0F * alpha);
            context.method_25294(0, 0, context.method_51421(), context.method_51443(), overlayAlpha << 24);
        }

        // Below 2% progress the list itself is skipped, even though the overlay may already have
        // been drawn.
        if (eased <= 0.02F) {
            return;
        }

        float direction = config.reverseDirection() ? 1.0F : -1.0F;
        // The slide shrinks to 0 as eased reaches 1, e.g. eased 0.5 with distance 42 and no
        // reverse gives -21 px.
        float slide = (1.0F - eased) * config.slideDistance() * direction;
        float startScale = 1.0F - config.scaleIntensity();
        // For example, with intensity 0.08 the scale runs from 0.92 at eased 0 to 1.0 at eased 1.
        float scale = startScale + (1.0F - startScale) * eased;

        float pivotX = context.method_51421() * 0.5F;
        float pivotY = 10.0F;

        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(pivotX, pivotY + slide);
        matrices.scale(scale, scale);
        matrices.translate(-pivotX, -pivotY);

        RoundedTabRenderer.begin(alpha);
        try {
            RoundedTabRenderer.drawBackground(context);
            vanillaRenderer.run();
        } finally {
            RoundedTabRenderer.end();
        }

        matrices.popMatrix();
    }
}
