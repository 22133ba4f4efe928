/*
 * showGameOver marks the activity's game as over, which keeps music from restarting. It stores the
 * score as the best only when the score beats it, and plays the game-over sound. After delayMs it
 * posts to the main looper a dialog that cannot be cancelled, listing the message, the score, the
 * best score and the activity's description followed by rows. Its single button calls
 * startNewGame(true), which is the only way out of the dialog.
 */
package com.obbevel.common.gameover;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.obbevel.common.GameLogic;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.R;
import com.obbevel.common.ads.AdManager;
import com.obbevel.common.settings.Settings;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.sound.SoundType;

/**
 * Ends a game: keeps the best score and shows the game over dialog, whose button starts a new game.
 */
public class GameOverController {

    private final Settings settings;
    private final AdManager adManager;

    public GameOverController(Settings settings, AdManager adManager) {
        this.settings = settings;
        this.adManager = adManager;
    }

    public void showGameOver(final int messageRes, int delayMs, GameLogic logic, final String rows) {
        final ObbevelActivity activity = logic.getActivity();
        activity.gameOver = true;
        final int score = logic.getScore();
        // The comparison is strict, so a score that equals the best causes no write.
        if (score > settings.getBestScore())
            settings.setBestScore(score);
        SoundEffects.getInstance().play(SoundType.SOUND_GAME_OVER.ordinal());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished during the delay, and a dialog built on a
                // finishing activity cannot be shown.
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                adManager.refresh();
                // The best score is read again here, so it already includes any update made before
                // the delay.
                String message = activity.getString(messageRes) + "\n\n"
                        + activity.getString(R.string.score, score) + "\n"
                        + activity.getString(R.string.best_score, settings.getBestScore()) + "\n"
                        + activity.getDescription() + ": " + rows;
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.game_over)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.new_game, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startNewGame(true);
                            }
                        })
                        .show();
            }
        }, delayMs);
    }
}
