// Stand-in for Minecraft's InGameHud (class_329): each frame's render draws the player list with
// the game's own plain body, key held → visible and drawn with the list-slot objective, else hidden.
package net.minecraft;

public class class_329 {
	private final class_310 field_2035;
	private final class_355 field_2015 = new class_355();

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	public class_355 getPlayerListHud() {
		return field_2015;
	}

	public void render(class_332 context, class_9779 tickCounter) {
		method_55804(context, tickCounter);
	}

	private void method_55804(class_332 context, class_9779 tickCounter) {
		class_269 scoreboard = field_2035.field_1687.method_8428();
		if (field_2035.field_1690.field_1907.method_1434()) {
			field_2015.method_1921(true);
			field_2015.method_1919(context, context.method_51421(), scoreboard, scoreboard.method_1189(class_8646.field_45156));
		} else {
			field_2015.method_1921(false);
		}
	}
}
