/*
 * Base activity that game subclasses complete through its abstract methods, which supply the
 * board's drawables, sounds, music and rules. In onCreate it measures the display. It stops the
 * shared MusicPlayer on pause and restarts it on resume, scales bitmaps to cell sizes, fits the
 * grid to the screen, maps touches to board cells, and runs an options menu that toggles the
 * stored settings. The settings, adManager and gameOverController fields are public and are not
 * assigned here. The menu and applySettings read settings, so it must be set before the menu is
 * prepared. gameOver stops music from restarting.
 */
package com.obbevel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevel.common.ads.AdManager;
import com.obbevel.common.gameover.GameOverController;
import com.obbevel.common.listeners.AdListener;
import com.obbevel.common.mode.GameMode;
import com.obbevel.common.settings.Settings;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.sound.SoundType;
import com.obbevel.common.ui.BallType;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.DrawableType;

/**
 * Base of a board game's activity: services, settings, the board's grid and the options menu.
 */
public abstract class ObbevelActivity extends Activity implements AdListener {

    /**
     * The ids are matched in onOptionsItemSelected, and the order values 0 to 3 passed in
     * onCreateOptionsMenu fix the order in which the items are shown.
     */
    private static final int MENU_NEW_GAME = Menu.FIRST, MENU_SOUND = Menu.FIRST + 1,
            MENU_MUSIC = Menu.FIRST + 2, MENU_PUSH = Menu.FIRST + 3;

