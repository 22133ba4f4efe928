/*
 * Describes the N pentomino at index 3 in Figure's five-cell set. Its orientation list also
 * carries the mirrored shapes, so a fit check accepts either handedness.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Letter N
 */
public class NPentomino extends Figure
{
	/**
	 * Each shape spans 4 cells on one axis and 2 on the other, inside a 4 by 2 or 2 by 4 box
	 * starting at 0.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 0));
		topView1.add(new Point(3, 0));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(1, 3));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 1));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(2, 1));
		topView3.add(new Point(2, 0));
		topView3.add(new Point(3, 0));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 0));
		topView4.add(new Point(0, 1));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(1, 2));
		topView4.add(new Point(1, 3));

		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
		// Appending the four NMirrorPentomino lists gives eight orientations.
		// Figure.matchesOrientation stops at the first one that contains every placed cell.
		orientations.addAll((new NMirrorPentomino()).getOrientations());
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker4;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_23;
	}

	/**
	 * The alternate image is the mirrored class's ball image.
	 */
	@Override
	public int getAlterImage()
	{
		return R.drawable.ball_23_1;
	}

}
