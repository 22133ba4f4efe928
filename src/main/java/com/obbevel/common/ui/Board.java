package com.obbevel.common.ui;

/**
 * The board's cells, addressed by row (first index) and column.
 */
public class Board {

    private final Cell[][] cells;

    public Board(int rows, int columns) {
        cells = new Cell[rows][columns];
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getColumnCount() {
        return cells[0].length;
    }

    /**
     * The cell at the place, or null off the board.
     */
    public Cell getCell(int row, int col) {
        return row >= 0 && row < cells.length && col >= 0 && col < cells[row].length ? cells[row][col] : null;
    }

    public void setCell(int row, int col, Cell cell) {
        cells[row][col] = cell;
    }

    /**
     * Whether a figure may be placed on the cell: it is empty and not locked.
     */
    public boolean isFree(int row, int col) {
        Cell cell = cells[row][col];
        return cell != null && cell.isEmpty() && !cell.isLocked();
    }
}
