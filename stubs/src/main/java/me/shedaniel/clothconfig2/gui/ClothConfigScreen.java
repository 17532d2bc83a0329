// Replacement for Cloth Config's settings screen: its categories of entries; Save hands every
// entry's value to its save consumer, then runs the saving runnable. Leaving hands on nothing, so
// the parent screen is not kept.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ClothConfigScreen extends class_437 {
	private final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	public List<ConfigCategory> categories() {
		return categories;
	}

	public void save() {
		categories.forEach(category -> category.entries().forEach(ConfigEntry::save));
		savingRunnable.run();
	}
}
