// Stand-in for Minecraft's GameOptions (class_315): the player-list key.
package net.minecraft;

public class class_315 {
	public final class_304 field_1907 = new class_304();
}
