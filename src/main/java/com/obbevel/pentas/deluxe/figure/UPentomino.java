/*
 * U pentomino at index 6 of Figure's five-cell set, with four orientations. It has no alternate
 * image, so getAlterImage keeps Figure's default of -1.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Letter U
 */
public class UPentomino extends Figure
{
	/**
	 * Each list is a 3 by 2 or 2 by 3 box with one middle edge cell left out. topView1, for
	 * example, covers first coordinates 0 to 2 and second 0 to 1 but omits (1,1).
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(2, 1));
		topView1.add(new Point(2, 0));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 2));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 1));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(0, 0));
		topView3.add(new Point(2, 0));
		topView3.add(new Point(2, 1));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 0));
		topView4.add(new Point(0, 2));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(1, 2));

		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker7;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_26;
	}

}
