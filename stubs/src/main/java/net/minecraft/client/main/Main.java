// Stand-in for the game's start: plays the host's part once. Starts the client (running the mods'
// `client` entrypoints), draws real frames while the player-list key is held and then released,
// saves the list half-open and open as PNG, and opens each `modmenu` settings screen.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

/**
 * Runs a scripted session of fifty frames about 16 ms apart, with four listed players and a
 * coloured team for Steve, and then returns, where the game's Main starts a client that runs until
 * it is closed.
 */
public final class Main {
	private Main() {
	}

	/**
	 * args is never read and the player name is fixed, whereas the game's Main parses its
	 * arguments as launch options such as the username.
	 */
	public static void main(String[] args) throws Exception {
		class_310 client = new class_310("Steve");
		Path configDir = FabricLoader.getInstance().getConfigDir();
		try (Stream<Path> files = Files.list(configDir)) {
			files.forEach(file -> System.out.println("Settings file: " + file));
		}

		class_269 scoreboard = client.field_1687.method_8428();
		scoreboard.setSlot(class_8646.field_45156, new class_266("kills"));
		scoreboard.setSlot(class_8646.method_52622(class_124.field_1061), new class_266("red team kills"));
		scoreboard.addMember("Steve", new class_268(class_124.field_1061));
		class_329 hud = new class_329(client);
		hud.getPlayerListHud().listedPlayers.addAll(List.of("Steve", "Alex", "Notch", "Jeb"));

		class_304 key = client.field_1690.field_1907;
		key.method_23481(true);
		for (int frame = 0; frame < 50; frame++) {
			if (frame == 25) {
				key.method_23481(false);
			}
			class_332 context = new class_332(320, 120);
			hud.render(context, new class_9779());
			int[] list = coveredRows(context, context.method_51421() / 2);
			System.out.printf("frame %2d key %-8s list %-7s rows %s alpha %d objective %s%n", frame,
					key.method_1434() ? "held" : "released", hud.getPlayerListHud().visible ? "visible" : "hidden",
					list == null ? "-" : list[0] + ".." + list[1], context.image.getRGB(160, 28) >>> 24,
					hud.getPlayerListHud().lastObjective);
			if (frame == 7 || frame == 24) {
				Path png = Path.of(frame == 7 ? "tablist-half-open.png" : "tablist-open.png").toAbsolutePath();
				context.save(png);
				System.out.println("Saved " + png);
			}
			Thread.sleep(16);
		}

		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			class_437 screen = api.getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")));
			client.field_1755 = screen;
			System.out.println("Screen: " + screen.method_25440().getString());
			if (screen instanceof ClothConfigScreen settings) {
				for (ConfigCategory category : settings.categories()) {
					System.out.println("  Category: " + category.name().getString());
					for (ConfigEntry<?> entry : category.entries()) {
						System.out.println("    " + entry.label().getString() + ": " + entry.valueText().getString());
					}
				}
			}
		}
	}

	/**
	 * The first and last rows of a column painted otherwise than the bottom-left corner, which only
	 * a full-screen overlay reaches; null where there are none.
	 */
	public static int[] coveredRows(class_332 context, int x) {
		int corner = context.image.getRGB(0, context.method_51443() - 1);
		int[] rows = null;
		for (int y = 0; y < context.method_51443(); y++) {
			if (context.image.getRGB(x, y) != corner) {
				rows = rows == null ? new int[] {y, y} : new int[] {rows[0], y};
			}
		}
		return rows;
	}
}
