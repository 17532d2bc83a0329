/*
 * Calls RoundedTabRenderer directly between begin and end. Fills that are 2 px thin or fainter
 * than alpha 20 are drawn straight away, while other fills are only collected into a merged box.
 * The test relies on that box staying after end, so that drawBackground in a second pass paints it
 * with capped rounded corners.
 */
package com.teldevel.tablistplus.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldevel.tablistplus.config.TablistPlusConfig;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class RoundedTabRendererTest {
    private static int alpha(class_332 context, int x, int y) {
        return context.image.getRGB(x, y) >>> 24;
    }

    @Test
    void thinOrFaintFillsAreDrawnAndOthersMergedIntoARadiusCappedShape() {
        TablistPlusConfig.get().setCornerStyle(CornerStyle.ROUNDED);
        TablistPlusConfig.get().setCornerRadius(18);
        TablistPlusConfig.get().setBackgroundOpacity(1.0F);
        class_332 first = new class_332(200, 100);
        RoundedTabRenderer.begin(1.0F);
        // Only 2 px tall (y 10 to 12), so it is drawn as given, at alpha 128.
        RoundedTabRenderer.fill(first, 10, 10, 100, 12, 0x80000000);
        // Alpha 0x10 = 16 is under 20, so it is drawn as given.
        RoundedTabRenderer.fill(first, 10, 20, 100, 30, 0x10000000);
        // 100 x 6 at alpha 128 is neither thin nor faint, so it is collected into the merged box
        // instead of drawn.
        RoundedTabRenderer.fill(first, 50, 50, 150, 56, 0x80000000);
        RoundedTabRenderer.end();
        assertEquals(128, alpha(first, 50, 10), "2 px thin fill");
        assertEquals(16, alpha(first, 50, 25), "fill with alpha under 20");
        assertEquals(0, alpha(first, 100, 52), "background fill is merged, not drawn");

        // The merged 100 x 6 box grows to 104 x 10, so radius 18 is capped to 5.
        class_332 second = new class_332(200, 100);
        RoundedTabRenderer.begin(1.0F);
        // The cap is half the grown height: 10 / 2 = 5, down from the configured 18.
        RoundedTabRenderer.drawBackground(second);
        RoundedTabRenderer.end();
        // The box grows by 2 px on each side to x 48..152, y 48..58, so (48, 48) is its top-left
        // corner, cut away by the radius.
        assertEquals(0, alpha(second, 48, 48), "corner");
        assertTrue(alpha(second, 48, 53) > 120, "left edge of the middle");
        // y 58 is just past the grown box's bottom and y 47 just above its top.
        assertTrue(alpha(second, 100, 58) == 0 && alpha(second, 100, 47) == 0, "nothing past the box");
    }
}
