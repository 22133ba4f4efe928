/*
 * Each cell stores its fixed row and column, shows the activity's BALL_0 cell drawable, and
 * reports itself empty and unlocked. FilledCell and FixedCell override these answers, and
 * Board.isFree reads them. The logic argument is not kept.
 */
package com.obbevel.common.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obbevel.common.GameLogic;
import com.obbevel.common.ObbevelActivity;

/**
 * An empty board cell: a square image view that knows its place on the board.
 */
public class Cell extends ImageView {

    private final int row, col;

    public Cell(ObbevelActivity activity, GameLogic logic, int row, int col) {
        super(activity);
        this.row = row;
        this.col = col;
        setScaleType(ScaleType.FIT_XY);
        setImage(activity.getCellDrawable(DrawableType.BALL_0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is set to the measured width, so every cell is square at the grid's column
        // width; the touch mapping in ObbevelActivity divides y by that width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean isLocked() {
        return false;
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
