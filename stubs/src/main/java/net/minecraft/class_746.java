// Stand-in for Minecraft's ClientPlayerEntity (class_746): its name on the scoreboard.
package net.minecraft;

public class class_746 {
	private final String name;

	public class_746(String name) {
		this.name = name;
	}

	public String method_5820() {
		return name;
	}
}
