package com.brarolia.emog;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the phone does for the app under Robolectric: providers started, sounds playable, taps. */
final class Host {

    /** Every player made since start(), in order. */
    static final List<MediaPlayer> players = new ArrayList<>();

    private Host() {
    }

    /**
     * Every sound lasts 100 s, so looping music does not wrap round within a test's timers. A call
     * that a phone's player refuses in its state fails the test, once Robolectric's own create() has
     * returned (it passes through such a state itself).
     */
    static void start() {
        // Every player reports 100000 ms, so the 101 s idle in assertReleasedFrom outlasts any
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        // Tests take marks from players.size(), so players left over from an earlier test would
        // shift them.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            // The listener runs inside create(). Posting to the front of the main queue applies
            // ASSERT after create() returns and before any queued app work.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(
                    () -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        });
        // FirebaseInitProvider.getApplicationContext() throws until this has run.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the activity named by the last Intent that {@code from} started, as the phone would. */
    static ActivityController<? extends Activity> follow(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so a second follow gets the Intent
        // started after it.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that {@code intent} names. */
    static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // An Intent with no component throws NullPointerException here.
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            // A named class missing from the classpath fails the test instead of raising a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Lets every sound end, then checks that each player made since {@code mark} is released. */
    static void assertReleasedFrom(int mark) {
        // 101 s is one past the 100 s every player reports, so even a sound started just now has
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        // Players made before mark are not checked.
        for (MediaPlayer player : players.subList(mark, players.size()))
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Taps the visible view that shows {@code text}. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("Nothing shows " + text + " on " + activity.getClass().getSimpleName());
        view.performClick();
    }

    private static View find(View view, String text) {
        // A view that is not visible hides its whole subtree, since no one could tap it there.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // contentEquals compares characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
