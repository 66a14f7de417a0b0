/*
 * Starts the triangle program through its own main method, finds its drawing panel and fraction
 * text field in the window it opens, and checks the painted pixels. start runs once, before any
 * test, and builds a Polygon at the program's triangle corners from its screen size, together with
 * the triangle's centroid. paint renders the panel off-screen on the event thread, and the pixel
 * helpers look for black points near the centre or outside that polygon. Both tests share one
 * window, so the typing test finishes by entering ".5" to restore the starting fraction.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class RandomTriangleTest {
	private static RandomTriangle.TrianglePanel triPanel;
	private static JTextField jtfFraction;
	private static Polygon triangle = new Polygon();
	private static int centreX, centreY;

	@BeforeClass
	public static void start() throws Exception // Start it as a user does, and find its window
	{
		RandomTriangle.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame.getTitle().equals("Random Triangle - by Pat Doe")) {
				triPanel = find(frame, RandomTriangle.TrianglePanel.class);
				jtfFraction = find(frame, JTextField.class);
			}
		int w = RandomTriangle.screenWidth, h = RandomTriangle.screenHeight;
		triangle.addPoint(w / 2, 50);
		triangle.addPoint(50, h - 100);
		triangle.addPoint(w - 100, h - 100);
		// The centroid is the mean of the three corners; for a width of 800 this gives (400 + 50 +
		// 700) / 3 = 383.
		centreX = (w / 2 + 50 + w - 100) / 3;
		centreY = (50 + 2 * (h - 100)) / 3;
	}

	private static <T> T find(Container parent, Class<T> type) {
		for (Component child : parent.getComponents()) {
			// The search is depth-first through nested containers, and the first match found is
			// returned.
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static BufferedImage paint() throws Exception // Paint the triangle panel on the event thread
	{
		BufferedImage image = new BufferedImage(triPanel.getWidth(), triPanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			triPanel.paint(g);
			g.dispose();
		});
		return image;
	}

	private static boolean black(BufferedImage image, int x, int y) {
		// The alpha byte is masked off so that only the RGB value is compared with black.
		return (image.getRGB(x, y) & 0xFFFFFF) == 0;
	}

	private static int countBlack(BufferedImage image, boolean outsideOnly) // outside allows a pixel for rounding
	{
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (black(image, x, y) && !(outsideOnly && triangle.intersects(x - 1, y - 1, 3, 3)))
					count++;
		return count;
	}

	private static boolean blackNearCentre(BufferedImage image) // a single pixel may be missed at 0.3
	{
		for (int x = centreX - 2; x <= centreX + 2; x++)
			for (int y = centreY - 2; y <= centreY + 2; y++)
				if (black(image, x, y))
					return true;
		return false;
	}

	@Test
	public void startDrawsTriangleAtHalf() throws Exception {
		BufferedImage image = paint();
		for (int i = 0; i < 3; i++)
			assertTrue("vertex " + i, black(image, triangle.xpoints[i], triangle.ypoints[i]));
		assertTrue("points drawn", countBlack(image, false) > 10000);
		assertFalse("centre is empty at .5", blackNearCentre(image));
	}

	private static void enter(String text) throws Exception // Type the text and press Enter
	{
		SwingUtilities.invokeAndWait(() -> {
			jtfFraction.setText(text);
			jtfFraction.postActionEvent();
		});
	}

	private static void assertFilledInside() throws Exception {
		BufferedImage image = paint();
		assertTrue("points at the centre", blackNearCentre(image));
		assertEquals("points outside the triangle", 0, countBlack(image, true));
	}

	@Test
	public void typedFractionRedrawsInsideTriangle() throws Exception {
		enter("0.3");
		assertFilledInside();
		for (String text : new String[] { "abc", "" }) {
			try {
				enter(text);
				fail("no NumberFormatException for '" + text + "'");
			} catch (InvocationTargetException e) {
				assertTrue(e.getCause() instanceof NumberFormatException);
			}
			// Rejected input must leave the earlier 0.3 drawing in place.
			assertFilledInside();
		}
		enter(".5");
	}
}
