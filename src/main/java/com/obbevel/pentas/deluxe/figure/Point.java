/*
 * Holds a mutable (column,row) grid cell used to list piece shapes, with equality judged by
 * coordinates through matches.
 */
package com.obbevel.pentas.deluxe.figure;

public class Point implements Comparable {
    int column;
    int row;

    /**
     * Returns 0 when the coordinates match and -1 otherwise, so it reports only equality, not an
     * order. A non-Point argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareWith((Point) o);
    }

    public Point(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public String toString() {
        return "P[" + getColumn() + "," + getRow() + "]";
    }


    /**
     * @return whether the other point has the same coordinates
     */
    public boolean matches(Point other) {
        return column == other.getColumn()
                && row == other.getRow();
    }

    public int compareWith(Point other) {
        return matches(other) ? 0 : -1;
    }
}
