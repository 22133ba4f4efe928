/*
 * Straight five-cell line at index 1 of Figure's five-cell set, so Figure.figureAt(1) returns this
 * instance.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква I. В максимуме 5 ячеек.
 */
public class IPentomino extends Figure
{
	/**
	 * Two orientations cover every placement: the five cells run 0 to 4 along the first axis in
	 * one list and along the second axis in the other.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(2, 0));
		topView1.add(new Point(3, 0));
		topView1.add(new Point(4, 0));
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(0, 3));
		topView2.add(new Point(0, 4));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker2;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_21;
	}
}
