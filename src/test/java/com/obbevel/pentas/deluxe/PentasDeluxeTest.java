/*
 * Checks core play on the 8-column, 9-row board: the start state, touch selection, placing a
 * figure, clearing full rows with table score and combo, right-to-left layouts and the game-over
 * dialog. Each test builds a GameDriver, moves the finger through touch and drag, and reads
 * results from cell images, the header texts and the saved state. imageOf maps a cell's drawable
 * back to its resource id, and getField opens private fields such as the sound pool, so sounds can
 * be checked without real audio.
 */
package com.obbevel.pentas.deluxe;

import static com.obbevel.pentas.deluxe.GameDriver.I;
import static com.obbevel.pentas.deluxe.GameDriver.T;
import static com.obbevel.pentas.deluxe.GameDriver.X;
import static com.obbevel.pentas.deluxe.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.obbevel.common.settings.Settings;
import com.obbevel.pentas.deluxe.figure.Figure;
import com.obbevel.pentas.deluxe.figure.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PentasDeluxeTest {

    static int imageOf(View cell) {
        // The cell must be an ImageView; the id is the one the shadow noted when the drawable was
        // loaded.
        return shadowOf(((ImageView) cell).getDrawable()).getCreatedFromResId();
    }

    /**
     * Does the host's part for the fade of the full rows: advances it past its end, as drawn frames would.
     */
    static void endFade(GameDriver driver, int row) {
        // Asking for the transformation 1000 ms from now runs the fade past its end, which
        // notifies its listener; the idle then runs what that listener posted. Only column 0's
        // animation is advanced, yet both full rows clear in the row test below.
        driver.cell(row, 0).getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis() + 1000, new Transformation());
        GameDriver.idle(0);
    }

    @Test
    public void startShowsAnEmptyBoardScoreAndFigures() {
        GameDriver driver = new GameDriver(-1, 0, 0);
        PentasDeluxe game = driver.game;
        // 72 cells in 8 columns gives the 9 rows the loops walk.
        assertEquals(72, game.boardView.getCount());
        assertEquals(8, game.boardView.getNumColumns());
        for (int row = 0; row < 9; row++)
            for (int col = 0; col < 8; col++)
                assertEquals(R.drawable.ball_0, imageOf(driver.cell(row, col)));
        assertEquals(game.currentFigure.getBallImage(), imageOf(game.currentPreview));
        assertEquals(game.nextFigure.getBallImage(), imageOf(game.nextPreview));
        assertTrue(texts(game.mainLayout).startsWith("0\nBest: 0|Rows: 0|"));
        // The next preview sits three levels inside a ViewFlipper that is already flipping at
        // start.
        assertTrue(((ViewFlipper) game.nextPreview.getParent().getParent().getParent()).isFlipping());
    }

    @Test
    public void placingAFigureFillsItsCellsScoresAndBringsTheNextFigure() {
        GameDriver driver = new GameDriver(I, T, 0);
        PentasDeluxe game = driver.game;
        driver.touch(MotionEvent.ACTION_DOWN, 4, 1);
        driver.touch(MotionEvent.ACTION_MOVE, 4, 2);
        // After a down and a move, the moved-to cell shows the marker2 selection image before the
        // figure is complete.
        assertEquals(R.drawable.marker2, imageOf(driver.cell(4, 2)));
        driver.drag(4, 3, 4, 4, 4, 5);
        GameDriver.idle(0);
        for (int col = 1; col <= 5; col++)
            assertTrue(driver.isFilled(4, col));
        assertFalse(driver.isFilled(4, 0));
        // Five cells in row 4, columns 1 to 5, are filled, column 0 stays empty and the score is
        // 5.
        assertEquals(5, driver.saved().getInt("score"));
        // figureAt hands out one instance per index, so the new current figure can be compared by
        // identity.
        assertSame(Figure.figureAt(T), game.currentFigure);
        assertEquals(Figure.figureAt(T).getBallImage(), imageOf(game.currentPreview));
        assertTrue(texts(game.mainLayout).startsWith("5\n"));
        SoundPool pool = (SoundPool) getField(com.obbevel.common.sound.SoundEffects.getInstance(), "pool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.blow));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Placing plays the blow sound and vibrates for 40 ms.
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        // a filled cell takes no touch
        assertFalse(driver.touch(MotionEvent.ACTION_DOWN, 4, 3));
        // The refused touch leaves the selection empty.
        assertTrue(game.selectedCells.isEmpty());
    }

    /**
     * Reads a private field by reflection, searching only the owner's own class, not its
     * superclasses; a missing field becomes an AssertionError so the test fails plainly.
     */
    static Object getField(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCellOffTheFigureRestartsTheSelectionAndASecondTouchDeselects() {
        GameDriver driver = new GameDriver(I, T, 0);
        PentasDeluxe game = driver.game;
        driver.drag(0, 0, 0, 1);
        // This cell cannot join the two selected ones, so they are dropped and a new selection
        // starts with it alone.
        driver.touch(MotionEvent.ACTION_DOWN, 2, 5);
        assertEquals(1, game.selectedCells.size());
        assertTrue(game.selectedCells.get(0).matches(new Point(2, 5)));
        assertEquals(R.drawable.ball_0, imageOf(driver.cell(0, 0)));
        assertEquals(R.drawable.ball_0, imageOf(driver.cell(0, 1)));
        assertEquals(R.drawable.marker2, imageOf(driver.cell(2, 5)));
        // Lifting the finger keeps the one-cell selection.
        driver.touch(MotionEvent.ACTION_UP, 2, 5);
        assertEquals(1, game.selectedCells.size());
        // A second touch on the selected cell removes it and restores ball_0.
        driver.touch(MotionEvent.ACTION_DOWN, 2, 5);
        assertTrue(game.selectedCells.isEmpty());
        assertEquals(R.drawable.ball_0, imageOf(driver.cell(2, 5)));
        // the grid's edge and the space below the last row are off the board
        View last = driver.cell(8, 3);
        // A press at pixel 2,2 falls on the grid's edge, not on a cell, and is refused.
        assertFalse(game.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
        // A press one pixel below the last row is refused too.
        assertFalse(game.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                last.getLeft() + 5, last.getBottom() + 1, 0)));
        assertTrue(game.selectedCells.isEmpty());
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void inArabicAndHebrewTheBoardRunsRightToLeftAndATouchTakesTheCellUnderTheFinger() {
        GameDriver driver = new GameDriver(I, T, 0);
        assertEquals(View.LAYOUT_DIRECTION_RTL, driver.game.boardView.getLayoutDirection());
        // In Arabic column 0 is drawn to the right of column 7.
        assertTrue(driver.cell(3, 0).getLeft() > driver.cell(3, 7).getLeft());
        // The touch resolves the cell under the finger from its drawn position, so cell 3,1 is
        // selected despite the mirrored layout.
        driver.touch(MotionEvent.ACTION_DOWN, 3, 1);
        assertTrue(driver.game.selectedCells.get(0).matches(new Point(3, 1)));
        // the grid's left edge is off the board
        assertFalse(driver.game.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, driver.cell(3, 7).getTop() + 5, 0)));
        // The + prefix adds Hebrew to the current qualifiers; a new driver's activity picks it up
        // and must select the same cell.
        RuntimeEnvironment.setQualifiers("+iw");
        driver = new GameDriver(I, T, 0);
        driver.touch(MotionEvent.ACTION_DOWN, 3, 1);
        assertTrue(driver.game.selectedCells.get(0).matches(new Point(3, 1)));
    }

    @Test
    public void fullRowsFadeAndClearWithTableScoreAndCombo() {
        List<String> filled = new ArrayList<String>();
        // Rows 7 and 8 are filled in columns 0 to 6 and row 0 in columns 0 to 2, leaving column 7
        // and row 0's columns 3 to 7 open.
        for (int col = 0; col < 7; col++) {
            filled.add("7x" + col);
            filled.add("8x" + col);
        }
        for (int col = 0; col < 3; col++)
            filled.add("0x" + col);
        GameDriver driver = new GameDriver(I, I, 0, filled.toArray(new String[0]));
        PentasDeluxe game = driver.game;
        // The drag down column 7 from row 4 to row 8 completes rows 7 and 8 together.
        driver.drag(4, 7, 5, 7, 6, 7, 7, 7, 8, 7);
        assertTrue(texts(game.getWindow().getDecorView()).contains("+25|"));
        assertEquals(300, driver.cell(8, 0).getAnimation().getDuration());
        // During the 300 ms fade touches are refused and the full rows still count as filled.
        assertFalse(driver.touch(MotionEvent.ACTION_DOWN, 2, 2));
        assertTrue(driver.isFilled(8, 0));
        endFade(driver, 8);
        for (int col = 0; col < 8; col++)
            assertFalse(driver.isFilled(7, col) || driver.isFilled(8, col));
        // Row 6 was not full, so its placed cell stays.
        assertTrue(driver.isFilled(6, 7));
        // 30 is 5 for the figure plus the +25 shown for two rows.
        assertEquals(30, driver.saved().getInt("score"));
        assertTrue(texts(game.mainLayout).contains("Rows: 2|"));

        driver.drag(0, 3, 0, 4, 0, 5, 0, 6, 0, 7);
        assertTrue(texts(game.getWindow().getDecorView()).contains("Combo\nx 2|"));
        endFade(driver, 0);
        // A row right after a clear gives combo x 2: 30 + 5 for the figure + 8 cells × 2 = 51,
        // with 3 rows in total.
        assertEquals(30 + 5 + 8 * 2, driver.saved().getInt("score"));
        assertEquals(3, driver.saved().getInt("rows"));

        // The first touch selects 2,2 and the second deselects it, leaving an empty selection for
        // placeCurrent.
        assertTrue(driver.touch(MotionEvent.ACTION_DOWN, 2, 2));
        driver.touch(MotionEvent.ACTION_DOWN, 2, 2);
        driver.placeCurrent(0, 0);
        // A placement that clears nothing resets the combo to 0 and adds only 5: 51 + 5 = 56.
        assertEquals(0, game.comboCount);
        assertEquals(56, driver.saved().getInt("score"));
    }

    @Test
    public void noMoveLeftEndsTheGameAndItsDialogStartsANewOne() {
        // The score after the one five-cell placement is 45, which is 40 plus 5.
        GameDriver driver = new GameDriver(I, X, 40, GameDriver.noRoomForX());
        PentasDeluxe game = driver.game;
        assertFalse(game.gameOver);
        driver.drag(0, 0, 0, 1, 0, 2, 0, 3, 0, 4);
        assertTrue(game.gameOver);
        // Once the game is over, touches on empty cells are refused.
        assertFalse(driver.touch(MotionEvent.ACTION_DOWN, 0, 6));
        // The best score is saved at game over, before the dialog is shown.
        assertEquals(45, new Settings(game, "pentasdeluxe").getBestScore());
        // The dialog is shown after a delay; 100 ms of idling is enough for it to appear.
        GameDriver.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("No more moves") && message.contains("Score: 45")
                && message.contains("Best: 45") && message.contains("Rows cleared: 0"));
        assertEquals(40, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The positive button starts a new game: score and rows are 0, every cell is empty and
        // touches work again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameDriver.idle(0);
        assertFalse(game.gameOver);
        assertEquals(0, driver.saved().getInt("score"));
        assertEquals(0, driver.saved().getInt("rows"));
        for (int row = 0; row < 9; row++)
            for (int col = 0; col < 8; col++)
                assertFalse(driver.isFilled(row, col));
        assertTrue(driver.touch(MotionEvent.ACTION_DOWN, 5, 5));
    }
}
