/*
 * Runs a tap-to-place puzzle: the player taps empty grid cells one by one to trace the current
 * figure, and full rows fade out and are cleared for points. onCreate sets up services, builds the
 * header and board through startNewGame and buildBoard, and removes a splash label after two
 * seconds. Grid touches go to handleTap, which grows selectedCells until it matches currentFigure.
 * completeFigure then fills those cells, promotes the next figure and calls validateBoard, which
 * either scores full rows with a combo multiplier or ends the game when hasAvailableMove finds no
 * spot for the new figure. Classic-mode games are saved and restored as score, rows, figure
 * indexes and one filled flag per cell.
 */
package com.obbevel.pentas.deluxe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obbevel.common.GameLogic;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.ActivityRegistry;
import com.obbevel.common.ads.AdManager;
import com.obbevel.common.animation.AnimationFactory;
import com.obbevel.common.dialogs.InfoDialog;
import com.obbevel.common.feedback.FeedbackManager;
import com.obbevel.common.gameover.GameOverController;
import com.obbevel.common.listeners.AdListener;
import com.obbevel.common.mode.GameMode;
import com.obbevel.common.popup.FloatingText;
import com.obbevel.common.score.ScoreView;
import com.obbevel.common.settings.Settings;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.sound.SoundType;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.tracking.events.PushType;
import com.obbevel.common.ui.BallType;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.DrawableType;
import com.obbevel.common.ui.FilledCell;
import com.obbevel.common.ui.FixedCell;
import com.obbevel.notification.RecordPush;
import com.obbevel.pentas.deluxe.figure.Figure;
import com.obbevel.pentas.deluxe.figure.Point;

import java.util.Vector;

public class PentasDeluxe extends ObbevelActivity {

    /**
     * Shared by every instance. startNewGame builds the Board from these, canPlaceSelection passes
     * them to Figure.fits, and the grid uses boardColumns as its column count, so all three must
     * agree. With 9 and 8 the adapter exposes 72 cells.
     */
    public static int boardRows = 9, boardColumns = 8;
    public static int initialLevel = 1;
    public int highlightColor = Color.YELLOW;
    public int accentColor = Color.GREEN;
    public int defaultAlpha = 100;
    /**
     * Stays null until startNewGame creates it; restoreGame checks for null before using it.
     */
    private Board board = null;
    private GameAssets gameAssets;
    /**
     * Replaced by a fresh instance on every startNewGame, which drops the previous score. Cells
     * created afterwards receive the current instance.
     */
    private GameLogic gameLogic = new GameLogic(this);
    private ScoreView scoreView;
    //board adapter
    private BoardAdapter boardAdapter;
    //widgets
    public LinearLayout mainLayout;

