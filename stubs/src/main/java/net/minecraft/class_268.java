// Stand-in for Minecraft's Team (class_268): its colour.
package net.minecraft;

public class class_268 {
	private final class_124 color;

	public class_268(class_124 color) {
		this.color = color;
	}

	public class_124 method_1202() {
		return color;
	}
}
