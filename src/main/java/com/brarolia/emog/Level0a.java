/*
 * Runs one timed round of a picture-matching game. When started with a "Level A" extra, onCreate
 * shows a random picture from level0 in imageView, restores the saved score, starts looping music
 * and a ten-second countdown, and hides the picture buttons IMG4 to IMG58. Each clickedIMG handler
 * compares the shown picture's tag with its own drawable and calls check() on a match or wrong()
 * otherwise, and both then draw a new random picture. Matches raise the progress bar by 25, and at
 * 100 rate() adds one to the score, opens NextLevel and finishes. The score lives as text in
 * scoreOnGameA and is written to the "MyFileA" preferences on back, level-up and destroy, so it
 * carries over between rounds.
 */
package com.brarolia.emog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Level0a extends AppCompatActivity {

    public ImageView retryLevel, imageView;
    public TextView correctText, incorrectText, pleaseTryAgainText, scoreOnGameA, timerText;
    /**
     * Shared by onCreate, check() and wrong() to pick the next picture index. It is only created
     * inside the "Level A" branch of onCreate.
     */
    public Random random;
    /**
     * Kept as a field so onDestroy can cancel the countdown.
     */
    public CountDownTimer Timer;
    /**
     * time is the number the next timer tick will show. It starts at 10 and drops by one on every
     * tick.
     */
    public int time = 10, savedProgress;
    public ScrollView hsv;
    public ProgressBar progressBar;
    /**
     * The looping background track created in onCreate. rate() stops and releases it, and
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The pictures a round can show. Each resource id also serves as the imageView tag that the
     * click handlers test, so indices 0, 1 and 2 pair with clickedIMG1, clickedIMG2 and
     * clickedIMG3.
     */
    int[] level0 = {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intent = getIntent();
        // This is null unless the starting intent carries a "Level A" string extra, and all the
        // setup below runs only when it is present.
        String sa = intent.getStringExtra("Level A");

        //Check if Level 0a has been intended
        if(sa != null) {

            //Music
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
            // The background music keeps looping until rate() or onDestroy stops and releases it.
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            //Score text cast
            scoreOnGameA = findViewById(R.id.scoreOnGame);

            //Cast textviews
            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);

            //Cast temporary textviews
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);

            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv);

            imageView = findViewById(R.id.imageView);

            progressBar = findViewById(R.id.progressBar);

            //Cast images
            ImageView IMG4 = findViewById(R.id.IMG4);
            ImageView IMG5 = findViewById(R.id.IMG5);
            ImageView IMG6 = findViewById(R.id.IMG6);
            ImageView IMG7 = findViewById(R.id.IMG7);
            ImageView IMG8 = findViewById(R.id.IMG8);
            ImageView IMG9 = findViewById(R.id.IMG9);
            ImageView IMG10 = findViewById(R.id.IMG10);
            ImageView IMG11 = findViewById(R.id.IMG11);
            ImageView IMG12 = findViewById(R.id.IMG12);
            ImageView IMG13 = findViewById(R.id.IMG13);
            ImageView IMG14 = findViewById(R.id.IMG14);
            ImageView IMG15 = findViewById(R.id.IMG15);
            ImageView IMG16 = findViewById(R.id.IMG16);
            ImageView IMG17 = findViewById(R.id.IMG17);
            ImageView IMG18 = findViewById(R.id.IMG18);
            ImageView IMG19 = findViewById(R.id.IMG19);
            ImageView IMG20 = findViewById(R.id.IMG20);
            ImageView IMG21 = findViewById(R.id.IMG21);
            ImageView IMG22 = findViewById(R.id.IMG22);
            ImageView IMG23 = findViewById(R.id.IMG23);

            ImageView IMG24 = findViewById(R.id.IMG24);
            ImageView IMG25 = findViewById(R.id.IMG25);
            ImageView IMG26 = findViewById(R.id.IMG26);
            ImageView IMG27 = findViewById(R.id.IMG27);
            ImageView IMG28 = findViewById(R.id.IMG28);
            ImageView IMG29 = findViewById(R.id.IMG29);
            ImageView IMG30 = findViewById(R.id.IMG30);
            ImageView IMG31 = findViewById(R.id.IMG31);
            ImageView IMG32 = findViewById(R.id.IMG32);
            ImageView IMG33 = findViewById(R.id.IMG33);
            ImageView IMG34 = findViewById(R.id.IMG34);
            ImageView IMG35 = findViewById(R.id.IMG35);
            ImageView IMG36 = findViewById(R.id.IMG36);
            ImageView IMG37 = findViewById(R.id.IMG37);
            ImageView IMG38 = findViewById(R.id.IMG38);
            ImageView IMG39 = findViewById(R.id.IMG39);
            ImageView IMG40 = findViewById(R.id.IMG40);
            ImageView IMG41 = findViewById(R.id.IMG41);
            ImageView IMG42 = findViewById(R.id.IMG42);
            ImageView IMG43 = findViewById(R.id.IMG43);
            ImageView IMG44 = findViewById(R.id.IMG44);
            ImageView IMG45 = findViewById(R.id.IMG45);
            ImageView IMG46 = findViewById(R.id.IMG46);
            ImageView IMG47 = findViewById(R.id.IMG47);
            ImageView IMG48 = findViewById(R.id.IMG48);
            ImageView IMG49 = findViewById(R.id.IMG49);
            ImageView IMG50 = findViewById(R.id.IMG50);
            ImageView IMG51 = findViewById(R.id.IMG51);
            ImageView IMG52 = findViewById(R.id.IMG52);
            ImageView IMG53 = findViewById(R.id.IMG53);
            ImageView IMG54 = findViewById(R.id.IMG54);
            ImageView IMG55 = findViewById(R.id.IMG55);
            ImageView IMG56 = findViewById(R.id.IMG56);
            ImageView IMG57 = findViewById(R.id.IMG57);
            ImageView IMG58 = findViewById(R.id.IMG58);

            //Random the images
            random = new Random();
            int index = random.nextInt(level0.length);
            // The tag stores the same id as the background, so a handler can read back which
            // picture is showing. For example, index 1 stores R.drawable.aimg2, and then only
            // clickedIMG2 counts as a match.
            imageView.setBackgroundResource(level0[index]);
            imageView.setTag(level0[index]);

            //Recall saved score
            SharedPreferences pref = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
            // When the key is absent, the layout's own score text stays. When it is present, the
            // "score a" fallback on the next line cannot come back, because the key was just
            // found.
            if(pref.getString("MyScoreA", null) != null){
                String a = pref.getString("MyScoreA", "score a");
                scoreOnGameA.setText(a);
            }

            //Start timer
            Timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                    // The test reads the text set two lines up, so the warning sound starts on the
                    // tick that displays 5, which is the sixth tick counting from 10.
                    if(timerText.getText().toString().equals("5")){
                        MediaPlayer timerSE = MediaPlayer.create(getApplicationContext(), R.raw.last5secs);
                        timerSE.start();
                        // Each sound effect gets its own MediaPlayer, which frees itself when
                        // playback completes.
                        timerSE.setOnCompletionListener(MediaPlayer::release);
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the picture area is hidden and the retry prompt and
                    // button appear, so no more answers can be picked until the round restarts.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);

                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            //All Images
            IMG4.setVisibility(View.GONE);
            IMG5.setVisibility(View.GONE);
            IMG6.setVisibility(View.GONE);
            IMG7.setVisibility(View.GONE);
            IMG8.setVisibility(View.GONE);
            IMG9.setVisibility(View.GONE);
            IMG10.setVisibility(View.GONE);
            IMG11.setVisibility(View.GONE);
            IMG12.setVisibility(View.GONE);
            IMG13.setVisibility(View.GONE);
            IMG14.setVisibility(View.GONE);
            IMG15.setVisibility(View.GONE);
            IMG16.setVisibility(View.GONE);
            IMG17.setVisibility(View.GONE);
            IMG18.setVisibility(View.GONE);
            IMG19.setVisibility(View.GONE);
            IMG20.setVisibility(View.GONE);
            IMG21.setVisibility(View.GONE);
            IMG22.setVisibility(View.GONE);
            IMG23.setVisibility(View.GONE);

            IMG24.setVisibility(View.GONE);
            IMG25.setVisibility(View.GONE);
            IMG26.setVisibility(View.GONE);
            IMG27.setVisibility(View.GONE);
            IMG28.setVisibility(View.GONE);
            IMG29.setVisibility(View.GONE);
            IMG30.setVisibility(View.GONE);
            IMG31.setVisibility(View.GONE);
            IMG32.setVisibility(View.GONE);
            IMG33.setVisibility(View.GONE);
            IMG34.setVisibility(View.GONE);
            IMG35.setVisibility(View.GONE);
            IMG36.setVisibility(View.GONE);
            IMG37.setVisibility(View.GONE);
            IMG38.setVisibility(View.GONE);
            IMG39.setVisibility(View.GONE);
            IMG40.setVisibility(View.GONE);
            IMG41.setVisibility(View.GONE);
            IMG42.setVisibility(View.GONE);
            IMG43.setVisibility(View.GONE);
            IMG44.setVisibility(View.GONE);
            IMG45.setVisibility(View.GONE);
            IMG46.setVisibility(View.GONE);
            IMG47.setVisibility(View.GONE);
            IMG48.setVisibility(View.GONE);
            IMG49.setVisibility(View.GONE);
            IMG50.setVisibility(View.GONE);
            IMG51.setVisibility(View.GONE);
            IMG52.setVisibility(View.GONE);
            IMG53.setVisibility(View.GONE);
            IMG54.setVisibility(View.GONE);
            IMG55.setVisibility(View.GONE);
            IMG56.setVisibility(View.GONE);
            IMG57.setVisibility(View.GONE);
            IMG58.setVisibility(View.GONE);
        }
    }

    /**
     * A match means the shown picture is aimg1. Integer.valueOf gives an Integer that Java unboxes
     * against the int id, so the test compares values. check() runs before the progress test so
     * its 25 is already counted: from 75, a match reaches 100 and rate() fires.
     */
    public void clickedIMG1(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg1){
            check();

            //Level up once progress reaches 100
            if(progressBar.getProgress() == 100){
                rate();
            }

        }else{
            wrong();
        }
    }
    /**
     * Same flow as clickedIMG1, with aimg2 as the matching picture.
     */
    public void clickedIMG2(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg2){
            check();

            //Level up once progress reaches 100
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Same flow as clickedIMG1, with aimg3 as the matching picture.
     */
    public void clickedIMG3(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg3){
            check();

            //Level up once progress reaches 100
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Restarts the round, for use after the timer has shown the retry button.
     */
    public void clickedRetry(View view) {

        reload();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences preferences = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = preferences.edit();
        saveScore.putString("MyScoreA", scoreOnGameA.getText().toString());
        saveScore.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences preferences = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = preferences.edit();
        saveScore.putString("MyScoreA", scoreOnGameA.getText().toString());
        saveScore.apply();
    }

    /**
     * Handles a match by showing the correct label, adding 25 to the progress bar and playing a
     * sound. It then draws a fresh random picture, which may repeat the current one because any of
     * the three indices can come up. Nothing but rate() lowers progress, so four matches take it
     * 0, 25, 50, 75, 100.
     */
    private void check(){
        //handles a click on the right tagged image

            correctText.setVisibility(View.VISIBLE);
            incorrectText.setVisibility(View.INVISIBLE);

            //ProgressBar Changed
            progressBar.setProgress(progressBar.getProgress() + 25);

            //Music
            MediaPlayer se = MediaPlayer.create(getApplicationContext(), R.raw.correct);
            se.start();
            se.setOnCompletionListener(MediaPlayer::release);
            //do not stop se
            int index = random.nextInt(level0.length);
            imageView.setBackgroundResource(level0[index]);
            imageView.setTag(level0[index]);
    }
    /**
     * Levels up once progress reaches 100. The score text must hold an integer because parseInt
     * throws otherwise; for example, "3" becomes "4". It resets progress, starts NextLevel with a
     * "Level0a" extra, plays the level-up sound, stops and frees the music, and finishes this
     * activity.
     */
    private void rate(){
        //if 100% reset pb, counters and increase level
        scoreOnGameA.setText("" + (Integer.parseInt(scoreOnGameA.getText().toString()) + 1));


        progressBar.setProgress(0);
        Toast.makeText(this.getApplicationContext(),"Level Up!", Toast.LENGTH_LONG).show();
        Intent intent =new Intent(Level0a.this, NextLevel.class);
        intent.putExtra("Level0a", "Level0a");
        startActivity(intent);

        //Music
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);

        mediaPlayer.stop();
        mediaPlayer.release();

        finish();

        //Save Score
        SharedPreferences save = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = save.edit();
        saveScore.putString("MyScoreA", scoreOnGameA.getText().toString());
        saveScore.apply();

    }
    /**
     * Handles a miss by showing the incorrect label, playing a sound and swapping in a new random
     * picture. Progress stays where it was.
     */
    private void wrong(){
        //if: click != image tag
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        //Music
        MediaPlayer se = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        se.start();
        se.setOnCompletionListener(MediaPlayer::release);
        //changes image
        int index = random.nextInt(level0.length);
        imageView.setBackgroundResource(level0[index]);
        imageView.setTag(level0[index]);
    }

    private void reload(){
        // recreate() rebuilds the activity with the same intent, so onDestroy saves the score. A
        // fresh onCreate then restarts the music, timer and picture, with time back at 10.
        recreate();
        progressBar.setProgress(0);
    }

}
