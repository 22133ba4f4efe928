/*
 * V pentomino at index 2 of Figure's five-cell set, described by four corner shapes. Its lists
 * reach 2 on each axis, within the offsets of up to three cells that Figure.fits tries on each
 * axis.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква V
 */
public class VPentomino extends Figure
{
	/**
	 * Every list has two three-cell arms meeting at one corner of a 3 by 3 box. topView1 joins
	 * (0,0) to (2,0) and (2,0) to (2,2) at (2,0).
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(2, 0));
		topView1.add(new Point(2, 1));
		topView1.add(new Point(2, 2));
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 2));
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 0));
		topView3.add(new Point(0, 1));
		topView3.add(new Point(0, 2));
		topView3.add(new Point(1, 0));
		topView3.add(new Point(2, 0));
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 2));
		topView4.add(new Point(1, 2));
		topView4.add(new Point(2, 2));
		topView4.add(new Point(2, 1));
		topView4.add(new Point(2, 0));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker3;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_22;
	}

}
