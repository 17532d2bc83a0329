// Replacement for Cloth Config's list entries: a label, a value the player can change (within what
// the entry accepts), its text, and Save handing the value to the save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

public final class ConfigEntry<T> {
	private final class_2561 label;
	private final class_2561 tooltip;
	private final Function<T, class_2561> textGetter;
	private final Consumer<T> saveConsumer;
	private final UnaryOperator<T> accepted;
	private T value;

	ConfigEntry(class_2561 label, T value, class_2561 tooltip, Function<T, class_2561> textGetter,
			Consumer<T> saveConsumer, UnaryOperator<T> accepted) {
		this.label = label;
		this.value = value;
		this.tooltip = tooltip;
		this.textGetter = textGetter;
		this.saveConsumer = saveConsumer;
		this.accepted = accepted;
	}

	public class_2561 label() {
		return label;
	}

	public class_2561 tooltip() {
		return tooltip;
	}

	public T value() {
		return value;
	}

	public class_2561 valueText() {
		return textGetter.apply(value);
	}

	public void setValue(T newValue) {
		value = accepted.apply(newValue);
	}

	public void save() {
		saveConsumer.accept(value);
	}
}
