// Stand-in for Minecraft's ScoreboardDisplaySlot (class_8646): the list slot and one team slot for
// each colour.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public final class class_8646 {
	public static final class_8646 field_45156 = new class_8646();
	private static final Map<class_124, class_8646> TEAM_SLOTS = new EnumMap<>(class_124.class);

	static {
		for (class_124 color : class_124.values()) {
			if (color.isColor()) {
				TEAM_SLOTS.put(color, new class_8646());
			}
		}
	}

	private class_8646() {
	}

	/** The team slot of a colour; null for a formatting that is no colour. */
	public static class_8646 method_52622(class_124 color) {
		return TEAM_SLOTS.get(color);
	}
}
