/*
 * Supplies the pentomino at index 9 of Figure's five-cell set. Its orientation list joins two
 * shapes of its own with the two from ZPentomino, and it gives ZPentomino's ball image as its
 * alternate image.
 */
package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

/**
 * Буква S, вместе с ориентациями буквы Z
 */
public class FPentomino extends Figure
{
	@Override
	protected void buildOrientations()
	{
		// Define possible figure orientations
		final Vector<Point> topView1 = new Vector<Point>();
		topView1.add(new Point(0, 1));
		topView1.add(new Point(0, 2));
		topView1.add(new Point(1, 1));
		topView1.add(new Point(2, 0));
		topView1.add(new Point(2, 1));
		
		final Vector<Point> topView2 = new Vector<Point>();
		topView2.add(new Point(0, 0));
		topView2.add(new Point(1, 0));
		topView2.add(new Point(1, 1));
		topView2.add(new Point(1, 2));
		topView2.add(new Point(2, 2));
		
		orientations = new Vector<Vector<Point>>();
		orientations.add(topView1);
		orientations.add(topView2);
		// Building a ZPentomino here runs its constructor and thus its buildOrientations, leaving
		// four orientations in total.
		orientations.addAll((new ZPentomino()).getOrientations());
	}
	
	@Override
	public int getImage()
	{
		return R.drawable.marker10;
	}

	@Override
	public int getBallImage()
	{
		return R.drawable.ball_29;
	}

	@Override
	public int getAlterImage()
	{
		return R.drawable.ball_29_1;
	}
}
