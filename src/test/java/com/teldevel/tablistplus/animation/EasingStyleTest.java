/*
 * Checks the two ends of every EasingStyle, then samples SPRING along its whole range to check
 * that it never overshoots below 0 or above 1.
 */
package com.teldevel.tablistplus.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EasingStyleTest {
	@Test
	void everyStyleRunsFromZeroToOneAndSpringStaysWithin() {
		for (EasingStyle style : EasingStyle.values()) {
			assertEquals(0.0F, style.ease(0.0F), 1.0E-6F, style.name());
			assertEquals(1.0F, style.ease(1.0F), 0.001F, style.name());
		}
		// Dividing by 20.0F gives 21 samples (0, 0.05, ... 1.0), so both ends of SPRING are
		// sampled as well.
		for (int step = 0; step <= 20; step++) {
			float eased = EasingStyle.SPRING.ease(step / 20.0F);
			assertTrue(eased >= 0.0F && eased <= 1.0F, "SPRING at " + step / 20.0F + " gave " + eased);
		}
	}
}
