package com.obbevel.pentas.deluxe.figure;

import com.obbevel.pentas.deluxe.R;

import java.util.Vector;

public class PentasLevelOne extends Figure {

    @Override
    protected void buildOrientations() {
        // Row 0 covers columns 0 to 3, and (0,1) sits below the left end, so every cell lies
        // inside a 4-by-2 box that starts at (0,0).
        Vector<Point> o1 = new Vector<Point>();
        o1.add(new Point(0,0));
        o1.add(new Point(0,1));
        o1.add(new Point(1,0));
        o1.add(new Point(3,0));
        o1.add(new Point(2,0));
        Vector<Point> o2 = new Vector<Point>();
        o2.add(new Point(0, 0));
        o2.add(new Point(0, 1));
        o2.add(new Point(0, 2));
        o2.add(new Point(0, 3));
        o2.add(new Point(1, 3));
        Vector<Point> o3 = new Vector<Point>();
        o3.add(new Point(0, 1));
        o3.add(new Point(1, 1));
        o3.add(new Point(2, 1));
        o3.add(new Point(3, 0));
        o3.add(new Point(3, 1));
        Vector<Point> o4 = new Vector<Point>();
        o4.add(new Point(0, 0));
        o4.add(new Point(1, 3));
        o4.add(new Point(1, 0));
        o4.add(new Point(1, 1));
        o4.add(new Point(1, 2));
        orientations = new Vector<Vector<Point>>();
        orientations.add(o1);
        orientations.add(o2);
        orientations.add(o3);
        orientations.add(o4);
        // A new PentasLevelTwo is built here only for its orientation lists, which are added after
        // these four in the same order.
        orientations.addAll(new PentasLevelTwo().getOrientations());
    }

    @Override
    public int getImage() {
        return R.drawable.marker8;
    }


    @Override
    public int getBallImage() {
        return R.drawable.ball_27;
    }


    @Override
    public int getAlterImage() {
        return R.drawable.ball_27_1;
    }
}