    //game specific views
    private LinearLayout headerLayout;
    private ViewFlipper flipper;
    private TextView rowsLabel;
    ImageView currentPreview;
    ImageView nextPreview;
    //board
    int rows = 0;
    GridView boardView = null;
    /**
     * onPause removes it from handler and onResume posts it again after 4000 ms, both only when it
     * is non-null.
     */
    Runnable tickRunnable;
    /**
     * The figure and point constants are static, so one value is shared by every instance.
     * placeBonus copies figureSize once, when the class is initialised, so it is 5 and does not
     * follow later changes to figureSize. The pointsOne to pointsFive values are the base reward
     * for clearing 1, 2, 3, 4, and 5 or more rows in a single validation.
     */
    private static int figureSize = 5,
            placeBonus = figureSize,
            pointsOne = 8, pointsTwo = 25, pointsThree = 70, pointsFour = 190, pointsFive = 450;
    /**
     * A single Handler, so onPause can cancel exactly what onResume posted. The other delayed
     * tasks use their own new Handler instances and are not cancelled on pause.
     */
    private final Handler handler = new Handler();
    ImageView menuButton = null;
    int moves = 0;
    boolean figureReady = true;
    boolean running = true;
    Figure currentFigure = null;
    Figure nextFigure = null;
    /**
     * Board points tapped for the current figure, in tap order. The list is emptied by
     * startNewGame and completeFigure, and replaced by a single point when Figure.fits rejects a
     * grown selection.
     */
    Vector<Point> selectedCells = new Vector<Point>();
    int tapCount = 0;
    /**
     * Counts consecutive validations that found full rows. It is reset to 0 only when a validation
     * that follows a completed figure finds no full rows.
     */
    int comboCount = 0;
    /**
     * Set by handleTap just before completeFigure and consumed by the next validateBoard call,
     * which uses it to decide whether to break the combo.
     */
    boolean figureCompleted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.chartboost.sdk.a_2.a(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        super.onCreate(savedInstanceState);

        // Creates settings and adManager, which the rest of onCreate reads for the push check and
        // the banner, so it must run first.
        initServices();

        setContentView(R.layout.main);


        // The record flag is checked before the info flag, so only the record open is tracked when
        // both are set. Any exception is printed and startup continues.
        try {
            //if any Push intent extra is present track it, if not, just ignore
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.getBoolean("PushRecord"))
                    Tracker.trackPushOpened(PushType.RECORD);
                else if (extras.getBoolean("PushSimple"))
                    Tracker.trackPushOpened(PushType.INFO);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // start or stop Push Notification service
        Intent i = new Intent(this, RecordPush.class);
        i.putExtra("gamename", "pentasdeluxe");
        i.putExtra("classname", "com.obbevel.pentas.deluxe.PentasDeluxe");
        // The push service is started or stopped on every creation to match the current setting. A
        // failure to stop is printed and ignored.
        if (settings.isPushEnabled()) {
            startService(i);
        } else {
            try {
                stopService(i);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // get size of screen
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //find the object within the views
        mainLayout = findViewById(R.id.l);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.FILL_VERTICAL);

        // attach the ad banner only on screens tall enough
        if (displayMetrics.heightPixels >= 320) {
            RelativeLayout adLayout = findViewById(R.id.adLayout);
            adManager.attachBanner(adLayout);
        }

        // Needs mainLayout and displayMetrics set above, because buildBoard adds the header and
        // grid to mainLayout using screen-width based sizes.
        startNewGame(false);
        applySettings();


        // show generic label
        final LinearLayout container = findViewById(R.id.l2);
        ImageView label = new ImageView(this);
        // Any failure to load the label, including OutOfMemoryError, is swallowed, and an empty
        // ImageView is still added below.
        try {
            label.setImageBitmap(loadBitmap(R.drawable.label, displayMetrics.widthPixels, displayMetrics.heightPixels));
            setupLabelImage(label);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }

        container.addView(label, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adManager.refresh();
            }
        }, 100);


