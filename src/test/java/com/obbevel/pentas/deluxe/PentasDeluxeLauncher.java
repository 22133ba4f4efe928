/*
 * Starts the game once under Robolectric, waits past the splash, renders the activity window's
 * decor view into a PNG and prints a text summary of the header, figures, board and dialog. Native
 * graphics mode makes the drawing produce real pixels, so the file shows the actual screen.
 */
package com.obbevel.pentas.deluxe;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obbevel.common.ui.FilledCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game in Robolectric, its Android host here: `mvn -q test -Dtest=PentasDeluxeLauncher`.
 * Saves the screen to target/screen.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PentasDeluxeLauncher {

    @Test
    public void start() throws Exception {
        PentasDeluxe game = Robolectric.buildActivity(PentasDeluxe.class).setup().get();
        // 2100 ms is past the 2000 ms the tests wait for the splash, so the capture shows the
        // screen after it.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        View screen = game.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; this is the 360 by 640 dp screen at
        // xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // target must already exist, as in a Maven build; try-with-resources closes the file even
        // if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int filled = 0;
        // Only items that are FilledCell count as filled; empty cells hold some other item.
        for (int i = 0; i < game.boardView.getCount(); i++)
            if (game.boardView.getItemAtPosition(i) instanceof FilledCell)
                filled++;
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Header shows: " + GameDriver.texts(game.mainLayout).replace('\n', ' '));
        System.out.println("Current figure: " + game.currentFigure.getClass().getSimpleName()
                + ", next figure: " + game.nextFigure.getClass().getSimpleName());
        // Rows come from item count over columns, for example 72 / 8 = 9 rows.
        System.out.println("Board: " + game.boardView.getCount() / game.boardView.getNumColumns() + " x "
                + game.boardView.getNumColumns() + ", " + filled + " cells filled");
        // Prints false both when no dialog was ever created and when the latest one is closed.
        System.out.println("Dialog showing: " + (dialog != null && dialog.isShowing()));
        System.out.println("Screenshot: target/screen.png");
    }
}
