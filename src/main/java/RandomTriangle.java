import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RandomTriangle extends JApplet {
	private static final long serialVersionUID = 1L;

	private JTextField jtfFraction = new JTextField(".5", 5); // Request the fraction

	private TrianglePanel triPanel = new TrianglePanel();
	public static int screenWidth;
	public static int screenHeight;

	static class TrianglePanel extends JPanel // The panel which paints the triangle
	{
		private static final long serialVersionUID = 1L;			// The fraction of the distance to move
																	// towards the chosen vertex. A div of >0.5
																	// means it is greater than half way
		private double div = .5;									// The 3 vertices
		/**
		 * These vertices are computed when the panel is built, so screenWidth and screenHeight
		 * must already be set by then; otherwise both are 0 and the vertices sit at fixed or
		 * negative coordinates.
		 */
		private Point pta = new Point(screenWidth / 2, 50);
		private Point ptb = new Point(50, screenHeight - 100);
		private Point ptc = new Point(screenWidth - 100, screenHeight - 100);
		private Point[] vertices = { pta, ptb, ptc };
		private Point currentPt = new Point(screenWidth / 2, screenHeight / 2);

		public void setFraction(double fraction) // Change the fraction (div) and repaint
		{
			div = fraction;
			repaint();
		}

		private Point findMidFromSmaller(Point vertex, Point other) // measured from the smaller coordinate
		{
			// Offsets from the smaller coordinate, whichever point holds it; for example, x values
			// of 100 and 300 with div 0.3 give 100 + 60 = 160.
			int x = (int) Math.round(Math.min(vertex.x, other.x) + Math.abs((vertex.x - other.x) * div));
			int y = (int) Math.round(Math.min(vertex.y, other.y) + Math.abs((vertex.y - other.y) * div));
			return new Point(x, y);
		}

		private Point findMidFromVertices(Point from, Point to) // measured from the second point
		{
			int x = (int) Math.round(to.x + (from.x - to.x) * div);
			int y = (int) Math.round(to.y + (from.y - to.y) * div);
			return new Point(x, y);
		}

		@Override
		protected void paintComponent(Graphics g) // paint the vertices, and a million more points
		{
			super.paintComponent(g);
			g.setColor(Color.BLACK);
			// A line whose two ends are the same draws one pixel.
			g.drawLine(pta.x, pta.y, pta.x, pta.y);
			g.drawLine(ptb.x, ptb.y, ptb.x, ptb.y);
			g.drawLine(ptc.x, ptc.y, ptc.x, ptc.y);
			// currentPt is kept between repaints, so each paint continues from the last point.
			for (int i = 0; i < 1000000; i++) // Pick a vertex and find the point at fraction div between the
			{									// vertex and the current point.
				currentPt = findMidFromVertices(vertices[(int) (Math.random() * 3)], currentPt);
				g.drawLine(currentPt.x, currentPt.y, currentPt.x, currentPt.y); //  Draw it, and repeat.
			}
		}
	}

	public RandomTriangle() // Create a panel to hold a label and a text field, and register a listener
	{
		JPanel panel = new JPanel();
		panel.add(new JLabel("Fraction: "));
		panel.add(jtfFraction);
		jtfFraction.setHorizontalAlignment(JTextField.RIGHT);
		add(triPanel);
		add(panel, BorderLayout.SOUTH);

		jtfFraction.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Text that does not parse throws NumberFormatException before setFraction runs, so
				// div keeps its old value.
				triPanel.setFraction(Double.parseDouble(jtfFraction.getText()));
			}
		});
	}

	public static void main(String[] args) // Run it in an application
	{
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

		// These must be set before the applet is constructed, because its panel reads them to
		// place the vertices.
		screenWidth = gd.getDisplayMode().getWidth();
		screenHeight = gd.getDisplayMode().getHeight();
		JFrame frame = new JFrame("Random Triangle - by Pat Doe");
		RandomTriangle applet = new RandomTriangle();
		frame.add(applet);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(screenWidth, screenHeight);
		frame.setBackground(Color.WHITE);
		applet.setBackground(Color.WHITE);
		frame.setVisible(true);
	}
}
