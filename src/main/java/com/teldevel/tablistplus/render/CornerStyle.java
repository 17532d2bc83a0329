/*
 * Lists the two corner styles for the tab background and maps each one to a text built from a
 * lower-cased config key.
 */
package com.teldevel.tablistplus.render;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public enum CornerStyle {
    SQUARE,
    ROUNDED;

    public class_2561 displayName() {
        return class_2561.method_43471("tablistplus.config.corner_style." + this.name().toLowerCase(Locale.ROOT));
    }
}
