package com.obbevel.pentas.deluxe;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevel.common.ui.FilledCell;
import com.obbevel.pentas.deluxe.figure.Point;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game as its host and player do: starts or restores the activity and touches the board.
 */
class GameDriver {

    ActivityController<PentasDeluxe> controller;
    PentasDeluxe game;

    /**
     * Starts the game, restoring the given figures, score and filled cells ("row" + "x" + "col")
     * through the app's own saved-instance keys when current is not negative.
     */
    GameDriver(int current, int next, int score, String... filled) {
        Bundle state = null;
        if (current >= 0) {
            state = new Bundle();
            state.putBoolean("loadgame", true);
            state.putInt("currentFigure", current);
            state.putInt("nextFigure", next);
            state.putInt("score", score);
            for (String cell : filled)
                state.putBoolean(cell, true);
        }
        controller = Robolectric.buildActivity(PentasDeluxe.class);
        controller = state == null ? controller.setup() : controller.setup(state);
        game = controller.get();
        idle(0);
    }

    /**
     * The texts that the view shows, each followed by "|".
     */
    static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "|";
        String result = "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                result += texts(((ViewGroup) view).getChildAt(i));
        return result;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    View cell(int row, int col) {
        return (View) game.boardView.getItemAtPosition(row * PentasDeluxe.boardColumns + col);
    }

    boolean isFilled(int row, int col) {
        return cell(row, col) instanceof FilledCell;
    }

    /**
     * Sends a touch at the centre of the cell as it is laid out; the caller idles the looper, which
     * also runs the frames that animations need.
     */
    boolean touch(int action, int row, int col) {
        float[] centre = centre(row, col);
        return send(action, centre[0], centre[1]);
    }

    private float[] centre(int row, int col) {
        View cell = cell(row, col);
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f};
    }

    private boolean send(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Drags over the cells given as row, col pairs, then lifts the finger.
     */
    void drag(int... cells) {
        float[][] points = new float[cells.length / 2][];
        for (int i = 0; i < points.length; i++)
            points[i] = centre(cells[2 * i], cells[2 * i + 1]);
        for (int i = 0; i < points.length; i++)
            send(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
        send(MotionEvent.ACTION_UP, points[points.length - 1][0], points[points.length - 1][1]);
    }

    /**
     * Drags over the current figure's first orientation, anchored at the given cell.
     */
    void placeCurrent(int row, int col) {
        Vector<Point> shape = game.currentFigure.getOrientations().get(0);
        int[] cells = new int[2 * shape.size()];
        for (int i = 0; i < shape.size(); i++) {
            cells[2 * i] = row + shape.get(i).getColumn();
            cells[2 * i + 1] = col + shape.get(i).getRow();
        }
        drag(cells);
    }

    Bundle saved() {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        return state;
    }

    static final int T = 0, I = 1, X = 4;

    /**
     * Rows 1 to 8 filled but for one cell each: after an I along row 0, an X fits nowhere.
     */
    static String[] noRoomForX() {
        List<String> filled = new ArrayList<String>();
        for (int row = 1; row < 9; row++)
            for (int col = 0; col < 8; col++)
                if (col != row % 8)
                    filled.add(row + "x" + col);
        return filled.toArray(new String[0]);
    }
}
