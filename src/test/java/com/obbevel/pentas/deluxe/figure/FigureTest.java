/*
 * Checks Figure.fits, which decides whether a set of board points can be covered by one figure, on
 * the game's 8 by 9 board without Android. Shapes from getOrientations are shifted with at, and
 * raw coordinates become points with cells, then offered to figures by their figureAt index.
 */
package com.obbevel.pentas.deluxe.figure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Vector;

public class FigureTest {

    private static final int COLUMNS = 8, ROWS = 9;

    /**
     * Returns a new vector with every point moved by the column and row offsets; the shape passed
     * in is left unchanged.
     */
    private static Vector<Point> at(Vector<Point> shape, int column, int row) {
        Vector<Point> moved = new Vector<Point>();
        for (Point point : shape)
            moved.add(new Point(point.getColumn() + column, point.getRow() + row));
        return moved;
    }

    /**
     * Reads the numbers as column, row pairs, so the count must be even.
     */
    private static Vector<Point> cells(int... coordinates) {
        Vector<Point> cells = new Vector<Point>();
        for (int i = 0; i < coordinates.length; i += 2)
            cells.add(new Point(coordinates[i], coordinates[i + 1]));
        return cells;
    }

    @Test
    public void eachFigureTakesItsOwnShapesAtTheEdgeAndInsideAndNoOtherFigures() {
        // All 12 indexes are tried against each other: each orientation of figure j, shifted by 0
        // (on the board's edge) and by 3 (inside), must fit figure i exactly when i equals j.
        for (int i = 0; i < 12; i++)
            for (int j = 0; j < 12; j++)
                for (Vector<Point> shape : Figure.figureAt(j).getOrientations())
                    for (int anchor = 0; anchor < 4; anchor += 3)
                        assertEquals(i + " takes " + j, i == j,
                                Figure.figureAt(i).fits(at(shape, anchor, anchor), COLUMNS, ROWS));
    }

    @Test
    public void aFigureTakesItsMirrorImage() {
        // Each pair holds a figure and a class whose orientations, all placed at column 2, row 3,
        // must fit the first one.
        Figure[][] families = {
                {Figure.figureAt(3), new NMirrorPentomino()}, {Figure.figureAt(5), new PMirrorPentomino()},
                {Figure.figureAt(7), new PentasLevelTwo()}, {Figure.figureAt(8), new PentasLevelFour()},
                {Figure.figureAt(9), new ZPentomino()}, {Figure.figureAt(11), new FMirrorPentomino()}};
        for (Figure[] family : families)
            for (Vector<Point> shape : family[1].getOrientations())
                assertTrue(family[0] + " takes its mirror", family[0].fits(at(shape, 2, 3), COLUMNS, ROWS));
    }

    @Test
    public void aPartialSelectionFitsOnlyWithinOneOrientation() {
        Figure i = Figure.figureAt(1);
        // Two points four rows apart in column 4 fit figure 1; five rows apart, or 4,2 with 5,3,
        // do not.
        assertTrue(i.fits(cells(4, 2, 4, 6), COLUMNS, ROWS));
        assertFalse(i.fits(cells(4, 1, 4, 6), COLUMNS, ROWS));
        assertFalse(i.fits(cells(4, 2, 5, 3), COLUMNS, ROWS));
        Figure x = Figure.figureAt(4);
        // Three points 0,1, 1,0 and 2,1 fit figure 4, but the 2 by 2 block does not.
        assertTrue(x.fits(cells(0, 1, 1, 0, 2, 1), COLUMNS, ROWS));
        assertFalse(x.fits(cells(0, 0, 0, 1, 1, 0, 1, 1), COLUMNS, ROWS));
    }
}
