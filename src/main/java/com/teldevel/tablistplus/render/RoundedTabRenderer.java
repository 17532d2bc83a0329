/*
 * Collects the bounds of large, visible rectangles drawn during one tab-list pass, then paints
 * them as a single rounded, edge-smoothed panel on the next pass. begin() sets the clamped alpha
 * and clears the current bounds. fill() takes each rectangle and either draws it or folds it into
 * those bounds. end() keeps the result as lastBounds for drawBackground(). The panel therefore
 * trails one pass behind the rectangles it replaces, and no panel appears until a pass has
 * finished with at least one remembered rectangle. currentBounds and lastBounds are plain static
 * fields, while the alpha is held per thread.
 */
package com.teldevel.tablistplus.render;

import com.teldevel.tablistplus.config.TablistPlusConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class RoundedTabRenderer {
    private static final int VANILLA_TAB_BACKGROUND = 0x80000000;
    /**
     * Alpha multiplier for the current pass, held per thread; it is 1.0 outside a begin/end pair,
     * so fill() calls made there get no extra fade.
     */
    private static final ThreadLocal<Float> ALPHA = ThreadLocal.withInitial(() -> 1.0F);
    /**
     * Union of the background rectangles seen since begin(); it is null until the first one is
     * remembered.
     */
    private static Bounds currentBounds;
    /**
     * Bounds from the last pass that remembered anything; a pass that remembers nothing leaves the
     * old panel in place.
     */
    private static Bounds lastBounds;

    private RoundedTabRenderer() {
    }

    public static void begin(float alpha) {
        // Clamped to 0..1, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0.
        ALPHA.set(Math.max(0.0F, Math.min(1.0F, alpha)));
        currentBounds = null;
    }

    public static void drawBackground(class_332 context) {
        TablistPlusConfig config = TablistPlusConfig.get();
        // Draws nothing before a pass has completed, or with zero opacity, square corners or a
        // zero radius; in those cases fill() paints the rectangles itself.
        if (lastBounds == null || config.backgroundOpacity() <= 0.0F
                || config.cornerStyle() == CornerStyle.SQUARE || config.cornerRadius() <= 0) {
            return;
        }

        // Grows the panel by 2 px on every side so it extends past the remembered rectangles.
        Bounds bounds = lastBounds.expand(2);
        // The background alpha 0x80 is 128; with a pass alpha of 0.5 and opacity 1.0 this gives
        // round(128 * 0.5) = 64.
        int color = multiplyAlpha(VANILLA_TAB_BACKGROUND, ALPHA.get() * config.backgroundOpacity());
        int width = bounds.x2 - bounds.x1;
        int height = bounds.y2 - bounds.y1;
        // The radius is capped at half the shorter side, e.g. a 100x10 panel allows at most 5 even
        // when the config says 8.
        int radius = Math.min(config.cornerRadius(), Math.min(width, height) / 2);
        drawRoundedRect(context, bounds.x1, bounds.y1, width, height, radius, color);
    }

    public static void end() {
        // Only a pass that remembered something replaces lastBounds.
        if (currentBounds != null) {
            lastBounds = currentBounds;
        }
        ALPHA.set(1.0F);
        currentBounds = null;
    }

    public static void fill(class_332 context, int x1, int y1, int x2, int y2, int color) {
        TablistPlusConfig config = TablistPlusConfig.get();
        int width = x2 - x1;
        int height = y2 - y1;
        // Rectangles 2 px or thinner in either direction are never rounded or remembered, and they
        // ignore the background opacity.
        boolean thickEnough = width > 2 && height > 2;
        boolean canRound = thickEnough
                && config.cornerStyle() != CornerStyle.SQUARE
                && config.cornerRadius() > 0;

        if (!thickEnough) {
            context.method_25294(x1, y1, x2, y2, multiplyAlpha(color, ALPHA.get()));
            return;
        }

        // With square style or a zero radius, the rectangle is drawn at once with the background
        // opacity applied.
        if (!canRound) {
            context.method_25294(x1, y1, x2, y2, multiplyAlpha(color, ALPHA.get() * config.backgroundOpacity()));
            return;
        }

        // Remembered rectangles are not drawn here; drawBackground() paints their union on the
        // next pass instead.
        if (isLikelyTabBackground(width, height, color)) {
            remember(x1, y1, x2, y2, color);
            return;
        }

        context.method_25294(x1, y1, x2, y2, multiplyAlpha(color, ALPHA.get()));
    }

    /**
     * The rectangle counts as background only with an alpha byte of at least 20 and a size of at
     * least 20x4 px.
     */
    private static boolean isLikelyTabBackground(int width, int height, int color) {
        int alpha = color >>> 24;
        return (alpha >= 20) && width >= 20 && height >= 4;
    }

    private static void remember(int x1, int y1, int x2, int y2, int color) {
        if (currentBounds == null) {
            currentBounds = new Bounds(x1, y1, x2, y2);
        } else {
            currentBounds = currentBounds.include(x1, y1, x2, y2);
        }
    }

    private static void drawRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Clamped again to 0..half the shorter side, so callers may pass any radius.
        int safeRadius = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (safeRadius <= 0) {
            context.method_25294(x, y, x + width, y + height, color);
            return;
        }

        int middleTop = y + safeRadius;
        int middleBottom = y + height - safeRadius;

        // Each of the first radius rows, counted from the top and mirrored from the bottom, gets a
        // solid span inset by innerInset, plus a partly transparent strip between outerInset and
        // innerInset on each side to soften the curve.
        for (int row = 0; row < safeRadius; row++) {
            Edge edge = roundedEdge(safeRadius, row);
            context.method_25294(x + edge.innerInset, y + row, x + width - edge.innerInset, y + row + 1, color);
            context.method_25294(x + edge.innerInset, y + height - row - 1, x + width - edge.innerInset, y + height - row, color);

            if (edge.edgeAlpha > 0) {
                int edgeColor = withAlphaMultiplier(color, edge.edgeAlpha / 255.0F);
                context.method_25294(x + edge.outerInset, y + row, x + edge.innerInset, y + row + 1, edgeColor);
                context.method_25294(x + width - edge.innerInset, y + row, x + width - edge.outerInset, y + row + 1, edgeColor);
                context.method_25294(x + edge.outerInset, y + height - row - 1, x + edge.innerInset, y + height - row, edgeColor);
                context.method_25294(x + width - edge.innerInset, y + height - row - 1, x + width - edge.outerInset, y + height - row, edgeColor);
            }
        }

        // The middle block lies between the rounded bands; when the height is exactly twice the
        // radius it is empty and skipped.
        if (middleBottom > middleTop) {
            context.method_25294(x, middleTop, x + width, middleBottom, color);
        }
    }

    private static Edge roundedEdge(int radius, int rowFromOutside) {
        // Distance from the circle centre to the middle of this row. For radius 4 and row 0:
        // distance 3.5, halfWidth sqrt(16 - 12.25) = 1.936, exactInset 2.064, outer 2, inner 3,
        // edgeAlpha round(0.936 * 255) = 239.
        double distanceFromCenter = radius - rowFromOutside - 0.5D;
        double halfWidth = Math.sqrt(Math.max(0.0D, radius * radius - distanceFromCenter * distanceFromCenter));
        double exactInset = radius - halfWidth;
        int outerInset = Math.max(0, (int) Math.floor(exactInset));
        int innerInset = Math.max(0, (int) Math.ceil(exactInset));
        int edgeAlpha = Math.round((float) ((innerInset - exactInset) * 255.0D));
        return new Edge(outerInset, innerInset, Math.max(0, Math.min(255, edgeAlpha)));
    }

    private static int multiplyAlpha(int color, float alphaMultiplier) {
        int alpha = color >>> 24;
        // A zero alpha byte is treated as fully opaque, so colors given without an alpha channel
        // still show.
        if (alpha == 0) {
            alpha = 255;
        }
        int adjustedAlpha = Math.max(0, Math.min(255, Math.round(alpha * alphaMultiplier)));
        return (color & 0x00FFFFFF) | (adjustedAlpha << 24);
    }

    /**
     * Unlike multiplyAlpha, a zero alpha stays zero here.
     */
    private static int withAlphaMultiplier(int color, float multiplier) {
        int alpha = color >>> 24;
        int adjustedAlpha = Math.max(0, Math.min(255, Math.round(alpha * multiplier)));
        return (color & 0x00FFFFFF) | (adjustedAlpha << 24);
    }

    @Environment(EnvType.CLIENT)
    private record Edge(int outerInset, int innerInset, int edgeAlpha) {
    }

    @Environment(EnvType.CLIENT)
    private record Bounds(int x1, int y1, int x2, int y2) {
        /**
         * Returns the smallest box that covers both rectangles.
         */
        private Bounds include(int nx1, int ny1, int nx2, int ny2) {
            return new Bounds(Math.min(x1, nx1), Math.min(y1, ny1), Math.max(x2, nx2), Math.max(y2, ny2));
        }

        private Bounds expand(int amount) {
            return new Bounds(x1 - amount, y1 - amount, x2 + amount, y2 + amount);
        }
    }
}
