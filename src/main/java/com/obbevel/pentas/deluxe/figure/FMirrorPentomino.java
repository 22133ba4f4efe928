/*
 * Describes the mirrored F pentomino as four orientations of five cells each, built by the Figure
 * constructor through buildOrientations. YPentomino appends these four lists to its own. The image
 * ids returned here match YPentomino's marker and alternate ball image.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Зеркальная буква F
 */
public class FMirrorPentomino extends Figure
{
	/**
	 * Each list starts at 0 on both axes and stays within a 3 by 3 box. Figure.matchesOrientation
	 * compares cells, not their order, so the points in a list may be given in any order.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(1, 0));
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 1));
		topView1.add(new Point(2, 2));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 1));
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 0));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 0));
		topView3.add(new Point(0, 1));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(2, 1));
		topView3.add(new Point(1, 2));

		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 2));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(1, 2));
		topView4.add(new Point(2, 1));

		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker12;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_31_1;
	}

}
