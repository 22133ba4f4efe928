/*
 * addTo creates the text view inside the header row. It must run before setScore or bindSettings,
 * since both write to that view. setScore stores the last score, so bindSettings can redraw it
 * with the best-score line once settings are available.
 */
package com.obbevel.common.score;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.obbevel.common.R;
import com.obbevel.common.settings.Settings;

/**
 * The header's score box: the score and, once bound to the settings, the best score.
 */
public class ScoreView {

    private final int width, height;
    private TextView text;
    private Settings settings;
    private int score;

    public ScoreView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addTo(TableRow row, int score) {
        text = new TextView(row.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(11);
        row.addView(text, width, height);
        setScore(score);
    }

    public void setScore(int score) {
        this.score = score;
        String shown = String.valueOf(score);
        // Until settings are bound, only the number is shown. After binding, a score of 120 shows
        // as "120", followed on a second line by the best_score string filled with the stored
        // best.
        if (settings != null)
            shown += "\n" + text.getResources().getString(R.string.best_score, settings.getBestScore());
        text.setText(shown);
    }

    public void bindSettings(Settings settings) {
        this.settings = settings;
        setScore(score);
    }
}
