package com.obbevel.common;

import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;

import java.util.Vector;

/**
 * Score, busy state and the board's cells of one game.
 */
public class GameLogic {

    private final ObbevelActivity activity;
    private Board board;
    private int score = 0;
    private boolean busy = false;

    public GameLogic(ObbevelActivity activity) {
        this.activity = activity;
    }

    public ObbevelActivity getActivity() {
        return activity;
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    /**
     * Score 0, not busy, and every cell of the board a new empty cell.
     */
    public void reset() {
        score = 0;
        busy = false;
        for (int row = 0; row < board.getRowCount(); row++)
            emptyRow(row);
    }

    private void emptyRow(int row) {
        for (int col = 0; col < board.getColumnCount(); col++)
            board.setCell(row, col, new Cell(activity, this, row, col));
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void addScore(int delta) {
        score += delta;
        activity.onScoreChanged(delta);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Empties every cell of the given board rows, then shows and validates the board again.
     */
    public void clearRows(Vector<Integer> rows) {
        for (int row : rows)
            emptyRow(row);
        activity.refreshBoard();
        activity.validateBoard(true);
    }
}
