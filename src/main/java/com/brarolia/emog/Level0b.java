/*
 * Runs the timed picture-matching round for the "Level B" entry, using the bimg pictures, the
 * tiertwo track and the "MyFileB" score store. onCreate shows a random level0 picture in
 * imageView, puts the three candidate drawables on IMG1 to IMG3, hides IMG4 to IMG58, restores the
 * score and starts a ten-second countdown. A click on one of the three buttons runs its handler,
 * which tests the picture's tag and calls check() or wrong(); both draw a new picture. Matches
 * fill the progress bar in steps of 25, and at 100 rate() raises the score, opens NextLevel and
 * finishes. The score text is saved on back, level-up and destroy.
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

public class Level0b extends AppCompatActivity {

    public ImageView retryLevel, imageView;
    public TextView correctText, incorrectText, pleaseTryAgainText, scoreOnGameB, timerText;
    /**
     * Created in onCreate's "Level B" branch and then used by check() and wrong() to choose the
     * next picture.
     */
    public Random random;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    public CountDownTimer Timer;
    /**
     * time holds the value the next tick displays. It begins at 10 and is decremented after each
     * display.
     */
    public int time = 10, savedProgress;
    public ScrollView hsv;
    public ProgressBar progressBar;
    /**
     * Looping background track. rate() stops it, and onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Candidate pictures for this level. Each id is also written as the imageView tag, and entries
     * 0, 1 and 2 match clickedIMG1, clickedIMG2 and clickedIMG3.
     */
    int[] level0 = {R.drawable.bimg1, R.drawable.bimg2, R.drawable.bimg3,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intentB = getIntent();
        // Holds the "Level B" extra. When it is absent, none of the views, timer or music below
        // are set up.
        String sb = intentB.getStringExtra("Level B");

        //Check if Level 0b has been intended
        if(sb != null) {

            //Music
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tiertwo);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            //Score text cast
            scoreOnGameB = findViewById(R.id.scoreOnGame);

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
            ImageView IMG1 = findViewById(R.id.IMG1);
            ImageView IMG2 = findViewById(R.id.IMG2);
            ImageView IMG3 = findViewById(R.id.IMG3);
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
            imageView.setBackgroundResource(level0[index]);
            // The tag repeats the background id so the handlers can tell which picture is showing.
            // For example, index 2 stores R.drawable.bimg3, which only clickedIMG3 accepts.
            imageView.setTag(level0[index]);

            //Recall saved score
            SharedPreferences pref = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
            // The saved score replaces the layout's text only when the key exists. Because the key
            // was found just above, the "score b" default on the next line cannot come back.
            if(pref.getString("MyScoreB", null) != null){
                String b = pref.getString("MyScoreB", "score b");
                scoreOnGameB.setText(b);
            }

            // Ten-second countdown with a tick each second. The display reads 10, 9, 8 and so on,
            // because each tick shows time before lowering it.
            Timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {
                    // When time runs out, the scrolling picture area is hidden and the retry
                    // prompt and button appear.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);

                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            //Set Image on Images
            IMG1.setImageResource(R.drawable.bimg1);
            IMG2.setImageResource(R.drawable.bimg2);
            IMG3.setImageResource(R.drawable.bimg3);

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
     * A match means the shown picture is bimg1. The Integer from valueOf is unboxed against the
     * int id, so values are compared. check() adds its 25 before the test, so a match at 75
     * reaches 100 and triggers rate().
     */
    public void clickedIMG1(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1){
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
     * Same flow as clickedIMG1, with bimg2 as the matching picture.
     */
    public void clickedIMG2(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2){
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
     * Same flow as clickedIMG1, with bimg3 as the matching picture.
     */
    public void clickedIMG3(View view) {
        //assigned tag
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3){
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
     * Restarts the round, for use after time runs out.
     */
    public void clickedRetry(View view) {

        reload();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences preferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = preferences.edit();
        saveScore.putString("MyScoreB", scoreOnGameB.getText().toString());
        saveScore.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences preferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = preferences.edit();
        saveScore.putString("MyScoreB", scoreOnGameB.getText().toString());
        saveScore.apply();
    }

    /**
     * On a match, shows the correct label, raises progress by 25 and plays a sound. It then shows
     * a new random picture, which may be the same one again. Only rate() lowers progress, so
     * reaching 100 takes four matches: 25, 50, 75, 100.
     */
    private void check(){
        //handles a click on the right tagged image

        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);

        //ProgressBar Changed
        progressBar.setProgress(progressBar.getProgress() + 25);

        //Music
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        correct.setOnCompletionListener(MediaPlayer::release);

        //do not stop the sound
        int index = random.nextInt(level0.length);
        imageView.setBackgroundResource(level0[index]);
        imageView.setTag(level0[index]);
    }

    /**
     * Runs when progress hits 100. The score text has to parse as an integer, or parseInt throws;
     * for example, "7" becomes "8". It then resets progress, opens NextLevel with a "Level0b"
     * extra, plays the level-up sound, stops the music and finishes this activity.
     */
    private void rate(){
        //if 100% reset pb, counters and increase level
        scoreOnGameB.setText("" + (Integer.parseInt(scoreOnGameB.getText().toString()) + 1));

        progressBar.setProgress(0);
        Toast.makeText(this.getApplicationContext(),"Level Up!", Toast.LENGTH_LONG).show();
        Intent intent =new Intent(Level0b.this, NextLevel.class);
        intent.putExtra("Level0b", "Level0b");
        startActivity(intent);

        //Music
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.stop();

        finish();

        //Save Score
        SharedPreferences save = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveScore = save.edit();
        saveScore.putString("MyScoreB", scoreOnGameB.getText().toString());
        saveScore.apply();

    }

    /**
     * On a miss, shows the incorrect label, plays a sound and shows another random picture,
     * leaving progress as it was.
     */
    private void wrong(){
        //if: click != image tag
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        //Music
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);

        //changes image
        int index = random.nextInt(level0.length);
        imageView.setBackgroundResource(level0[index]);
        imageView.setTag(level0[index]);
    }

    private void reload(){
        // recreate() rebuilds the activity from the same intent. onDestroy saves the score, and a
        // new onCreate restarts the music, timer and picture with time back at 10.
        recreate();
        progressBar.setProgress(0);
    }


}
