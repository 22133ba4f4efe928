/*
 * The kinds of cell drawable the activity supplies through getCellDrawable: Cell shows BALL_0 and
 * FilledCell shows SELECTION.
 */
package com.obbevel.common.ui;

public enum DrawableType {
    BALL_0, SHADOW, BONUS_1, TRANS, SELECTION
}
