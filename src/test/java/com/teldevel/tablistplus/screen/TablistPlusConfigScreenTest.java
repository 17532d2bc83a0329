package com.teldevel.tablistplus.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldevel.tablistplus.animation.EasingStyle;
import com.teldevel.tablistplus.config.TablistPlusConfig;
import com.teldevel.tablistplus.render.CornerStyle;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** Job 6: the settings screen, opened as Mod Menu does, through the `modmenu` entrypoint. */
class TablistPlusConfigScreenTest {
    private static final Path FILE = Path.of("config", "tablistplus.json");

    private static ClothConfigScreen open() {
        // Each call asks the factory for a new screen, so nothing set on an unsaved screen carries
        // over to the next one.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return (ClothConfigScreen) api.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")));
    }

    @SuppressWarnings("unchecked")
    private static <T> ConfigEntry<T> entry(ClothConfigScreen screen, int index) {
        // Entries are picked by position in the first category: 0 the animations toggle, 1 the
        // speed slider, 4 the corner style, 5 the radius, as the values checked below show.
        return (ConfigEntry<T>) screen.categories().get(0).entries().get(index);
    }

    @Test
    void saveAppliesTheValuesAndWritesThemWhileLeavingChangesNothing() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{}");
        new class_310("Steve");
        String before = Files.readString(FILE);

        ClothConfigScreen left = open();
        entry(left, 1).setValue(150);
        entry(left, 0).setValue(false);
        // Without save, the loaded speed stays 1.0 and the file is unchanged.
        assertEquals(1.0F, TablistPlusConfig.get().animationSpeed());
        assertEquals(before, Files.readString(FILE));

        ClothConfigScreen screen = open();
        // The speed slider holds hundredths: 150 is saved as 1.5 and shown as "1.50x".
        entry(screen, 1).setValue(150);
        entry(screen, 4).setValue(CornerStyle.SQUARE);
        entry(screen, 0).setValue(false);
        ConfigEntry<Integer> radius = entry(screen, 5);
        // 99 is clamped to the slider's maximum, 18.
        radius.setValue(99);
        assertEquals(18, radius.value());
        assertEquals("1.50x", entry(screen, 1).valueText().getString());
        // Save hands each entry's value to its consumer and then runs the saving runnable, which
        // the assertions below expect to write the file.
        screen.save();

        TablistPlusConfig config = TablistPlusConfig.get();
        assertEquals(1.5F, config.animationSpeed());
        assertEquals(CornerStyle.SQUARE, config.cornerStyle());
        assertFalse(config.animationsEnabled());
        String saved = Files.readString(FILE);
        assertTrue(saved.contains("\"animationSpeed\": 1.5") && saved.contains("\"cornerStyle\": \"SQUARE\"")
                && saved.contains("\"animationsEnabled\": false"), saved);
    }

    @Test
    void everyLabelTooltipAndEnumNameIsText() {
        ClothConfigScreen screen = open();
        List<class_2561> texts = new ArrayList<>(List.of(screen.method_25440(), screen.categories().get(0).name()));
        for (ConfigEntry<?> entry : screen.categories().get(0).entries()) {
            texts.add(entry.label());
            texts.add(entry.tooltip());
        }
        for (CornerStyle style : CornerStyle.values()) {
            texts.add(style.displayName());
        }
        for (EasingStyle style : EasingStyle.values()) {
            texts.add(style.displayName());
        }
        // 30 counts the title, the category name, a label and a tooltip per entry, and every
        // CornerStyle and EasingStyle name.
        assertEquals(30, texts.size());
        for (class_2561 text : texts) {
            // A text still starting with "tablistplus." or "text." is taken as a key that was
            // shown untranslated.
            assertFalse(text.getString().startsWith("tablistplus.") || text.getString().startsWith("text."), text.getString());
        }
    }
}
