// Stand-in for Minecraft's DrawContext (class_332): paints ARGB fills, mapped through the current
// matrix, into an image of the scaled window's size (source over; alpha 0 draws nothing). The blur
// is only counted.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	public final BufferedImage image;
	public int blurRequests;
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

	public class_332(int scaledWidth, int scaledHeight) {
		image = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);
	}

	public int method_51421() {
		return image.getWidth();
	}

	public int method_51443() {
		return image.getHeight();
	}

	public Matrix3x2fStack method_51448() {
		return matrices;
	}

	public void method_71278() {
		blurRequests++;
	}

	/** Covers each pixel whose centre lies inside the mapped rectangle. */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		if (color >>> 24 == 0) {
			return;
		}
		Vector2f a = matrices.transformPosition(x1, y1, new Vector2f());
		Vector2f b = matrices.transformPosition(x2, y2, new Vector2f());
		int left = Math.max(0, (int) Math.ceil(Math.min(a.x, b.x) - 0.5F));
		int right = Math.min(image.getWidth(), (int) Math.ceil(Math.max(a.x, b.x) - 0.5F));
		int top = Math.max(0, (int) Math.ceil(Math.min(a.y, b.y) - 0.5F));
		int bottom = Math.min(image.getHeight(), (int) Math.ceil(Math.max(a.y, b.y) - 0.5F));
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				image.setRGB(x, y, over(color, image.getRGB(x, y)));
			}
		}
	}

	public void save(Path file) throws IOException {
		ImageIO.write(image, "png", file.toFile());
	}

	private static int over(int source, int target) {
		float sa = (source >>> 24) / 255.0F;
		float ta = (target >>> 24) / 255.0F * (1.0F - sa);
		float outA = sa + ta;
		int result = Math.round(outA * 255.0F) << 24;
		for (int shift = 0; shift < 24; shift += 8) {
			float channel = (((source >> shift) & 0xFF) * sa + ((target >> shift) & 0xFF) * ta) / outA;
			result |= Math.round(channel) << shift;
		}
		return result;
	}
}
