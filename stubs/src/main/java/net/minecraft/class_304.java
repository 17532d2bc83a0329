// Stand-in for Minecraft's KeyBinding (class_304): pressed or not.
package net.minecraft;

public class class_304 {
	private boolean pressed;

	public boolean method_1434() {
		return pressed;
	}

	public void method_23481(boolean pressed) {
		this.pressed = pressed;
	}
}
