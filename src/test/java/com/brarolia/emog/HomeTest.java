/*
 * Robolectric tests that drive Home and the screens it opens through taps and started intents,
 * checking preferences, view states and sound players after each step. Most tests first store the
 * terms acceptance so that Home does not open PopUp. Scores and account data are seeded and read
 * through PlayTest.prefs. Sign-in is simulated by catching the sign-in activity that Home starts
 * for a result, then feeding back an intent with the account extras.
 */
package com.brarolia.emog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.brarolia.emog.PlayTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and what it opens: terms, best score, Google sign-in, Settings, About, Credits, bug report. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A fixed photo address used to check that the URL is stored and shown unchanged.
     */
    private static final String PHOTO = "http://localhost/photo.png";

    @Before
    public void setUp() {
        Host.start();
    }

    private static void accept() {
        // commit writes synchronously, so a Home built right after sees the acceptance.
        prefs("Acceptance").edit().putString("Accepted", "Accepted").commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void termsPopupOpensUntilAccepted() {
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // The first Home has no acceptance stored, so the next activity it started must be PopUp.
        Activity popup = Host.follow(home).get();
        assertEquals(PopUp.class, popup.getClass());
        Host.tap(popup, "Accept");
        assertTrue(popup.isFinishing());
        assertEquals("Accepted", prefs("Acceptance").getString("Accepted", null));

        Activity again = Robolectric.buildActivity(Home.class).setup().get();
        // Drains every activity the second Home started, and none may be PopUp. An intent without
        // a component, such as an implicit one, is compared as null.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; )
            assertNotEquals(PopUp.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void bestScoreIsTheHigherOrTheEqualScoreOnStartAndOnResume() {
        accept();
        // With equal scores in both tracks, the best score shown is that shared value, 3.
        prefs("MyFileA").edit().putString("MyScoreA", "3").commit();
        prefs("MyFileB").edit().putString("MyScoreB", "3").commit();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        assertEquals("3", text(controller.get(), R.id.scoreOnHome));

        prefs("MyFileB").edit().putString("MyScoreB", "7").commit();
        // Pause and resume must read the saved scores again, so the higher 7 from track B shows up
        // without rebuilding Home.
        controller.pause().resume();
        assertEquals("7", text(controller.get(), R.id.scoreOnHome));
    }

    @Test
    public void homeStartsOneMusicPlayerAndLetsGoOfItsSounds() {
        accept();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        // Right after setup, the music must be the only player recorded.
        assertEquals(1, Host.players.size());
        assertTrue(home.mediaPlayer.isPlaying());

        Host.tap(home, "About");
        // Tapping About plays a click, which becomes the second recorded player.
        assertTrue(Host.players.get(1).isPlaying());
        controller.pause();
        // After a pause, the players recorded from index 0 on are expected to be released; resume
        // must start the music again.
        Host.assertReleasedFrom(0);
        controller.resume();
        assertTrue(home.mediaPlayer.isPlaying());
    }

    private static Home signIn(String name, String email, String photo) {
        accept();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.googleSignInButton).performClick();
        // Home must start the sign-in activity for a result, and this helper answers it with the
        // given account.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Intent account = new Intent()
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInApi.EXTRA_PHOTO_URL, photo);
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, account);
        return home;
    }

    @Test
    public void signInShowsAndKeepsTheProfileAndSettingsSaysSo() {
        // The signed-in result must swap the sign-in button for the profile layout and save the
        // email and photo address.
        Home home = signIn("Ada", "ada@example.com", PHOTO);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.GONE, home.SignIn.getVisibility());
        assertEquals("Ada", text(home, R.id.displayName));
        SharedPreferences account = prefs("GoogleAccount");
        assertEquals("ada@example.com", account.getString("userEmail", null));
        assertEquals(PHOTO, account.getString("userPicURL", null));

        // A fresh Home must restore the profile from the GoogleAccount preferences alone.
        Home next = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals("ada@example.com", text(next, R.id.displayEmailAddress));
        assertEquals(PHOTO, text(next, R.id.placeholderForURL));

        Host.tap(next, "Settings");
        Activity settings = Host.follow(next).get();
        // Settings reads the same stored account and must report the signed-in state.
        assertEquals("You are signed in with your Google Account", text(settings, R.id.GoogleAccountCheck));
    }

    @Test
    public void signInWithoutPhotoShowsAndKeepsNameAndEmail() {
        // With a null photo URL, the name and email must still be shown and saved.
        Home home = signIn("Ada", "ada@example.com", null);
        assertEquals("Ada", text(home, R.id.displayName));
        assertEquals("ada@example.com", text(home, R.id.displayEmailAddress));
        assertEquals("Ada", prefs("GoogleAccount").getString("userName", null));
        assertEquals("ada@example.com", prefs("GoogleAccount").getString("userEmail", null));

        Home next = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("Ada", text(next, R.id.displayName));
    }

    @Test
    public void signInClosedWithoutAccountKeepsTheButton() {
        accept();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.googleSignInButton).performClick();
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must leave the sign-in button showing and store nothing.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, home.SignIn.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.relativeLayout).getVisibility());
        assertFalse(prefs("GoogleAccount").contains("userName"));
    }

    @Test
    public void signOutHidesTheProfileAndForgetsTheAccount() {
        Home home = signIn("Ada", "ada@example.com", PHOTO);
        Host.tap(home, "Sign out");
        assertEquals(View.GONE, home.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.VISIBLE, home.SignIn.getVisibility());

        // A new Home must also show the signed-out state, which proves the account was cleared
        // from storage, not only hidden.
        Home next = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, next.SignIn.getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.relativeLayout).getVisibility());
    }

    @Test
    public void settingsResetsProgressOnlyAfterYes() {
        accept();
        prefs("MyFileA").edit().putString("MyScoreA", "4").commit();
        prefs("MyFileB").edit().putString("MyScoreB", "2").commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.tap(home, "Settings");
        // Players created from this point on belong to Settings, so mark is the index of its
        // music.
        int mark = Host.players.size();
        ActivityController<? extends Activity> controller = Host.follow(home);
        Activity settings = controller.get();
        // Settings must resume its music after a pause.
        controller.pause().resume();
        assertTrue(Host.players.get(mark).isPlaying());
        assertEquals("You are not signed in", text(settings, R.id.GoogleAccountCheck));
        assertEquals("Ad", text(settings, R.id.settingsAd));

        // The first tap only asks for confirmation by changing the button label.
        Host.tap(settings, "Reset progress");
        assertEquals("Are you very sure?", text(settings, R.id.resetProgress));
        Host.tap(settings, "Cancel");
        assertEquals("Reset progress", text(settings, R.id.resetProgress));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.yesText).getVisibility());
        assertEquals("4", prefs("MyFileA").getString("MyScoreA", null));

        Host.tap(settings, "Reset progress");
        // Yes must remove the keys of both tracks, and a toast must confirm it.
        Host.tap(settings, "Yes");
        assertFalse(prefs("MyFileA").contains("MyScoreA"));
        assertFalse(prefs("MyFileB").contains("MyScoreB"));
        assertEquals("Game Reset Successful!", ShadowToast.getTextOfLatestToast());

        Host.tap(settings, "Go back");
        assertTrue(settings.isFinishing());
        // Tearing Settings down must release every player it created from mark on.
        controller.pause().stop().destroy();
        Host.assertReleasedFrom(mark);
    }

    @Test
    public void aboutAndCreditsShowTheirText() {
        accept();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.tap(home, "About");
        Activity about = Host.follow(home).get();
        assertEquals(About.class, about.getClass());
        // Each screen is checked against its own string resource, so changing the wording in
        // resources needs no change to the test.
        Host.tap(about, about.getString(R.string.about_text));

        Host.tap(home, "Credits");
        Activity credits = Host.follow(home).get();
        assertEquals(Credits.class, credits.getClass());
        Host.tap(credits, credits.getString(R.string.credits_text));
    }

    @Test
    public void reportBugWritesAnEmail() {
        accept();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Host.tap(home, "Report a bug");
        Intent email = shadowOf(home).getNextStartedActivity();
        // An implicit SENDTO intent with mailto: data is offered only to apps that handle email
        // links.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("EmoG bug report", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
