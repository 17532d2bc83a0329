/*
 * Renders whole HUD frames with the mod's mixins applied, pressing and releasing the list key and
 * changing settings between frames. Each test reads Main.coveredRows(context, 160) as the top and
 * bottom drawn rows of column 160, or null when nothing is drawn, and compares these across
 * frames. Setup resets the settings file and the shared animation state, so every test starts from
 * a closed list and default settings.
 */
package com.teldevel.tablistplus.mixin.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldevel.tablistplus.animation.TablistAnimationController;
import com.teldevel.tablistplus.config.TablistPlusConfig;
import com.teldevel.tablistplus.render.CornerStyle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_437;
import net.minecraft.class_8646;
import net.minecraft.class_9779;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Frames drawn through the HUD stand-in, with the mod's mixins applied by the loader agent. */
class TabListFramesTest {
	private class_310 client;
	private class_329 hud;
	private class_355 list;
	/**
	 * The shared instance from TablistPlusConfig.get(); a setter called on it in a test changes
	 * what the following frames draw.
	 */
	private TablistPlusConfig config;

	@BeforeEach
	void startWithDefaults() throws Exception {
		Files.createDirectories(Path.of("config"));
		// An empty object makes every setting start from its default for each test, undoing
		// setters called by earlier tests.
		Files.writeString(Path.of("config", "tablistplus.json"), "{}");
		client = new class_310("Steve");
		hud = new class_329(client);
		list = hud.getPlayerListHud();
		list.listedPlayers.addAll(List.of("Steve", "Alex", "Notch"));
		config = TablistPlusConfig.get();
		// One frame with a screen open sets the animation progress back to 0 (see
		// openScreenHidesTheListAndResetsTheAnimation), so progress left by an earlier test is
		// cleared.
		client.field_1755 = new class_437(class_2561.method_43470("reset"));
		frames(1);
		client.field_1755 = null;
	}

	/**
	 * Renders count frames about 16 ms apart, each into a fresh 320 x 120 context, and returns
	 * only the last one; with count 0 it returns null.
	 */
	private class_332 frames(int count) throws InterruptedException {
		class_332 context = null;
		for (int i = 0; i < count; i++) {
			Thread.sleep(16);
			context = new class_332(320, 120);
			hud.render(context, new class_9779());
		}
		return context;
	}

	private void holdKey(boolean held) {
		// Sets the pressed state of the options' field_1907 binding, which these tests use as the
		// list key.
		client.field_1690.field_1907.method_23481(held);
	}

	/** The rows of the list's first drawn frame once the key is held. */
	private int[] firstDrawnRows() throws InterruptedException {
		holdKey(true);
		// Polls single frames until column 160 shows rows; 40 tries at about 16 ms each give the
		// list roughly 640 ms to appear before the test fails.
		for (int i = 0; i < 40; i++) {
			int[] rows = Main.coveredRows(frames(1), 160);
			if (rows != null) {
				return rows;
			}
		}
		throw new AssertionError("the list was never drawn");
	}

	@Test
	void heldKeySlidesTheListInAndReleaseClosesIt() throws InterruptedException {
		int[] first = firstDrawnRows();
		assertTrue(list.visible);
		int[] open = Main.coveredRows(frames(30), 160);
		assertEquals(1.0F, TablistAnimationController.rawProgress());
		// The list slides in from above, so the bottom row of its first frame is higher, a smaller
		// y, than the bottom row when fully open.
		assertTrue(first[1] < open[1], "first frame bottom " + first[1] + " is not above " + open[1]);
		// At progress 1 another frame draws the same rows, so the list has settled.
		assertArrayEquals(open, Main.coveredRows(frames(1), 160));

		holdKey(false);
		// Releasing the key starts a closing slide that still draws, and 30 frames later nothing
		// is drawn and visible is false.
		assertNotNull(Main.coveredRows(frames(1), 160), "closing keeps drawing");
		assertNull(Main.coveredRows(frames(30), 160));
		assertFalse(list.visible);
	}

	@Test
	void reverseDirectionSlidesInFromBelow() throws InterruptedException {
		config.setReverseDirection(true);
		int[] first = firstDrawnRows();
		int[] open = Main.coveredRows(frames(30), 160);
		// With reverseDirection the list enters from below, so its first top row has a larger y
		// than its open top row.
		assertTrue(first[0] > open[0], "first frame top " + first[0] + " is not below " + open[0]);
	}

