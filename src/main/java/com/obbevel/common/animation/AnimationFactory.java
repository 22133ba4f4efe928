package com.obbevel.common.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {

    /**
     * A scale-up from fromScale to full size around the view's centre.
     */
    public static Animation create(int durationMs, float fromScale) {
        Animation animation = new ScaleAnimation(fromScale, 1f, fromScale, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        return animation;
    }
}
