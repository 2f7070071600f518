/*
 * Resolves the manifest's launch Intent, starts it through Host.launch and checks Home's first
 * screen. It checks the score and news texts, the visible sign-in button, that PopUp is started at
 * once, and the four permissions requested in that order. Host.start must run first so the
 * providers exist before the app's code.
 */
package com.brarolia.emog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from the manifest's launcher entry and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void launcherOpensHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brarolia.emog");
        Activity home = Host.launch(launch).get();

        // Each view's text is printed before the assertions, so the output shows what the screen
        // held even when a check fails.
        System.out.println("First screen: " + home.getClass().getSimpleName());
        for (int id : new int[] {R.id.scoreOnHome, R.id.news1, R.id.news2, R.id.news3, R.id.googleSignInButton}) {
            TextView view = home.findViewById(id);
            System.out.println("  " + home.getResources().getResourceEntryName(id) + ": " + view.getText());
        }
        assertEquals(Home.class, home.getClass());
        assertEquals("0", ((TextView) home.findViewById(R.id.scoreOnHome)).getText().toString());
        assertEquals("Welcome to EmoG!", ((TextView) home.findViewById(R.id.news1)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.googleSignInButton).getVisibility());
        // getNextStartedActivity takes the next queued Intent that Home started.
        assertEquals(PopUp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // assertArrayEquals compares in order, so the permissions must be requested in exactly
        // this sequence.
        assertArrayEquals(new String[] {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }
}
