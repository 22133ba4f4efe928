/*
 * W pentomino at index 10 of Figure's five-cell set, with four staircase orientations and no
 * alternate image.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Latin letter W
 */
public class WPentomino extends Figure
{

	/**
	 * Each list is a staircase inside a 3 by 3 box from 0 to 2. topView2 runs (0,0), (0,1), (1,1),
	 * (1,2), (2,2), and the other lists set the same steps toward the other corners.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 1));
		topView1.add(new Point(0, 2));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 0));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 2));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 2));
		topView3.add(new Point(1, 2));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(2, 0));
		topView3.add(new Point(2, 1));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 0));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(2, 1));
		topView4.add(new Point(2, 2));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker11;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_30;
	}

}
