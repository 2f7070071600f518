/*
 * Runs one timed round of a picture-matching game: a target picture is drawn at random from 23
 * drawables, and the player must tap the matching choice within 30 seconds. Each correct tap adds
 * 25 to a progress bar and draws a new target. The fourth correct tap brings the bar to 100, adds
 * one to the score and moves on to NextLevel. A wrong tap plays a sound and draws a new target
 * without changing progress. The score lives as text under "MyScoreA" in the "MyFileA"
 * preferences; it is read in onCreate and written on back press, on level up and in onDestroy.
 */
package com.brarolia.emog;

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

/**
 * The tap handlers, check, wrong and rate all share the imageView tag, progressBar, random and the
 * score view, which onCreate must set up before any of them run.
 */
public class Level4a extends AppCompatActivity {

    public ImageView imageView, retryLevel;
    public ProgressBar progressBar;
    public TextView correctText, incorrectText, pleaseTryAgainText, timerText, scoreOnGameA;
    public Random random;
    MediaPlayer mediaPlayer;
    public ScrollView hsv;

    public int savedProgress;

    public CountDownTimer Timer;
    /**
     * Seconds shown by the timer. onTick displays this value and then decrements it, so the first
     * tick shows 30. A recreate builds a new instance, so each retry starts again at 30.
     */
    public int time = 30;

