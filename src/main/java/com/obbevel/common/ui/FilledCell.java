/*
 * A filled cell replaces the BALL_0 image set by Cell's constructor with the SELECTION drawable
 * and reports itself not empty, so Board.isFree is false for it.
 */
package com.obbevel.common.ui;

import com.obbevel.common.GameLogic;
import com.obbevel.common.ObbevelActivity;

/**
 * A cell taken by a placed figure.
 */
public class FilledCell extends Cell {

    public FilledCell(ObbevelActivity activity, GameLogic logic, int row, int col) {
        super(activity, logic, row, col);
        setImage(activity.getCellDrawable(DrawableType.SELECTION));
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
