package com.brarolia.emog;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The terms, opened by Home on every launch until they are accepted. Accepting stores the
 * "Accepted" key that Home checks in the "Acceptance" preferences.
 */
public class PopUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up);
    }

    /**
     * The key and value written here must match what Home checks, or the terms open again on every
     * launch.
     */
    public void clickedAccept(View view){
        // The application context lets the click keep playing after finish() closes this screen.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        SharedPreferences prefs = getSharedPreferences("Acceptance", MODE_PRIVATE);
        prefs.edit().putString("Accepted", "Accepted").apply();
        finish();
    }
}
