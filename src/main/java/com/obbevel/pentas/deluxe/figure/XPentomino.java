/*
 * X pentomino at index 4 of Figure's five-cell set, described by a single orientation.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква Х.
 */
public class XPentomino extends Figure 
{
	/**
	 * One list suffices because the plus shape centered at (1,1) is unchanged by turning or
	 * mirroring.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(1, 2));
		topView1.add(new Point(2, 1));
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker5;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_24;
	}

}
