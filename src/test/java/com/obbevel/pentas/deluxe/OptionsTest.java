/*
 * Drives the game activity under Robolectric through GameDriver to check the options menu, saved
 * state across recreation, the one-time welcome dialog and the RecordPush reminder service. Music
 * is observed by registering a create listener on ShadowMediaPlayer, so each player the game makes
 * is collected and the newest one's state decides whether music counts as playing. Menu items are
 * chosen by opening the header's menu button and matching titles by prefix, so a title's on/off
 * suffix also checks the current setting. Settings are written under the name pentasdeluxe, which
 * the game also reads, so choices made in one test carry into later GameDriver instances built in
 * that same test.
 */
package com.obbevel.pentas.deluxe;

import static com.obbevel.pentas.deluxe.GameDriver.I;
import static com.obbevel.pentas.deluxe.GameDriver.T;
import static com.obbevel.pentas.deluxe.GameDriver.X;
import static com.obbevel.pentas.deluxe.PentasDeluxeTest.imageOf;
import static com.obbevel.pentas.deluxe.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.Menu;
import android.view.ViewGroup;

import com.obbevel.common.settings.Settings;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.notification.RecordPush;
import com.obbevel.pentas.deluxe.figure.Figure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OptionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the shadow of each MediaPlayer created after recordMusic ran, in creation order;
     * musicPlaying looks only at the last entry.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    private void recordMusic() {
        // Gives every data source a 1000 ms duration so shadow players can be prepared and started
        // without real media; this must run before the GameDriver is built, or the game's players
        // are never recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private boolean musicPlaying() {
        // True only if at least one player was recorded and the newest is STARTED; a paused newest
        // player counts as silent even when an older one is still started.
        return !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /**
     * Opens the menu with the header's menu button and chooses the item whose title starts so.
     */
    private static void choose(PentasDeluxe game, String title) {
        game.menuButton.performClick();
        // Items are scanned in menu order and the first prefix match wins, so "Music: on" is found
        // only while music is on.
        Menu menu = shadowOf(game).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().startsWith(title)) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                GameDriver.idle(0);
                return;
            }
        // Reached when no title has the prefix, for example when the setting is already in the
        // other state.
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void menuStartsANewGameAndSwitchesSoundMusicAndReminder() {
        // Recording starts before the driver so the player the game creates at start is captured.
        recordMusic();
        GameDriver driver = new GameDriver(I, T, 0);
        PentasDeluxe game = driver.game;
        assertTrue(musicPlaying());
        driver.controller.pause();
        assertFalse(musicPlaying());
        driver.controller.resume();
        assertTrue(musicPlaying());
        // Five cells in row 0 give New game a score and a filled cell to reset.
        driver.drag(0, 0, 0, 1, 0, 2, 0, 3, 0, 4);
        choose(game, "New game");
        // New game writes score 0 to the saved state and empties cell 0,0, and the menu button
        // keeps its b_menu background.
        assertEquals(0, driver.saved().getInt("score"));
        assertFalse(driver.isFilled(0, 0));
        assertEquals(R.drawable.b_menu, shadowOf(game.menuButton.getBackground()).getCreatedFromResId());

        // Music goes off, back on, then off again at the third choice, so the next game starts
        // silent.
        choose(game, "Music: on");
        assertFalse(musicPlaying());
        choose(game, "Music: off");
        assertTrue(musicPlaying());
        choose(game, "Music: on");
        choose(game, "Sound: on");
        choose(game, "Notifications: on");
        // The pool is read by reflection and its played list cleared, so only sounds from the next
        // placement count; with sound off no blow may be played.
        SoundPool pool = (SoundPool) PentasDeluxeTest.getField(SoundEffects.getInstance(), "pool");
        shadowOf(pool).clearPlayed();
        driver.placeCurrent(0, 0);
        assertTrue(driver.isFilled(0, 0) || driver.isFilled(0, 1));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.blow));

        // Clearing the record of started services lets the next driver's service calls be read on
        // their own.
        shadowOf(app).clearStartedServices();
        int created = players.size();
        GameDriver next = new GameDriver(-1, 0, 0);
        // With music off a new game creates no MediaPlayer at all, so the player count is
        // unchanged.
        assertEquals(created, players.size());
        assertNull(shadowOf(app).getNextStartedService());
        // With notifications off the game starts no RecordPush and stops it instead.
        assertEquals(RecordPush.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        next.game.menuButton.performClick();
        Menu menu = shadowOf(next.game).getOptionsMenu();
        // Items 1 to 3 of the new activity's menu show the off states, proving the settings were
        // saved and read back.
        assertEquals("Sound: off|Music: off|Notifications: off", menu.getItem(1).getTitle() + "|"
                + menu.getItem(2).getTitle() + "|" + menu.getItem(3).getTitle());

        choose(next.game, "Notifications: off");
        new GameDriver(-1, 0, 0);
        // Turning notifications back on makes the next game start RecordPush again.
        assertEquals(RecordPush.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void welcomeShowsOnceAfterTheSplash() {
        GameDriver first = new GameDriver(-1, 0, 0);
        ViewGroup splash = first.game.findViewById(R.id.l2);
        // The view group the test calls splash holds one child at start and loses it after 2000
        // ms; only then does the welcome dialog appear.
        assertEquals(1, splash.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        GameDriver.idle(2000);
        assertEquals(0, splash.getChildCount());
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertEquals("Welcome", shadowOf(welcome).getTitle().toString());
        assertTrue(shadowOf(welcome).getMessage().toString().startsWith("Tap or drag"));
        welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameDriver.idle(0);
        assertFalse(welcome.isShowing());

        // A second start still removes the splash child, but the latest dialog stays the first
        // welcome, so no new one was made once the shown flag was saved.
        GameDriver second = new GameDriver(-1, 0, 0);
        GameDriver.idle(2000);
        assertEquals(0, ((ViewGroup) second.game.findViewById(R.id.l2)).getChildCount());
        assertSame(welcome, ShadowDialog.getLatestDialog());
        // closed before the splash ends: no welcome on the closed screen
        new Settings(app, "pentasdeluxe").setWelcomeShown(false);
        // With the flag reset a welcome is due again, so only the destroyed activity can keep the
        // delayed dialog from being created.
        new GameDriver(-1, 0, 0).controller.pause().stop().destroy();
        GameDriver.idle(2000);
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGameInPlayIsKeptAcrossRecreation() {
        // The extra strings pre-fill cells in row-x-column form: 8x0 and 8x1 become row 8, columns
        // 0 and 1, as checked below.
        GameDriver driver = new GameDriver(I, T, 0, "8x0", "8x1");
        driver.drag(0, 0, 0, 1, 0, 2, 0, 3, 0, 4);
        GameDriver.idle(0);
        Figure current = driver.game.currentFigure, next = driver.game.nextFigure;

        driver.controller.recreate();
        // recreate makes a new activity instance, so the driver's game reference must be refreshed
        // from the controller before use.
        driver.game = driver.controller.get();
        GameDriver.idle(0);
        PentasDeluxe game = driver.game;
        for (int col = 0; col < 8; col++)
            assertEquals(col < 5, driver.isFilled(0, col));
        assertTrue(driver.isFilled(8, 0) && driver.isFilled(8, 1) && !driver.isFilled(8, 2));
        // The restored figures are the very same objects, and the previews show their ball images
        // again.
        assertSame(current, game.currentFigure);
        assertSame(next, game.nextFigure);
        assertEquals(current.getBallImage(), imageOf(game.currentPreview));
        assertEquals(next.getBallImage(), imageOf(game.nextPreview));
        assertTrue(texts(game.mainLayout).startsWith("5\nBest: 0|Rows: 0|"));

        driver.placeCurrent(2, 0);
        // The restored score of 5 plus 5 for this placement gives 10.
        assertEquals(10, driver.saved().getInt("score"));
    }

    @Test
    public void aFinishedGameIsNotRestored() {
        // noRoomForX prepares a board on which, as asserted next, the first placement ends the
        // game.
        GameDriver driver = new GameDriver(I, X, 0, GameDriver.noRoomForX());
        driver.drag(0, 0, 0, 1, 0, 2, 0, 3, 0, 4);
        assertTrue(driver.game.gameOver);
        driver.controller.recreate();
        driver.game = driver.controller.get();
        GameDriver.idle(200);
        // A finished game is not brought back: the new instance is playing, with score 0 and
        // column 1 empty in every row.
        assertFalse(driver.game.gameOver);
        assertEquals(0, driver.saved().getInt("score"));
        for (int row = 0; row < 9; row++)
            assertFalse(driver.isFilled(row, 1));
    }

    @Test
    public void recordPushRemindsADayLaterAndOpensTheGame() {
        // Runs once without a best score and once with 120, so both notification kinds are
        // checked.
        for (int best : new int[]{0, 120}) {
            new Settings(app, "pentasdeluxe").setBestScore(best);
            new GameDriver(-1, 0, 0);
            Intent start = shadowOf(app).getNextStartedService();
            // The service intent the game started is run by hand, as Robolectric records started
            // services without running them.
            Robolectric.buildService(RecordPush.class, start).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Nothing is shown 1000 ms before DELAY_MS; the notification appears once the full
            // delay has passed.
            GameDriver.idle(RecordPush.DELAY_MS - 1000);
            assertEquals(0, shadowOf(manager).getAllNotifications().size());
            GameDriver.idle(1000);
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(PentasDeluxe.class.getName(), open.getComponent().getClassName());
            // A best score above 0 gives the record extra and puts 120 in the text; 0 gives the
            // simple extra.
            assertEquals(best > 0, open.getBooleanExtra("PushRecord", false));
            assertEquals(best == 0, open.getBooleanExtra("PushSimple", false));
            assertEquals(best > 0, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("120"));

            ShadowLog.clear();
            Robolectric.buildActivity(PentasDeluxe.class, open).setup();
            // Opening the game with the notification's intent logs the push kind through Tracker:
            // RECORD after a record push, INFO otherwise.
            assertEquals("push opened: " + (best > 0 ? "RECORD" : "INFO"), ShadowLog.getLogsForTag("Tracker").get(0).msg);
            // Cancelling the notification and its pending intent keeps the first round from being
            // read in the second.
            manager.cancelAll();
            notification.contentIntent.cancel();
        }
        // switched off after the reminder was set: nothing is shown
        Robolectric.buildService(RecordPush.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The setting is changed after the service already started its delay, so the service has
        // to consult it when the delay runs out.
        new Settings(app, "pentasdeluxe").setPushEnabled(false);
        GameDriver.idle(RecordPush.DELAY_MS);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
