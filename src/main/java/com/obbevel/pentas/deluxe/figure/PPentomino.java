/*
 * P pentomino at index 5 of Figure's five-cell set. Its orientation list holds its own four shapes
 * and the four mirrored ones, so Figure.fits matches either handedness under one figure.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква P, вместе с ориентациями зеркальной буквы P
 */
public class PPentomino extends Figure
{

	/**
	 * Each shape is a 2 by 2 block plus one cell, with coordinates starting at 0 on both axes. In
	 * topView1, for example, the block is (0,0) to (1,1) and the extra cell is (2,0).
	 */
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 0));
		topView1.add(new Point(0, 1));
		topView1.add(new Point(1, 0));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 0));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(0, 1));
		topView2.add(new Point(0, 2));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		
		final Vector<Point> topView3 = new Vector<Point>();
		topView3.add(new Point(0, 1));
		topView3.add(new Point(1, 1));
		topView3.add(new Point(1, 0));
		topView3.add(new Point(2, 0));
		topView3.add(new Point(2, 1));
		
		final Vector<Point> topView4 = new Vector<Point>();
		topView4.add(new Point(0, 0));
		topView4.add(new Point(0, 1));
		topView4.add(new Point(1, 0));
		topView4.add(new Point(1, 1));
		topView4.add(new Point(1, 2));

		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		orientations.add(topView3);
		orientations.add(topView4);
		// Constructing PMirrorPentomino builds its lists at once, bringing the total to eight
		// orientations.
		orientations.addAll((new PMirrorPentomino()).getOrientations());
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker6;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_25;
	}

	/**
	 * The alternate image is the mirrored class's ball image.
	 */
	@Override
	public int getAlterImage()
	{
		return R.drawable.ball_25_1;
	}
}
