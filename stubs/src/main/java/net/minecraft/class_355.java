// Stand-in for Minecraft's PlayerListHud (class_355): its visibility, and a render that draws,
// centred near the top and every fill through the context, one translucent background behind the
// rows and a translucent row for each listed player. It keeps the objective it was last given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_355 {
	public final List<String> listedPlayers = new ArrayList<>();
	public boolean visible;
	public class_266 lastObjective;

	public void method_1921(boolean visible) {
		this.visible = visible;
	}

	public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
		lastObjective = objective;
		int rowWidth = 120;
		int left = (scaledWindowWidth - rowWidth) / 2;
		int top = 10;
		context.method_25294(left - 1, top - 1, left + rowWidth + 1, top + listedPlayers.size() * 9, 0x80000000);
		for (int row = 0; row < listedPlayers.size(); row++) {
			int y = top + row * 9;
			context.method_25294(left, y, left + rowWidth, y + 8, 0x20FFFFFF);
		}
	}
}
