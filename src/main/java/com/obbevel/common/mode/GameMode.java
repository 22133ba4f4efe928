/*
 * A single game mode, CLASSIC, which is the activity's default.
 */
package com.obbevel.common.mode;

public enum GameMode {
    CLASSIC
}
