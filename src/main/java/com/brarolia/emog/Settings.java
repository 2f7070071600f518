/*
 * Settings screen that plays looping music, shows a banner ad, reports Google sign-in state from
 * the launching intent's extras and lets the player erase saved scores. The music player is
 * created in onCreate and then paused, restarted and released by the lifecycle callbacks and the
 * back handlers. Erasing takes two taps: clickedReset reveals Yes and Cancel, and
 * clickedYesToReset deletes the score keys that NextLevel shows on each track's last popup.
 */
package com.brarolia.emog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Settings extends AppCompatActivity {

    public Button audioButton;
    public TextView googleAccountCheck, resetText, yesText, cancelText;
    /**
     * Owned by this activity for its whole life: paused in onPause, restarted in onResume and
     * released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    //Define Ad view for banner
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        //Ad Display Banner
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        adView = findViewById(R.id.settingsAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Main Song
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.home);
        // onResume runs after onCreate and calls start again; on a player that is already playing,
        // that just keeps it playing.
        mediaPlayer.start();
        mediaPlayer.setLooping(true);

        googleAccountCheck = findViewById(R.id.GoogleAccountCheck);
        audioButton = findViewById(R.id.Audio);
        resetText = findViewById(R.id.resetProgress);
        yesText = findViewById(R.id.yesText);
        cancelText = findViewById(R.id.cancelText);

        // The label depends on which extra key is present: Visible means not signed in and
        // Invisible means signed in. With neither, the layout's text stays.
        if(getIntent().getStringExtra("Visible") != null){
            googleAccountCheck.setText("You are not signed in");
        }
        else if (getIntent().getStringExtra("Invisible") != null) {
            googleAccountCheck.setText("You are signed in with your Google Account");
        }
    }

    /**
     * Pausing first stops the music from playing on while the activity finishes. The click player
     * frees itself once its sound ends.
     */
    public void clickedGoBack(View view){
        //Stop Music before going back
        mediaPlayer.pause();
        //Click Sound
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.click);
        click.start();
        click.setOnCompletionListener(MediaPlayer::release);
        //Finish Activity with the return to home
        finish();
    }

    /**
     * First step of a two-step reset, which only changes the prompt and shows Yes and Cancel; it
     * erases nothing.
     */
    public void clickedReset(View view){
        //Click Sound
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.click);
        click.start();
        click.setOnCompletionListener(MediaPlayer::release);
        resetText.setText("Are you very sure?");
        yesText.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
    }

    public void clickedCancelText(View view){
        resetText.setText(getString(R.string.reset_progress));
        yesText.setVisibility(View.INVISIBLE);
        cancelText.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the prompt, then removes both saved scores. apply writes in the background, so the
     * toast can appear before the change reaches the file.
     */
    public void clickedYesToReset(View view){
        resetText.setText(getString(R.string.reset_progress));
        yesText.setVisibility(View.INVISIBLE);
        cancelText.setVisibility(View.INVISIBLE);
        /*Reset the progress on the game */
        getSharedPreferences("MyFileA", MODE_PRIVATE).edit().remove("MyScoreA").apply();
        getSharedPreferences("MyFileB", MODE_PRIVATE).edit().remove("MyScoreB").apply();
        //Confirm progress deleted
        Toast.makeText(getApplicationContext(),"Game Reset Successful!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Pause Music on Pause
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Release Music on Leave the App
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //Stop Music on back button press
        mediaPlayer.pause();
    }
}
