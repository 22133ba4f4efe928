/*
 * A fixed cell keeps the empty look and reports itself locked, so Board.isFree is false for it
 * even though isEmpty is true.
 */
package com.obbevel.common.ui;

import com.obbevel.common.GameLogic;
import com.obbevel.common.ObbevelActivity;

/**
 * A cell that can not be selected.
 */
public class FixedCell extends Cell {

    public FixedCell(ObbevelActivity activity, GameLogic logic, int row, int col) {
        super(activity, logic, row, col);
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
