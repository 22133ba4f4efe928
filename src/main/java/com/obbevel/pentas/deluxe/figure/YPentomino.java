/*
 * Supplies index 11, the last entry of Figure's five-cell set. It has four orientations of its own
 * followed by the four FMirrorPentomino lists. Its image is ball_31, and its alternate image is
 * ball_31_1, FMirrorPentomino's ball image.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Letter F, together with the mirrored orientations.
 */
public class YPentomino extends Figure
{

	/**
	 * Each of the four lists fits a 3 by 3 box starting at 0. Figure.getCellCount reads the first
	 * list, so that list must keep five points.
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 2));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 0));
		topView1.add(new Point(2, 1));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 1));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 1));
		topView3.add(new Point(0, 2));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(1, 0));
		topView3.add(new Point(2, 1));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 1));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(1, 2));
		topView4.add(new Point(2, 2));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
		// Constructing FMirrorPentomino runs its buildOrientations, bringing the total to eight
		// orientations. Figure.matchesOrientation returns at the first one containing all placed
		// cells.
		orientations.addAll((new FMirrorPentomino()).getOrientations());
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker12;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_31;
	}

	@Override
	public int getAlterImage()
	{
		return R.drawable.ball_31_1;
	}
}
