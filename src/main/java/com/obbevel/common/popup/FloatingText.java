/*
 * show adds a centred, shadowed TextView to the anchor's root view and fades its alpha from 1 to 0
 * over durationMs. A runnable posted for the same delay removes the view from the root, so each
 * call leaves nothing behind once its time is up. The two colours are the ones this code offers
 * for ordinary and combo texts.
 */
package com.obbevel.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short text shown over a view, that fades and goes away after its duration.
 */
public class FloatingText {

    public static final int COLOR_DEFAULT = Color.WHITE;
    public static final int COLOR_COMBO = Color.YELLOW;

    public static void show(Context context, View anchor, String text, int color, int textSizeSp, int durationMs, Typeface typeface) {
        final ViewGroup root = (ViewGroup) anchor.getRootView();
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(textSizeSp);
        view.setTypeface(typeface);
        view.setGravity(Gravity.CENTER);
        view.setShadowLayer(3, 1, 1, Color.BLACK);
        // The FrameLayout params centre the text on the root view; the root is cast to ViewGroup
        // without a further check.
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(durationMs);
        view.startAnimation(fade);
        // An AlphaAnimation without fillAfter returns the view to full opacity when it ends, so
        // the view is removed at the moment the fade finishes.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.removeView(view);
            }
        }, durationMs);
    }
}
