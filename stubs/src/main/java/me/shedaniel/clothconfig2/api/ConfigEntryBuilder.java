// Replacement for Cloth Config's ConfigEntryBuilder: starts a toggle, an int slider that keeps its
// value within min..max, or an enum selector that takes only its enum's constants.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
	ConfigEntryBuilder() {
	}

	public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
		return new FieldBuilder<>(label, value, newValue -> newValue);
	}

	public FieldBuilder<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
		return new FieldBuilder<>(label, value, newValue -> Math.max(min, Math.min(max, newValue)));
	}

	public <E extends Enum<?>> FieldBuilder<E> startEnumSelector(class_2561 label, Class<E> type, E value) {
		return new FieldBuilder<>(label, value, type::cast);
	}
}
