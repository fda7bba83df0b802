/*
 * Checks camera passwords and the pan and zoom limits through the SurveillanceManager singleton.
 * The test expects it to hold three cameras, with only camera 2 protected at the start. Image
 * width and one middle pixel row show whether zoom and pan changed the view.
 */
package ServiceProvider;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SurveillanceManagerTest {

	SurveillanceManager cameras = SurveillanceManager.getInstance();

	@Test
	void passwordRules() {
		assertEquals(3, cameras.getNumberOfCamera());
		assertFalse(cameras.isPasswordProtected(0));
		assertTrue(cameras.isPasswordProtected(2));
		assertFalse(cameras.validatePassword("x", 2));
		assertTrue(cameras.validatePassword("2", 2));

		cameras.changePassword("abc", 0);
		assertTrue(cameras.isPasswordProtected(0));
		assertTrue(cameras.validatePassword("abc", 0));
		assertFalse(cameras.validatePassword("2", 0));

		// Passing null clears camera 0's password and leaves camera 2's in place.
		cameras.changePassword(null, 0);
		assertFalse(cameras.isPasswordProtected(0));
		assertTrue(cameras.isPasswordProtected(2));
	}

	@Test
	void panAndZoomStopAtTheirLimits() {
		assertFalse(cameras.zoomOut(1)); // starts fully zoomed out
		BufferedImage wide = cameras.getImage(1);
		// Nine zoomIn steps from fully out reach the limit. The tenth fails, and the view is then
		// narrower than the first one.
		for (int i = 0; i < 9; i++)
			assertTrue(cameras.zoomIn(1));
		assertFalse(cameras.zoomIn(1));
		assertTrue(cameras.getImage(1).getWidth() < wide.getWidth());

		// From the centre, five steps reach the right end and ten reach the left end. The middle
		// rows taken at the two ends must differ.
		for (int i = 0; i < 5; i++)
			assertTrue(cameras.panRight(1)); // starts at the centre
		assertFalse(cameras.panRight(1));
		int[] right = middleRow(cameras.getImage(1));
		for (int i = 0; i < 10; i++)
			assertTrue(cameras.panLeft(1));
		assertFalse(cameras.panLeft(1));
		assertFalse(java.util.Arrays.equals(right, middleRow(cameras.getImage(1))));

		// the other cameras keep their own position
		assertFalse(cameras.zoomOut(0));
	}

	private static int[] middleRow(BufferedImage img) {
		// With a height of 1 and a scansize equal to the width, getRGB returns one row of packed
		// ARGB pixels taken halfway down.
		return img.getRGB(0, img.getHeight() / 2, img.getWidth(), 1, null, 0, img.getWidth());
	}
}
