/*
 * A single ball type, BALL_0, used by getBallDrawable and defaultBall.
 */
package com.obbevel.common.ui;

public enum BallType {
    BALL_0
}
