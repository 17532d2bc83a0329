// Replacement for Cloth Config's field builders (toggle, int slider, enum selector): the tooltip,
// how the value shows as text and where Save hands it. There is no reset, so the default is not kept.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

public final class FieldBuilder<T> {
	private final class_2561 label;
	private final T value;
	private final UnaryOperator<T> accepted;
	private class_2561 tooltip;
	private Function<T, class_2561> textGetter = value -> class_2561.method_43470(String.valueOf(value));
	private Consumer<T> saveConsumer = value -> {
	};

	FieldBuilder(class_2561 label, T value, UnaryOperator<T> accepted) {
		this.label = label;
		this.value = value;
		this.accepted = accepted;
	}

	public FieldBuilder<T> setDefaultValue(T defaultValue) {
		return this;
	}

	public FieldBuilder<T> setTooltip(class_2561 tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public FieldBuilder<T> setTextGetter(Function<T, class_2561> textGetter) {
		this.textGetter = textGetter;
		return this;
	}

	@SuppressWarnings("rawtypes")
	public FieldBuilder<T> setEnumNameProvider(Function<Enum, class_2561> enumNameProvider) {
		this.textGetter = value -> enumNameProvider.apply((Enum) value);
		return this;
	}

	public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public ConfigEntry<T> build() {
		return new ConfigEntry<>(label, value, tooltip, textGetter, saveConsumer, accepted);
	}
}
