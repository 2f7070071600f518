/*
 * Robolectric tests of the game's levels. walk() starts at Home, goes through ChooseTier, then
 * repeats each level and the NextLevel popup that follows it, checking the emoji choices, the
 * music, the saved score and the new emojis shown. The other tests start one level directly with
 * its track's extra. Host.players lists every MediaPlayer made during a test, and an index into it
 * ("mark") picks out the players made by the current level. Static helpers find the emoji on show
 * from the imageView tag and tap it, or tap a different one.
 */
package com.brarolia.emog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both tracks from ChooseTier, as a player plays them. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Entry n is the number of choices on level n. The next entry is the last emoji that the popup
     * after level n introduces.
     */
    private static final int[] CHOICES_A = {3, 8, 14, 18, 23, 28, 34, 40, 46, 52, 58};
    private static final int[] CHOICES_B = {3, 7, 11, 13, 19, 24, 27, 33};

    @Before
    public void setUp() {
        // This runs before each test, so Host.players holds only this test's players.
        Host.start();
        // commit() writes at once, so the preference is set before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Acceptance", Context.MODE_PRIVATE)
                .edit().putString("Accepted", "Accepted").commit();
    }

    @Test
    public void trackAPlaysThroughEveryLevel() {
        walk("Track A", "a", CHOICES_A, "MyFileA", "MyScoreA");
    }

    @Test
    public void trackBPlaysThroughEveryLevel() {
        walk("Track B", "b", CHOICES_B, "MyFileB", "MyScoreB");
    }

    private void walk(String track, String letter, int[] choices, String file, String key) {
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        Host.tap(home, "Play");
        Activity chooseTier = Host.follow(home).get();
        // The mark is taken before the track is tapped, so the players made from here on belong to
        // the first level.
        int mark = Host.players.size();
        Host.tap(chooseTier, track);
        ActivityController<? extends Activity> level = Host.follow(chooseTier);
        for (int n = 0; n < choices.length; n++) {
            Activity game = level.get();
            assertEquals("Level" + n + letter, game.getClass().getSimpleName());
            assertChoices(game, letter, choices[n]);
            // The second player made since the mark is taken as the level's music, and it must
            // still play after pause and resume.
            MediaPlayer music = Host.players.get(mark + 1);
            level.pause().resume();
            assertTrue(music.isPlaying());
            tapWrong(game);
            // One wrong tap and then four right ones. The saved score must then equal the levels
            // cleared, n + 1, stored as a string.
            levelUp(game);
            assertEquals(String.valueOf(n + 1), prefs(file).getString(key, null));
            // The activity is destroyed first. assertReleasedFrom then idles 101 s, which ends
            // every 100 s sound and would also run out the timer if it were still counting.
            level.pause().stop().destroy();
            Host.assertReleasedFrom(mark);
            assertNotEquals("Time Up!", ((TextView) game.findViewById(R.id.timerText)).getText().toString());
            Activity popup = Host.follow(game).get();
            String shown = ((TextView) popup.findViewById(R.id.levelNumberText)).getText().toString();
            assertEquals(String.valueOf(n + 1), shown);
            // For example, track A with n = 0 gives first 4 and last 8, so newEmoji1..5 show
            // aimg4..aimg8 and newEmoji6 is hidden. On the last level, last equals choices[n], so
            // all six are hidden.
            int first = choices[n] + 1;
            int last = n + 1 < choices.length ? choices[n + 1] : choices[n];
            for (int i = 1; i <= 6; i++) {
                ImageView emoji = popup.findViewById(id(popup, "newEmoji" + i));
                if (first + i - 1 > last) {
                    // Either GONE or INVISIBLE passes here.
                    assertTrue(emoji.getVisibility() != View.VISIBLE);
                    continue;
                }
                assertEquals(View.VISIBLE, emoji.getVisibility());
                assertEquals(letter + "img" + (first + i - 1), popup.getResources()
                        .getResourceEntryName(shadowOf(emoji.getDrawable()).getCreatedFromResId()));
            }
            // The mark moves before Next is tapped, so index mark + 1 finds the next level's
            // music.
            mark = Host.players.size();
            Host.tap(popup, "Next");
            assertTrue(popup.isFinishing());
            level = Host.follow(popup);
            assertEquals(String.valueOf(n + 1), score(level.get()));
        }
        // The popup after the last level starts that same last level again.
        assertEquals("Level" + (choices.length - 1) + letter, level.get().getClass().getSimpleName());
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> level, String extra) {
        // The extra's key and value are the same string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), level).putExtra(extra, extra);
        return Robolectric.buildActivity(level, intent).setup();
    }

    @Test
    public void timeUpHidesTheChoicesAndRetryStartsAgain() {
        ActivityController<Level0a> controller = start(Level0a.class, "Level A");
        Level0a game = controller.get();
        assertTrue(game.mediaPlayer.isPlaying());
        // Idling 11 s runs past the 10 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Time Up!", game.timerText.getText().toString());
        assertEquals(View.GONE, game.hsv.getVisibility());
        assertEquals(View.VISIBLE, game.pleaseTryAgainText.getVisibility());

        // Retry recreates the activity, so the controller now holds a new instance and the old
        // player is in END.
        game.retryLevel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Level0a again = controller.get();
        assertTrue(again != game);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mediaPlayer).getState());
        assertEquals("10", again.timerText.getText().toString());
        assertEquals(View.VISIBLE, again.hsv.getVisibility());
        assertEquals(View.INVISIBLE, again.retryLevel.getVisibility());
        // The timer counts down one per second: 10 minus 9 seconds shows "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("1", again.timerText.getText().toString());
    }

    @Test
    public void wrongTapsKeepTheProgressAndTheFourthRightTapLevelsUp() {
        Level0a game = start(Level0a.class, "Level A").get();
        tapWrong(game);
        assertEquals(View.VISIBLE, game.incorrectText.getVisibility());
        // A wrong tap leaves progress at 0. Each right tap adds 25: three make 75, and the fourth
        // starts NextLevel and finishes the game.
        assertEquals(0, game.progressBar.getProgress());

        for (int tap = 0; tap < 3; tap++)
            tapTarget(game);
        assertEquals(View.VISIBLE, game.correctText.getVisibility());
        assertEquals(75, game.progressBar.getProgress());
        assertNull(shadowOf(game).getNextStartedActivity());
        tapTarget(game);
        assertEquals(NextLevel.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void theSavedScoreIsReadBackAndRaised() {
        prefs("MyFileB").edit().putString("MyScoreB", "5").commit();
        Level0b game = start(Level0b.class, "Level B").get();
        assertTrue(game.mediaPlayer.isLooping());
        assertEquals("5", score(game));
        levelUp(game);
        assertEquals("6", prefs("MyFileB").getString("MyScoreB", null));
    }

    @Test
    public void aLevelStartsOnlyWithItsTracksExtra() {
        // With the other track's extra, setup is skipped, so imageView and mediaPlayer stay null.
        Level0b game = start(Level0b.class, "Level A").get();
        assertNull(game.imageView);
        assertNull(game.mediaPlayer);
    }

    /** IMG1..IMGk show the track's first k emojis and the rest are gone. */
    private static void assertChoices(Activity game, String letter, int count) {
        // All 58 slots are checked. A drawable's resource comes from Robolectric's record of the
        // id it was created from.
        for (int i = 1; i <= 58; i++) {
            ImageView choice = game.findViewById(id(game, "IMG" + i));
            if (i > count) {
                assertEquals("IMG" + i, View.GONE, choice.getVisibility());
                continue;
            }
            assertEquals("IMG" + i, View.VISIBLE, choice.getVisibility());
            Drawable drawable = choice.getDrawable();
            assertEquals("IMG" + i, letter + "img" + i,
                    game.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId()));
        }
    }

    /** Four right taps. */
    static void levelUp(Activity game) {
        for (int tap = 0; tap < 4; tap++)
            tapTarget(game);
    }

    static void tapTarget(Activity game) {
        game.findViewById(id(game, "IMG" + target(game))).performClick();
    }

    static void tapWrong(Activity game) {
        // When the target is 1 this taps IMG2, otherwise IMG1, so it never taps the target.
        game.findViewById(target(game).equals("1") ? R.id.IMG2 : R.id.IMG1).performClick();
    }

    /** The number of the emoji on show, as in its drawable's name (aimgN or bimgN). */
    private static String target(Activity game) {
        ImageView target = game.findViewById(R.id.imageView);
        // The tag holds the drawable's resource id, and substring(4) drops the "aimg" or "bimg"
        // prefix, so "aimg17" gives "17".
        return game.getResources().getResourceEntryName((Integer) target.getTag()).substring(4);
    }

    static String score(Activity game) {
        return ((TextView) game.findViewById(R.id.scoreOnGame)).getText().toString();
    }

    static int id(Activity activity, String name) {
        // getIdentifier gives 0 when no id has that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    static android.content.SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