        // After 2000 ms the splash label is removed. The welcome dialog appears at most once,
        // because the flag is stored before the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
                // show welcome screen
                if (!settings.isWelcomeShown() && !ObbevelActivity.skipWelcome) {
                    settings.setWelcomeShown(true);
                    showWelcomeDialog();
                }
            }
        }, 2000);
    }

    /**
     * GameAssets is created first so that getCellDrawable and getSoundId can use it. Both methods
     * also create it on demand if it is still null.
     */
    private void initServices() {
        gameAssets = new GameAssets(this);
        ActivityRegistry.register(this, "pentasdeluxe");

        //init sound services
        SoundEffects.getInstance().init(this);
        MusicPlayer.getInstance().init(this, R.raw.music);

        FeedbackManager.getInstance().init(this);

        settings = new Settings(this, "pentasdeluxe");
        adManager = new AdManager(this, "YOUR_ADMOB_UNIT_ID_1", "YOUR_ADMOB_UNIT_ID_2");
        gameOverController = new GameOverController(settings, adManager);
        adManager.setInterstitialId("YOUR_ADMOB_UNIT_ID_3");

        // Score box sized at 13.5% of the screen width in both dimensions, for example 97 px on a
        // 720 px wide screen.
        scoreView = new ScoreView((int) (0.135 * displayMetrics.widthPixels), (int) (0.135 * displayMetrics.widthPixels));

        applySettings();
    }

    @Override
    public void onPause() {

        super.onPause();
        if (tickRunnable != null)
            handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Posted again with a 4000 ms delay after resuming.
        if (tickRunnable != null)
            handler.postDelayed(tickRunnable, 4000);
    }


    @Override
    public void startNewGame(boolean restart) {

        // On restart the ads are refreshed on the next message loop pass, and any exception is
        // ignored.
        if (restart) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        adManager.refresh();
                    } catch (Exception e) {
                    }
                }
            });
        }
        //reset game logic
        gameLogic = new GameLogic(this);

        //reset score
        moves = 0;
        rows = 0;

        //reset combo counter
        comboCount = 0;
        tapCount = 0;

        //build the board
        board = new Board(boardRows, boardColumns);
        gameLogic.setBoard(board);
        buildBoard(boardColumns);


        MusicPlayer.getInstance().play(R.raw.music);


        //reset selected cells
        selectedCells.removeAllElements();

        onGameStarted();

    }

    @Override
    public void refreshBoard() {

        boardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        super.saveState(savedInstanceState);

        // Game-over or non-classic states write loadgame false, and restoreGame is then never
        // called.
        if (gameOver || gameMode != GameMode.CLASSIC) {
            savedInstanceState.putBoolean("loadgame", false);
            return;
        }
        /*
        save score,rows,figures
         */
        savedInstanceState.putBoolean("loadgame", true);
        //saving general stats
        savedInstanceState.putInt("score", gameLogic.getScore());
        // Only filled or not filled is kept for each cell, under keys such as "3x5" for row 3,
        // column 5. Selection images are not saved.
        savedInstanceState.putInt("rows", rows);
        savedInstanceState.putInt("nextFigure", Figure.indexOfFigure(nextFigure));
        savedInstanceState.putInt("currentFigure", Figure.indexOfFigure(currentFigure));
        //saving board state
        for (int row = 0; row < board.getRowCount(); row++)
            for (int col = 0; col < board.getColumnCount(); col++)
                savedInstanceState.putBoolean(row + "x" + col, board.getCell(row, col) instanceof FilledCell);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Posted to the main thread so it runs after the current lifecycle step. Any exception
        // during restore is printed and the fresh game remains.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    if (savedInstanceState.getBoolean("loadgame"))
                        restoreGame(savedInstanceState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*restoring previous instance*/
    protected void restoreGame(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        //rebuild board
        if (board == null)
            buildBoard(boardColumns);
        //initialize logic
        gameLogic.setBoard(board);
        // The logic is reset before the saved score is applied, so no state from the fresh game
        // remains.
        gameLogic.reset();

        //restore stats (score, rows, figures)
        gameLogic.setScore(savedInstanceState.getInt("score"));
        rows = savedInstanceState.getInt("rows");
        // The figures are looked up by the indexes that onSaveInstanceState stored with
        // Figure.indexOfFigure.
        nextFigure = Figure.figureAt(savedInstanceState.getInt("nextFigure"));
        currentFigure = Figure.figureAt(savedInstanceState.getInt("currentFigure"));
        //restoring board
        for (int row = 0; row < board.getRowCount(); row++)
            for (int col = 0; col < board.getColumnCount(); col++)
                if (savedInstanceState.getBoolean(row + "x" + col))
                    board.setCell(row, col, new FilledCell(PentasDeluxe.this, gameLogic, row, col));
        //process
        updateScoreView();
        updateRowsText(false);
        currentPreview.setImageDrawable(getResources().getDrawable(currentFigure.getBallImage()));
        nextPreview.setImageDrawable(getResources().getDrawable(nextFigure.getBallImage()));
        refreshBoard();
        // Rechecks the restored board: full rows are scored, and a board with no room for the
        // restored current figure goes straight to game over.
        validateBoard(false);
    }

    /***
     * ---------------Game Specific methods---------------
     **/
    private void buildBoard(final int columns) {

        /*
        Basic layout
         */
        mainLayout.removeAllViews();
        headerLayout = new LinearLayout(PentasDeluxe.this);
        headerLayout.setGravity(Gravity.CENTER);
        buildHeader();
        spawnNextFigure();
        mainLayout.addView(headerLayout, displayMetrics.widthPixels, displayMetrics.widthPixels / 4);
        boardView = new GridView(PentasDeluxe.this) {

            @Override
            @SuppressLint("NewApi")
            public boolean onTouchEvent(MotionEvent event) {

                // Touch inset of 10 px per 720 px of screen width, for example 15 px at 1080,
                // matching the padding set below.
                int y = getTouchedRow(event, this, board, 10 * displayMetrics.widthPixels / 720),
                        x;
                // mirror the column when the grid is laid out right to left (Arabic, Hebrew and others)
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                    x = getNumColumns() - getTouchedColumn(event, this, board, 10 * displayMetrics.widthPixels / 720) - 1;
                else
                    x = getTouchedColumn(event, this, board, 10 * displayMetrics.widthPixels / 720);

                boolean fired_on_grid = false;
                // Touches outside the grid (-1), on a null cell, or while gameLogic is busy are
                // ignored, and filled cells are skipped. Returning false on ACTION_DOWN means the
                // view receives no further events in that gesture, so a drag must start on an
                // empty cell.
                if (x != -1 && y != -1 && board.getCell(y, x) != null && !gameLogic.isBusy()) {
                    if (!(board.getCell(y, x) instanceof FilledCell)) {
                        // Move and up events can still add cells, so dragging selects a path. A
                        // selected cell is removed only on ACTION_DOWN.
                        fired_on_grid = handleTap(board.getCell(y, x), event.getAction() == MotionEvent.ACTION_DOWN);
                    }
                }
                return fired_on_grid;
            }
        };
        configureGrid(boardView, headerLayout, null, board, displayMetrics.widthPixels / 4, false);
        boardView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        boardView.setNumColumns(columns);
        boardView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        // The logic is reset while building, and busy is cleared at the end so touches are
        // accepted.
        gameLogic.reset();
        boardAdapter = new BoardAdapter(board);
        boardView.setAdapter(boardAdapter);
        View dummy = new View(PentasDeluxe.this);
        mainLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // Empty spacer whose height is computeBoardTop, which pushes the grid down to centre it
        // vertically.
        mainLayout.addView(dummy, displayMetrics.widthPixels, computeBoardTop());
        // With a side inset, the height is scaled by the same ratio as the width. For example, 720
        // px with a 72 px inset gives a width ratio of 0.9 and a board height of 721 px.
        float widthRatio = sideInset > 0 ? (float) (displayMetrics.widthPixels - sideInset) / displayMetrics.widthPixels : 1f;
        mainLayout.addView(boardView, displayMetrics.widthPixels - sideInset, (int) (widthRatio * boardHeight()));
        boardView.setPadding(10 * displayMetrics.widthPixels / 720, 10 * displayMetrics.widthPixels / 720, 10 * displayMetrics.widthPixels / 720, 10 * displayMetrics.widthPixels / 720);
        mainLayout.invalidate();
        gameLogic.setBusy(false);
    }

    /**
     * Centres header plus board in the height left after subtracting adH. For example, width 720
     * gives 180 + 802 = 982; with height 1280 and adH 100 the top gap is (1280 - 982 - 100) / 2 =
     * 99. When there is no spare room it returns 0.
     */
    private int computeBoardTop() {

        com.google.android.gms.ads.d.g.b(this);
        int adH = com.google.android.gms.ads.d.g.a(this);

        int headerBoardH = displayMetrics.widthPixels / 4 + boardHeight();
        if (displayMetrics.heightPixels > headerBoardH + adH)
            return (displayMetrics.heightPixels - headerBoardH - adH) / 2;
        else
            return 0;
    }

    /**
     * Board height scales at 802 px per 720 px of width, for example 1203 px at a width of 1080.
     */
    public int boardHeight() {
        return 802 * displayMetrics.widthPixels / 720;
    }

    private void showWelcomeDialog() {
        InfoDialog.show(R.string.welcome, R.string.help_content, R.string.dialog_ok);
        Tracker.trackWelcome(settings);
    }

    /**
     * View methods
     **/
    public void buildHeader() {

        headerLayout.removeAllViews();
        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setStretchAllColumns(true);
        TableRow row = new TableRow(this);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, displayMetrics.widthPixels / 120, 0, 0);
        //add score box
        View dummy = new View(PentasDeluxe.this);
        row.addView(dummy, displayMetrics.widthPixels / 16, displayMetrics.widthPixels / 16);
        scoreView.addTo(row, gameLogic.getScore());

        menuButton = new ImageView(this);
        int b_menu = R.drawable.b_menu;
        // The ad variant of the menu icon is used only when the app is not ad-free and an offer
        // exists. openOptionsMenu switches it back to the plain icon.
        if (adManager.isAdFree() || !hasAdOffer())
            b_menu = R.drawable.b_menu;
        else
            b_menu = R.drawable.b_menu_ad;
        menuButton.setBackgroundDrawable(this.getResources().getDrawable(b_menu));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PentasDeluxe.this.openOptionsMenu();
            }
        });
        dummy = new View(PentasDeluxe.this);
        row.addView(dummy, displayMetrics.widthPixels / 20, displayMetrics.widthPixels / 20);
        // The menu button is 15% of the width, for example 108 px at 720.
        int btnW = (int) (0.15 * displayMetrics.widthPixels);
        row.addView(menuButton, btnW, btnW);

        dummy = new View(PentasDeluxe.this);
        row.addView(dummy, displayMetrics.widthPixels / 20, displayMetrics.widthPixels / 20);

        //add current figure preview
        currentPreview = new ImageView(this);
        dummy = new View(PentasDeluxe.this);
        row.addView(dummy, displayMetrics.widthPixels / 16, displayMetrics.widthPixels / 16);
        // Current preview side is width/3 - width/8, which is 240 - 90 = 150 px at 720. The next
        // preview below uses width/3 - width/7, which is 240 - 102 = 138 px.
        row.addView(currentPreview, displayMetrics.widthPixels / 3 - displayMetrics.widthPixels / 8, displayMetrics.widthPixels / 3 - displayMetrics.widthPixels / 8);
        nextPreview = new ImageView(this);

        flipper = new ViewFlipper(this);
        rowsLabel = new TextView(this);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
        flipper.startFlipping();


        TableLayout nextLayout = new TableLayout(this);
        nextLayout.setStretchAllColumns(true);
        TableRow nextRow = new TableRow(this);
        nextRow.setGravity(Gravity.CENTER_VERTICAL);
        //preload the next object
        nextRow.addView(nextPreview, displayMetrics.widthPixels / 3 - displayMetrics.widthPixels / 7, displayMetrics.widthPixels / 3 - displayMetrics.widthPixels / 7);
        nextLayout.addView(nextRow);
        flipper.addView(nextLayout, displayMetrics.widthPixels / 3, displayMetrics.widthPixels / 3);
        rowsLabel.setGravity(Gravity.CENTER);
        rowsLabel.setTextSize(9);
        rowsLabel.setTextColor(Color.WHITE);
        rowsLabel.setTypeface(typeface);
        flipper.addView(rowsLabel, displayMetrics.widthPixels / 5, displayMetrics.widthPixels / 5);

        // Fills rowsLabel immediately so it is not blank before the first clear.
        updateRowsText(false);

        //animation
        row.addView(flipper);
        tableLayout.addView(row, displayMetrics.widthPixels, displayMetrics.widthPixels / 4);
        headerLayout.addView(tableLayout, displayMetrics.widthPixels, displayMetrics.widthPixels / 4);
        headerLayout.setBackgroundDrawable(loadDrawable(R.drawable.header, displayMetrics.widthPixels, displayMetrics.widthPixels / 4));


        // A zero delay still defers the binding until this header build has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scoreView.bindSettings(PentasDeluxe.this.settings);
            }
        }, 0);
    }

    @Override
    public Drawable getCellDrawable(DrawableType type) {
        if (gameAssets == null)
            gameAssets = new GameAssets(this);
        return gameAssets.getDrawable(type);
    }

    //validate the board: clear full rows, or end the game when no move is left
    @Override
    public boolean validateBoard(boolean modded) {

        refreshBoard();
        Vector<Integer> filled_rows = findFilledRows();
        if (filled_rows.size() > 0) {
            //rows are full, award points based on how many full rows you have
            comboCount++;
            figureCompleted = false;
            awardPoints(filled_rows);
        } else {
            if (figureCompleted) {
                //only cancel combo if figure was placed successfully
                comboCount = 0;
            }
            figureCompleted = false;
            if (hasAvailableMove())
                gameLogic.setBusy(false);
            else {
                FeedbackManager.getInstance().trigger();
                MusicPlayer.getInstance().stop();
                running = false;
                gameOverController.showGameOver(R.string.game_over_moves, 100, gameLogic, rows + "");
            }
        }
        return false;
    }

    /**
     * Tries every board origin with every orientation of currentFigure. An orientation fits only
     * when each of its points is in bounds and free, because out-of-range points are simply not
     * counted toward validSlots. Because completeFigure spawns first, this tests the figure the
     * player must place next.
     */
    private boolean hasAvailableMove() {
        for (int originRow = 0; originRow < board.getRowCount(); originRow++) {
            for (int originCol = 0; originCol < board.getColumnCount(); originCol++) {
                for (Vector<Point> orientation : currentFigure.getOrientations()) {
                    int validSlots = 0;
                    for (Point p : orientation) {
                        if (p.getColumn() + originRow < board.getRowCount() &&
                                p.getRow() + originCol < board.getColumnCount()) {
                            if (board.isFree(p.getColumn() + originRow, p.getRow() + originCol)) {
                                validSlots++;
                            }
                        }
                    }
                    if (currentFigure.getCellCount() == validSlots)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * The fade starts before the score changes. Points follow the row table and are multiplied by
     * comboCount from 2 upward. For example, 2 rows at combo 3 give 25 * 3 = 75, while 2 rows at
     * combo 1 give 25.
     */
    private void awardPoints(Vector<Integer> filled_rows) {
        animateClear(filled_rows);

        int addition;
        if (filled_rows.size() == 1) {
            addition = pointsOne;
        } else if (filled_rows.size() == 2) {
            addition = pointsTwo;
        } else if (filled_rows.size() == 3) {
            addition = pointsThree;
        } else if (filled_rows.size() == 4) {
            addition = pointsFour;
        } else {
            addition = pointsFive;
        }
        if (comboCount > 1)
            addition = addition * comboCount;

        gameLogic.addScore(addition);
        rows += filled_rows.size();
        updateRowsText(true);
        String bonusMsg = "+" + addition;

        int duration = 1000, color = FloatingText.COLOR_DEFAULT, textSize = 16;
        // Combo popups replace the points text with the combo count and grow with it. At combo 3
        // the duration is 1000 + 3 * 400 = 2200 ms and the text size is 16 + 4 = 20.
        if (comboCount > 1) {
            bonusMsg = getResources().getString(R.string.combo) + "\nx " + comboCount;
            duration = 1000 + comboCount * 400;
            color = FloatingText.COLOR_COMBO;
            textSize += 2 * (comboCount - 1);

            SoundEffects.getInstance().play(SoundType.SOUND_WIN.ordinal());
        }
        FloatingText.show(this, findViewById(R.id.l), bonusMsg, color, textSize, duration, typeface);

        updateScoreView();
    }

    //fade out the full rows, then clear them
    private void animateClear(final Vector<Integer> coords) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refreshBoard();
                gameLogic.clearRows(coords);
            }
        });
        for (int i = 0; i < coords.size(); i++)
            for (int y = 0; y < board.getColumnCount(); y++) {
                board.getCell(coords.get(i), y).setAnimation(fadeOut);
            }
        fadeOut.startNow();
    }

    /*
        FIGURE METHODS
     */
    private void spawnNextFigure() {

        currentFigure = nextFigure != null ?
                nextFigure : Figure.randomFigure(figureSize);
        nextFigure = Figure.randomFigure(figureSize);
        currentPreview.setImageDrawable(getResources().getDrawable(currentFigure.getBallImage()));

        currentPreview.startAnimation(AnimationFactory.create(200, 0.5f));
        figureReady = true;
        nextPreview.setImageDrawable(getResources().getDrawable(nextFigure.getBallImage()));
    }

    //find the full rows of the grid
    private Vector<Integer> findFilledRows() {

        Vector<Integer> result = new Vector<Integer>();

        for (int i = 0; i < board.getRowCount(); i++) {
            boolean can_be_removed = true;
            for (int j = 0; j < board.getColumnCount(); j++) {
                if (board.getCell(i, j).isEmpty()) {
                    can_be_removed = false;
                    break;
                }
            }
            if (can_be_removed) {
                result.add(i);
            }
        }
        return result;
    }

    //update the score display
    private void updateScoreView() {

        scoreView.setScore(gameLogic.getScore());
    }

    //show how many rows completed
    private void updateRowsText(boolean animate) {

        rowsLabel.setText(String.format(getResources().getString(R.string.rows_no), rows));
    }


    @Override
    public void onAdEvent(int type) {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public AdListener getAdListener() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getSoundId(SoundType type) {

        if (gameAssets == null)
            gameAssets = new GameAssets(this);
        return gameAssets.getSoundResource(type);
    }

    @Override
    public Drawable getBallDrawable(BallType type, int alpha) {
        return null;
    }


    @Override
    public boolean canSwap(Cell selectedItem, Cell clickedItem) {
        return false;
    }

    @Override
    public BallType defaultBall() {
        return BallType.BALL_0;
    }

    @Override
    public void onScoreChanged(int delta) {
    }

    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canSelect(Cell cell) {
        return true;
    }

    /////////////////////////////////////

    private boolean handleTap(final Cell cell, boolean is_down) {
        gameLogic.setBusy(true);
        Point p = new Point(cell.getRow(), cell.getCol());
        if (!cell.isLocked() && !isSelected(p)
                && !(cell instanceof FixedCell)) {
            //check if selection OK
            selectedCells.add(p);
            if (!canPlaceSelection()) {
                //clear existing selection, create new
                clearSelection(selectedCells);
                selectedCells.removeAllElements();
                selectedCells.add(p);
            }
            board.getCell(cell.getRow(), cell.getCol()).setImage(getResources().getDrawable(currentFigure.getImage()));
            //check if all cells are selected
            if (selectedCells.size() == currentFigure.getCellCount()) {
                //completed figure
                figureCompleted = true;
                return completeFigure(selectedCells, SoundType.SOUND_BLOW_ELEM.ordinal());
            }
            refreshBoard();
        } else if (isSelected(p) && is_down) {
            gameLogic.setBusy(true);
            //this is our cell, touched second time to deactivate it
            deselect(p);
            board.getCell(cell.getRow(), cell.getCol()).setImage(getResources().getDrawable(R.drawable.ball_0));
            gameLogic.setBusy(false);
            refreshBoard();
            return false;
        }
        gameLogic.setBusy(false);

        return true;
    }

    /**
     * Resets the image of every point in the selectedCells field, reading getColumn as the first
     * getCell index as completeFigure does.
     */
    private void clearSelection(Vector<Point> prevSelection) {

        for (Point p : selectedCells) {
            board.getCell(p.getColumn(), p.getRow()).setImage(getResources().getDrawable(R.drawable.ball_0));
        }
    }

    private boolean isSelected(Point p) {

        for (Point selected : selectedCells) {
            if (selected.matches(p))
                return true;
        }

        return false;
    }

    /**
     * The loop stops right after removing, since continuing a for-each over the Vector after
     * remove would throw ConcurrentModificationException.
     */
    private void deselect(Point p) {

        for (Point selected : selectedCells) {
            if (selected.matches(p)) {
                selectedCells.remove(selected);
                break;
            }
        }
    }

    /**
     * An empty selection always counts as placeable.
     */
    private boolean canPlaceSelection() {

        if (selectedCells.size() > 0) {
            return currentFigure.fits(selectedCells, boardColumns, boardRows);
        }
        return true;
    }

    /**
     * When called from handleTap the argument is the selectedCells field itself, so the fill loop
     * must finish before the field is cleared. Spawning before validateBoard lets the no-move
     * check test the next figure. A placement that clears one row outside a combo scores 5 + 8 =
     * 13.
     */
    public boolean completeFigure(Vector<Point> selectedCells, int sound) {

        SoundEffects.getInstance().play(sound);
        FeedbackManager.getInstance().trigger();

        //convert the selected cells to filled cells
        for (int i = 0; i < selectedCells.size(); i++) {
            board.setCell(selectedCells.get(i).getColumn(), selectedCells.get(i).getRow(),
                    new FilledCell(PentasDeluxe.this, gameLogic, selectedCells.get(i).getColumn(), selectedCells.get(i).getRow()));
        }

        refreshBoard();
        this.selectedCells.clear();
        spawnNextFigure();
        gameLogic.addScore(placeBonus);
        updateScoreView();


        validateBoard(true);
        return true;
    }

    @Override
    protected int getMusicRes() {
        return R.raw.music;
    }

    @Override
    protected int getDescriptionRes() {
        return R.string.rows_desc;
    }

    @Override
    public String getGameId() {
        return "sdnljsnadlfjnsldjnfl";
    }


    @Override
    public void onConfigurationChanged(Configuration config) {

        super.onConfigurationChanged(config);
    }

    @Override
    public void openOptionsMenu() {

        // Resets the menu icon to the plain image before the base menu opens.
        menuButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.b_menu));
        super.openOptionsMenu();
    }

    /***
     * ------------------Sub adapter Class------------------
     **/
    class BoardAdapter extends BaseAdapter {

        private Board board;

        public BoardAdapter(Board board) {

            this.board = board;
        }

        @Override
        public int getCount() {

            return board.getRowCount() * board.getColumnCount();
        }

        @Override
        public Object getItem(int position) {

            //translate position to logic
            int row = position / board.getColumnCount(),
                    col = position - row * board.getColumnCount();
            return board.getCell(row, col);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //translate position to logic
            int row = position / board.getColumnCount(),
                    col = position - row * board.getColumnCount();
            // convertView is ignored, and the board's Cell object is returned as the view for its
            // position.
            return this.board.getCell(row, col);
        }

    }


}