    /**
     * The 23 possible target pictures. Each entry is matched by name to one handler, clickedIMG1
     * to clickedIMG23, which compares the shown target against its own drawable.
     */
    int[] level4 = new int[]{R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4,
    R.drawable.aimg5, R.drawable.aimg6, R.drawable.aimg7, R.drawable.aimg8, R.drawable.aimg9,
    R.drawable.aimg10, R.drawable.aimg11, R.drawable.aimg12, R.drawable.aimg13,
    R.drawable.aimg14, R.drawable.aimg15, R.drawable.aimg16, R.drawable.aimg17,
    R.drawable.aimg18, R.drawable.aimg19, R.drawable.aimg20, R.drawable.aimg21,
            R.drawable.aimg22, R.drawable.aimg23};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);


            Intent intent = getIntent();
            // All setup below, including music, views, the picture, the timer and the saved score,
            // runs only when the starting intent carries a "Level A" extra; without it the fields
            // stay unset.
            String levelA = intent.getStringExtra("Level A");

            if(levelA != null){
        // The background music loops for the whole round; onPause, onResume, rate and onDestroy
        // all act on this one player.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);

        correctText = findViewById(R.id.correctText);
        incorrectText = findViewById(R.id.incorrectText);
        pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
        retryLevel = findViewById(R.id.retryLevel);
        timerText = findViewById(R.id.timerText);
        hsv = findViewById(R.id.hsv);
        imageView = findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progressBar);
        scoreOnGameA = findViewById(R.id.scoreOnGame);


                // These 35 views come from the same layout but are not choices in this level, so
                // they are looked up only to be hidden further down.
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


                // random is kept in a field because check and wrong reuse it to draw each next
                // target. nextInt(23) yields 0 to 22, so every index into level4 is valid.
                random = new Random();
                int number = random.nextInt(level4.length);
                imageView.setBackgroundResource(level4[number]);
                // The tag holds the same resource id as the background, boxed as an Integer; the
                // handlers read it back through toString and Integer.valueOf to learn which
                // picture is the target.
                imageView.setTag(level4[number]);

                SharedPreferences preferenceManager = getSharedPreferences("MyFileA", MODE_PRIVATE);
                // The saved score is copied to the view only when a value exists, so on a first
                // run the layout's own text stays. The default on the next line never takes
                // effect, because the value is already known to be non-null.
                if(preferenceManager.getString("MyScoreA", null) != null){
                    String mySavedDataA = preferenceManager.getString("MyScoreA", "score a");

                    scoreOnGameA.setText(mySavedDataA);
                }

                // 30000 ms with a 1000 ms interval gives about one tick a second, so the text
                // counts down from 30; onFinish then replaces the count with "Time Up!".
                Timer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerText.setText(String.valueOf(time));
                        time--;
                    }

                    @Override
                    public void onFinish() {
                        timerText.setText("Time Up!");
                        // Hiding hsv takes the choices off screen, so no more taps can reach the
                        // handlers once time is up.
                        hsv.setVisibility(View.GONE);
                        pleaseTryAgainText.setVisibility(View.VISIBLE);
                        retryLevel.setVisibility(View.VISIBLE);
                    }
                }.start();

                // Hides every unused view fetched above, leaving only the 23 tap targets for this
                // level.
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
     * Each clickedIMGn has the same shape: it ignores its View argument and compares the target
     * tag with its own drawable. On a match it calls check, and then calls rate once progress
     * reaches 100; any mismatch calls wrong. For example, three earlier hits leave 75, this hit
     * makes 100, and rate runs.
     */
    public void clickedIMG1(View view){
        // Integer.valueOf returns an Integer, and == against an int unboxes it, so this compares
        // values, not references.
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg1){
            check();
            // Tested after check has added its 25, so it is the hit taking progress from 75 to 100
            // that triggers the level up.
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
            }
        }
    public void clickedIMG2(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg2){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG3(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg3){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG4(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg4){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG5(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg5){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG6(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg6){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG7(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg7){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG8(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg8){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG9(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg9){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG10(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg10){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG11(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg11){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG12(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg12){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG13(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg13){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG14(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg14){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG15(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg15){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG16(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg16){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG17(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg17){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG18(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg18){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG19(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg19){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG20(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg20){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG21(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg21){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    public void clickedIMG22(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg22){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    /**
     * This is the last handler and matches the last entry of level4. Adding a picture needs both
     * an array entry and a handler like this one.
     */
    public void clickedIMG23(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg23){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        }else {
            wrong();
        }
    }
    /**
     * The only action is a reload; the View argument is not used.
     */
    public void clickedRetry(View view) {
        reload();
    }
    @Override
    protected void onDestroy() {
        // Saves the score text so the next launch can show it. It then cancels the timer so its
        // callbacks no longer fire, and frees the music player, which must not be used after
        // release.
        super.onDestroy();

        SharedPreferences preferenceManager = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editorA = preferenceManager.edit();
        editorA.putString("MyScoreA", scoreOnGameA.getText().toString());
        editorA.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but the lines after it still run. So the score is saved
        // here as well as in onDestroy, and both writes store the same text.
        super.onBackPressed();
        SharedPreferences preferenceManager = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editorA = preferenceManager.edit();
        editorA.putString("MyScoreA", scoreOnGameA.getText().toString());
        editorA.apply();
    }

    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // Each hit adds 25, and callers expect exactly 100 after the fourth hit: 0, 25, 50, 75,
        // 100. There is no upper bound check here.
        progressBar.setProgress(progressBar.getProgress() + 25);
        // A new MediaPlayer is created on every correct tap, and releases itself once it ends.
        MediaPlayer mediaPlayerCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mediaPlayerCorrect.start();
        mediaPlayerCorrect.setOnCompletionListener(MediaPlayer::release);
        // The next target is drawn at random and can repeat the one just matched.
        int number = random.nextInt(level4.length);
        imageView.setBackgroundResource(level4[number]);
        imageView.setTag(level4[number]);
    }

    private void rate(){
        // The score text must hold an integer, because parseInt throws on anything else. For
        // example, "4" becomes 5.
        int score = Integer.parseInt(scoreOnGameA.getText().toString()) + 1;
        scoreOnGameA.setText("" + score);
        // Resets the bar so the counting of hits starts again from zero.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, NextLevel.class);
        // Tells NextLevel which level was just completed through the "Level4a" extra.
        intent.putExtra("Level4a", "Level4a");
        startActivity(intent);
        MediaPlayer mediaPlayerLevelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        mediaPlayerLevelUp.start();
        mediaPlayerLevelUp.setOnCompletionListener(MediaPlayer::release);
        // The music is only paused here; the player is released in onDestroy once finish takes
        // effect.
        mediaPlayer.pause();
        // finish does not end this method, so the score is still written by the lines below.
        finish();
        SharedPreferences preferenceManager = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editorA = preferenceManager.edit();
        editorA.putString("MyScoreA", scoreOnGameA.getText().toString());
        editorA.apply();
    }

    /**
     * Progress is left as it is, so a miss costs only time. A new target is drawn in the same way
     * as in check.
     */
    private void wrong(){
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        // This local player is apart from the background-music field, so stopping the field elsewhere
        // does not affect this one.
        MediaPlayer mediaPlayerWrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mediaPlayerWrong.start();
        mediaPlayerWrong.setOnCompletionListener(MediaPlayer::release);
        int number = random.nextInt(level4.length);
        imageView.setBackgroundResource(level4[number]);
        imageView.setTag(level4[number]);
    }

    private void reload(){
        // recreate rebuilds the activity, so onCreate runs again with the same intent, drawing a
        // fresh target, starting a new 30-second timer and resetting time to 30. onDestroy also
        // runs first and saves the score.
        recreate();
        // This reset acts on the bar of the current instance.
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The music pauses on any pause, such as going to the background, and resumes in
        // onResume.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate at launch, when the looping player has already started;
        // calling start again keeps it playing.
        mediaPlayer.start();
    }
}