	@Test
	void openScreenHidesTheListAndResetsTheAnimation() throws InterruptedException {
		holdKey(true);
		frames(10);
		client.field_1755 = new class_437(class_2561.method_43470("chat"));
		// A screen opened mid-slide stops drawing on the very next frame and puts progress back to
		// 0, with no closing slide.
		assertNull(Main.coveredRows(frames(1), 160));
		assertFalse(list.visible);
		assertEquals(0.0F, TablistAnimationController.rawProgress());
	}

	@Test
	void animationsOffRunTheGamesOwnList() throws InterruptedException {
		config.setAnimationsEnabled(false);
		// Outside the animated pass, rounded corners would merge the backgrounds and draw none.
		config.setCornerStyle(CornerStyle.SQUARE);
		holdKey(true);
		class_332 context = frames(1);
		assertTrue(list.visible);
		// With animations off, the list is drawn in full on the first frame, its top row at y 9,
		// and no blur is asked for.
		assertEquals(9, Main.coveredRows(context, 160)[0]);
		assertEquals(0, context.blurRequests);
		holdKey(false);
		frames(1);
		assertFalse(list.visible);
	}

	@Test
	void blurSettingAsksForBlurAndDarkensTheScreen() throws InterruptedException {
		holdKey(true);
		class_332 blurred = frames(20);
		assertTrue(blurred.blurRequests > 0);
		// Pixel (0, 119) is the bottom-left corner, outside the list, so its alpha comes only from
		// the darkening overlay, expected between 1 and 72.
		int overlayAlpha = blurred.image.getRGB(0, 119) >>> 24;
		assertTrue(overlayAlpha > 0 && overlayAlpha <= 72, "overlay alpha " + overlayAlpha);

		config.setBlurBackground(false);
		class_332 plain = frames(1);
		assertEquals(0, plain.blurRequests);
		// Turning blur off removes both the blur request and the darkening.
		assertEquals(0, plain.image.getRGB(0, 119) >>> 24);
	}

	@Test
	void listShowsTheTeamColourObjectiveElseTheListOne() throws InterruptedException {
		class_269 scoreboard = client.field_1687.method_8428();
		class_266 listObjective = new class_266("list");
		class_266 redObjective = new class_266("red");
		scoreboard.setSlot(class_8646.field_45156, listObjective);
		holdKey(true);
		frames(30);
		assertSame(listObjective, list.lastObjective, "no team");

		// A team with colour field_1070 still leaves the list objective in use.
		scoreboard.addMember("Steve", new class_268(class_124.field_1070));
		frames(1);
		assertSame(listObjective, list.lastObjective, "reset team");

		// A team colour whose slot holds no objective also falls back to the list objective.
		scoreboard.addMember("Steve", new class_268(class_124.field_1061));
		frames(1);
		assertSame(listObjective, list.lastObjective, "empty team slot");

		// Once the slot that method_52622 gives for that colour holds an objective, the list shows
		// that one instead.
		scoreboard.setSlot(class_8646.method_52622(class_124.field_1061), redObjective);
		frames(1);
		assertSame(redObjective, list.lastObjective);
	}

	private static int alpha(class_332 context, int x, int y) {
		// Shifting with >>> keeps the alpha byte unsigned, 0..255.
		return context.image.getRGB(x, y) >>> 24;
	}

	@Test
	void roundedCornersMergeTheBackgroundIntoOneRoundedRectangle() throws InterruptedException {
		config.setBlurBackground(false);
		holdKey(true);
		class_332 context = frames(30);
		int[] rows = Main.coveredRows(context, 160);
		int middle = (rows[0] + rows[1]) / 2;
		int left = 0;
		// Scans right along the middle row to the first drawn pixel, the left edge; in that column
		// the top row is fainter, because the rounded corner cuts it away.
		while (alpha(context, left, middle) == 0) {
			left++;
		}
		assertTrue(alpha(context, left, middle) >= 120, "middle alpha " + alpha(context, left, middle));
		assertTrue(alpha(context, left, rows[0]) < alpha(context, left, middle), "corner is fully covered");
	}

	@Test
	void squareCornersDrawEachFillTimesTheBackgroundOpacity() throws InterruptedException {
		config.setBlurBackground(false);
		config.setCornerStyle(CornerStyle.SQUARE);
		// Each fill's alpha is multiplied by the opacity, so the background's 128 becomes 64.
		config.setBackgroundOpacity(0.5F);
		holdKey(true);
		class_332 context = frames(30);
		// Between the first two rows only the list's background (alpha 128) covers the pixel.
		assertEquals(64, alpha(context, 160, 18));
		// At y 12 a row's own fill lies over the background, which shows as a non-zero red
		// channel.
		assertTrue((context.image.getRGB(160, 12) >> 16 & 0xFF) > 0, "row fill drawn over the background");
	}
}