    public static boolean skipWelcome = false;
    public Settings settings;
    public AdManager adManager;
    public GameOverController gameOverController;
    /**
     * Null until onCreate fills it, and configureGrid reads it, so the grid can only be configured
     * after onCreate has run.
     */
    public DisplayMetrics displayMetrics;
    /**
     * GameOverController.showGameOver sets this to true and onGameStarted clears it. While it is
     * true, neither onResume nor the music toggle starts the music.
     */
    public boolean gameOver = false;
    public GameMode gameMode = GameMode.CLASSIC;
    public Typeface typeface = Typeface.DEFAULT_BOLD;
    /**
     * Width in pixels taken off the board so that it fits the screen; only configureGrid writes
     * it.
     */
    public int sideInset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * The music stops while the game is out of sight and starts again on return, unless the game is over.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // stop also releases the MediaPlayer, so on return resume creates a new player and the
        // track starts again from its beginning.
        MusicPlayer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MusicPlayer.resume plays only when no player is held, which is always the case after the
        // stop in onPause.
        if (!gameOver)
            MusicPlayer.getInstance().resume(getMusicRes());
    }

    public abstract void startNewGame(boolean restart);

    public abstract void refreshBoard();

    public abstract boolean validateBoard(boolean modded);

    public abstract Drawable getCellDrawable(DrawableType type);

    public abstract AdListener getAdListener();

    public abstract Context getContext();

    public abstract int getSoundId(SoundType type);

    public abstract Drawable getBallDrawable(BallType type, int alpha);

    public abstract boolean canSwap(Cell selectedItem, Cell clickedItem);

    public abstract BallType defaultBall();

    public abstract void onScoreChanged(int delta);

    public abstract boolean isTimed();

    public abstract boolean canUndo();

    public abstract boolean canSelect(Cell cell);

    protected abstract int getMusicRes();

    protected abstract int getDescriptionRes();

    public abstract String getGameId();

    /**
     * The label of the game's own figure in the game over dialog.
     */
    public String getDescription() {
        return getString(getDescriptionRes());
    }

    protected void saveState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onGameStarted() {
        gameOver = false;
    }

    public void applySettings() {
        // Disabling music in MusicPlayer stops it at once, but enabling it starts nothing; the
        // music toggle in the menu calls play itself.
        SoundEffects.getInstance().setEnabled(settings.isSoundOn());
        MusicPlayer.getInstance().setEnabled(settings.isMusicOn());
    }

    /**
     * Decodes the image scaled to fit w x h, keeping its aspect.
     */
    public Bitmap loadBitmap(int res, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image's size into outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), res, options);
        options.inSampleSize = 1;
        // inSampleSize doubles while both halved sizes stay at or above the target, so the decoded
        // image is never smaller than w x h. For a 1000x800 image and a 200x200 target: 1 becomes
        // 2 (500, 400), then 4 (250, 200), and stops there because 125 is less than 200.
        while (options.outWidth / (2 * options.inSampleSize) >= w && options.outHeight / (2 * options.inSampleSize) >= h)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res, options);
        // Continuing the example, the decoded 250x200 image gives scale min(0.8, 1.0) = 0.8, so
        // the result is 200x160. Math.max keeps each side at least one pixel.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(scale * bitmap.getWidth())),
                Math.max(1, Math.round(scale * bitmap.getHeight())), true);
    }

    public Drawable loadDrawable(int res, int w, int h) {
        return new BitmapDrawable(getResources(), loadBitmap(res, w, h));
    }

    public void setupLabelImage(ImageView label) {
        label.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        label.setBackgroundColor(Color.rgb(16, 32, 46));
    }

    /**
     * Gives the grid its look and sets sideInset: 0 when the header and a board of square cells fit
     * the screen, else the width taken off the board so that they do.
     */
    public void configureGrid(GridView grid, LinearLayout header, View footer, Board board, int headerHeight, boolean scrollable) {
        grid.setGravity(Gravity.CENTER);
        grid.setHorizontalSpacing(0);
        grid.setVerticalSpacing(0);
        grid.setVerticalScrollBarEnabled(scrollable);
        grid.setBackgroundColor(Color.rgb(27, 40, 56));
        // Integer arithmetic. For a 1080x1920 display with a 400-pixel header, free is 1520. A
        // 10x8 board needs 1080*10/8 = 1350, which fits, so the inset is 0. A 12x8 board needs
        // 1620, which is too tall, so the inset is 1080 - 1520*8/12 = 67.
        int width = displayMetrics.widthPixels, free = displayMetrics.heightPixels - headerHeight;
        if (width * board.getRowCount() / board.getColumnCount() > free)
            sideInset = width - free * board.getColumnCount() / board.getRowCount();
        else
            sideInset = 0;
    }

    /**
     * The board row under the touch, counted from the grid's top edge less the inset; -1 off the board.
     */
    public int getTouchedRow(MotionEvent event, GridView grid, Board board, int inset) {
        // The column width also serves as the row height, because Cell.onMeasure makes every cell
        // square.
        return cellIndex(event.getY() - inset, grid.getColumnWidth(), board.getRowCount());
    }

    /**
     * The board column under the touch, counted from the grid's left edge less the inset; -1 off the board.
     */
    public int getTouchedColumn(MotionEvent event, GridView grid, Board board, int inset) {
        return cellIndex(event.getX() - inset, grid.getColumnWidth(), board.getColumnCount());
    }

    private static int cellIndex(float offset, int cellSize, int count) {
        // A negative offset must be rejected before the cast, because the cast truncates toward
        // zero and would turn -0.5 into row 0. A size of 0 before layout would otherwise divide by
        // zero. With offset 130, size 60 and count 8 the result is 2; an offset of 500 gives 8,
        // which is returned as -1.
        if (offset < 0 || cellSize <= 0)
            return -1;
        int index = (int) (offset / cellSize);
        return index < count ? index : -1;
    }

    public boolean hasAdOffer() {
        return adManager.hasOffer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_NEW_GAME, 0, R.string.new_game);
        menu.add(Menu.NONE, MENU_SOUND, 1, R.string.menu_sound);
        menu.add(Menu.NONE, MENU_MUSIC, 2, R.string.menu_music);
        menu.add(Menu.NONE, MENU_PUSH, 3, R.string.menu_push);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu opens, so each title is formatted with the current on or
        // off text.
        menu.findItem(MENU_SOUND).setTitle(getString(R.string.menu_sound, onOff(settings.isSoundOn())));
        menu.findItem(MENU_MUSIC).setTitle(getString(R.string.menu_music, onOff(settings.isMusicOn())));
        menu.findItem(MENU_PUSH).setTitle(getString(R.string.menu_push, onOff(settings.isPushEnabled())));
        return true;
    }

    private String onOff(boolean on) {
        return getString(on ? R.string.on : R.string.off);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_NEW_GAME:
                startNewGame(true);
                return true;
            case MENU_SOUND:
                settings.setSoundOn(!settings.isSoundOn());
                applySettings();
                return true;
            case MENU_MUSIC:
                settings.setMusicOn(!settings.isMusicOn());
                applySettings();
                // Turning music off is fully handled by applySettings. Turning it on must start
                // playback here, unless the game is over.
                if (settings.isMusicOn() && !gameOver)
                    MusicPlayer.getInstance().play(getMusicRes());
                return true;
            case MENU_PUSH:
                // The setting is only stored here. RecordPush reads it again when its reminder
                // fires.
                settings.setPushEnabled(!settings.isPushEnabled());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
