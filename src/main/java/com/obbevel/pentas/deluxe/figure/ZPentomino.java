/*
 * Z pentomino shapes, not part of Figure's five-cell set. FPentomino appends these two lists to
 * its own.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Letter Z.
 */
public class ZPentomino extends Figure
{

	/**
	 * Two lists suffice because the shape is unchanged by a half turn. Each fits a 3 by 3 box
	 * through (1,1), and the mirrored forms come from FPentomino's own lists.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 1));
		topView1.add(new Point(2, 2));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 0));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker10;
	}

	/**
	 * This ball image is also FPentomino's alternate image.
	 */
	@Override
	public int getBallImage()
	{
		return R.drawable.ball_29_1;
	}

}
