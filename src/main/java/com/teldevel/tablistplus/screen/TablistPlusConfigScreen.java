/*
 * Builds a Cloth Config screen with one category of controls. Each control is seeded from the
 * draft config and writes back into it through its save consumer. The saving runnable passes that
 * same draft to TablistPlusConfig.apply, so edits reach the settings only when the screen saves.
 * Fractional settings appear as integer percent sliders and are divided by 100 on save, while
 * radius and slide distance stay in pixels. The order of the addEntry calls sets the order on
 * screen.
 */
package com.teldevel.tablistplus.screen;

import com.teldevel.tablistplus.animation.EasingStyle;
import com.teldevel.tablistplus.config.TablistPlusConfig;
import com.teldevel.tablistplus.render.CornerStyle;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class TablistPlusConfigScreen {
    private TablistPlusConfigScreen() {
    }

    public static class_437 create(class_437 parent, TablistPlusConfig draft) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("text.autoconfig.tablistplus.title"))
                .setSavingRunnable(() -> TablistPlusConfig.apply(draft));

        ConfigEntryBuilder entries = builder.entryBuilder();
        ConfigCategory animation = builder.getOrCreateCategory(
                class_2561.method_43471("tablistplus.config.category.animation")
        );

        // Master toggle, on by default; the draft keeps its old value until the screen saves.
        animation.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("tablistplus.config.enabled"),
                        draft.animationsEnabled()
                )
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("tablistplus.config.enabled.tooltip"))
                .setSaveConsumer(draft::setAnimationsEnabled)
                .build());

        // Speed is shown as a multiplier. The slider range 25..300 maps to 0.25x..3.00x, e.g. 150
        // shows "1.50x" and saves 1.5.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.speed"),
                        Math.round(draft.animationSpeed() * 100.0F),
                        25,
                        300
                )
                .setDefaultValue(100)
                .setTooltip(class_2561.method_43471("tablistplus.config.speed.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(String.format("%.2fx", value / 100.0F)))
                .setSaveConsumer(value -> draft.setAnimationSpeed(value / 100.0F))
                .build());

        // Fade strength runs from 15 to 100% and is multiplied into the alpha in
        // TabListRenderHooks; a saved value never drops below 0.15.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.opacity"),
                        Math.round(draft.fadeStrength() * 100.0F),
                        15,
                        100
                )
                .setDefaultValue(100)
                .setTooltip(class_2561.method_43471("tablistplus.config.opacity.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(value + "%"))
                .setSaveConsumer(value -> draft.setFadeStrength(value / 100.0F))
                .build());

        // Scale intensity runs from 0 to 20%. The default of 8 saves as 0.08, so the list starts
        // at 92% size.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.scale"),
                        Math.round(draft.scaleIntensity() * 100.0F),
                        0,
                        20
                )
                .setDefaultValue(8)
                .setTooltip(class_2561.method_43471("tablistplus.config.scale.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(value + "%"))
                .setSaveConsumer(value -> draft.setScaleIntensity(value / 100.0F))
                .build());

        // The name provider receives each value as a plain Enum, so it casts back to CornerStyle
        // to reach displayName.
        animation.addEntry(entries.startEnumSelector(
                        class_2561.method_43471("tablistplus.config.corner_style"),
                        CornerStyle.class,
                        draft.cornerStyle()
                )
                .setDefaultValue(CornerStyle.ROUNDED)
                .setTooltip(class_2561.method_43471("tablistplus.config.corner_style.tooltip"))
                .setEnumNameProvider(style -> ((CornerStyle) style).displayName())
                .setSaveConsumer(draft::setCornerStyle)
                .build());

        // Radius in pixels, 0..18, stored unscaled; RoundedTabRenderer caps it at half the panel's
        // shorter side and treats 0 as square.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.radius"),
                        draft.cornerRadius(),
                        0,
                        18
                )
                .setDefaultValue(8)
                .setTooltip(class_2561.method_43471("tablistplus.config.radius.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(value + " px"))
                .setSaveConsumer(draft::setCornerRadius)
                .build());

        // Background opacity runs from 25 to 100% and saves as 0.25..1.0. It is multiplied into
        // both the rounded panel alpha and the square-fill alpha.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.background_opacity"),
                        Math.round(draft.backgroundOpacity() * 100.0F),
                        25,
                        100
                )
                .setDefaultValue(100)
                .setTooltip(class_2561.method_43471("tablistplus.config.background_opacity.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(value + "%"))
                .setSaveConsumer(value -> draft.setBackgroundOpacity(value / 100.0F))
                .build());

        // Slide distance runs from 0 to 96 px, default 42; a value of 0 leaves no slide offset.
        animation.addEntry(entries.startIntSlider(
                        class_2561.method_43471("tablistplus.config.slide"),
                        draft.slideDistance(),
                        0,
                        96
                )
                .setDefaultValue(42)
                .setTooltip(class_2561.method_43471("tablistplus.config.slide.tooltip"))
                .setTextGetter(value -> class_2561.method_43470(value + " px"))
                .setSaveConsumer(draft::setSlideDistance)
                .build());

        // Controls both the method_71278 call and the dark overlay in TabListRenderHooks.
        animation.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("tablistplus.config.blur"),
                        draft.blurBackground()
                )
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("tablistplus.config.blur.tooltip"))
                .setSaveConsumer(draft::setBlurBackground)
                .build());

        // When on, the slide offset is positive, so the list moves in from below instead of from
        // above.
        animation.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("tablistplus.config.direction"),
                        draft.reverseDirection()
                )
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("tablistplus.config.direction.tooltip"))
                .setSaveConsumer(draft::setReverseDirection)
                .build());

        // Easing style, default SMOOTH, with each option labelled through EasingStyle.displayName.
        animation.addEntry(entries.startEnumSelector(
                        class_2561.method_43471("tablistplus.config.easing"),
                        EasingStyle.class,
                        draft.easingStyle()
                )
                .setDefaultValue(EasingStyle.SMOOTH)
                .setTooltip(class_2561.method_43471("tablistplus.config.easing.tooltip"))
                .setEnumNameProvider(style -> ((EasingStyle) style).displayName())
                .setSaveConsumer(draft::setEasingStyle)
                .build());

        // Returns the built screen; the draft is applied only when that screen saves.
        return builder.build();
    }
}
