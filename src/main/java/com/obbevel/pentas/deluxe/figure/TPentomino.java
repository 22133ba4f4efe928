/*
 * T pentomino, the first entry of Figure's five-cell set, so Figure.figureAt(0) returns it and
 * Figure.indexOfFigure gives 0 for it. Its four orientations turn a three-cell bar with a two-cell
 * stem.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква Т
 */
public class TPentomino extends Figure
{
	/**
	 * Every list fits a 3 by 3 box from 0 to 2 on both axes. In topView1 the bar has first
	 * coordinate 0, and the stem runs from its middle cell (0,1) through (1,1) to (2,1).
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(0, 1));
		topView1.add(new Point(0, 2));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 1));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 2));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 1));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(2, 0));
		topView3.add(new Point(2, 1));
		topView3.add(new Point(2, 2));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 0));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(2, 0));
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
		return R.drawable.marker1;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_20;
	}
}
