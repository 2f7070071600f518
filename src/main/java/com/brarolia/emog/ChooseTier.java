/*
 * Lets the player pick one of two game tracks. Each button handler plays a click sound, then
 * starts the first level activity of its track.
 */
package com.brarolia.emog;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Opened by Home's play button. Track A starts Level0a and track B starts Level0b, each with the
 * extra its levels check for.
 */
public class ChooseTier extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tier);
    }

    public void clickedTierA(View view){
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        // Each tap creates its own player, and the completion listener frees it when the sound
        // ends, so the activity never holds the player.
        mp.setOnCompletionListener(MediaPlayer::release);
        Intent clickedTierA = new Intent(this, Level0a.class);
        // The key and value are the same string. A level such as Level2b only tests that its key
        // is non-null, so the key is what counts.
        clickedTierA.putExtra("Level A", "Level A");
        startActivity(clickedTierA);
    }

    public void clickedTierB(View view){
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        Intent clickedTierB = new Intent(this, Level0b.class);
        clickedTierB.putExtra("Level B", "Level B");
        startActivity(clickedTierB);
    }
}
