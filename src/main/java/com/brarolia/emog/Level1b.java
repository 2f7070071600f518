/*
 * Runs one timed round of an image-matching game. When launched with the "Level B" extra, onCreate
 * shows a random target picture, starts looping music and a 15-second countdown, and restores the
 * saved score. Each of the seven clickedIMG handlers compares its own drawable with the target's
 * tag, then routes to check() on a match or wrong() otherwise; both pick a new target. Four
 * matches fill the progress bar to 100, and rate() then raises the score, saves it and moves to
 * NextLevel. The score text is saved under "MyScoreB" in the "MyFileB" preferences on back press,
 * on level up and on destroy.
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

public class Level1b extends AppCompatActivity {


    /**
     * Pool of possible targets. Entry i is the drawable that clickedIMG(i+1) tests for and that
     * choice image i+1 shows, so adding an entry needs a matching handler and choice view.
     */
    int [] level1  = {
            R.drawable.bimg1, R.drawable.bimg2, R.drawable.bimg3, R.drawable.bimg4, R.drawable.bimg5, R.drawable.bimg6, R.drawable.bimg7
    };

    /**
     * Seconds shown by the countdown. It is decremented on its own, apart from
     * millisUntilFinished, and starts at 15 again only in a fresh instance, for example after
     * reload().
     */
    public int time =15;
    public int savedProgress;
    public Random random;

    public  ScrollView hsv;
    public ProgressBar progressBar;
    public TextView correctText;
    public TextView incorrectText;
    public TextView timerText;
    public TextView pleaseTryAgainText;
    public TextView scoreOnGameB;

    public ImageView imageView;
    public ImageView retryLevel;


    /**
     * Started in onCreate and cancelled in onDestroy. Its onFinish ends the round and shows the
     * retry button.
     */
    public CountDownTimer Timer;

    /**
     * Background track, stopped in rate() and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // All setup below depends on this extra. Without it nothing is bound and the layout stays
        // as inflated.
        String levelB = getIntent().getStringExtra("Level B");

        if (levelB != null){

            // The background track loops until rate() stops it or onDestroy releases it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tiertwo);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            scoreOnGameB = findViewById(R.id.scoreOnGame);
            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);
            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv);
            imageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progressBar);

            ImageView imageView1 = findViewById(R.id.IMG1);
            ImageView imageView2 = findViewById(R.id.IMG2);
            ImageView imageView3 = findViewById(R.id.IMG3);
            ImageView imageView4 = findViewById(R.id.IMG4);
            ImageView imageView5 = findViewById(R.id.IMG5);
            ImageView imageView6 = findViewById(R.id.IMG6);
            ImageView imageView7 = findViewById(R.id.IMG7);
            ImageView imageView8 = findViewById(R.id.IMG8);
            ImageView imageView9 = findViewById(R.id.IMG9);
            ImageView imageView10 = findViewById(R.id.IMG10);
            ImageView imageView11 = findViewById(R.id.IMG11);
            ImageView imageView12 = findViewById(R.id.IMG12);
            ImageView imageView13 = findViewById(R.id.IMG13);
            ImageView imageView14 = findViewById(R.id.IMG14);
            ImageView imageView15 = findViewById(R.id.IMG15);
            ImageView imageView16 = findViewById(R.id.IMG16);
            ImageView imageView17 = findViewById(R.id.IMG17);
            ImageView imageView18 = findViewById(R.id.IMG18);
            ImageView imageView19 = findViewById(R.id.IMG19);
            ImageView imageView20 = findViewById(R.id.IMG20);
            ImageView imageView21 = findViewById(R.id.IMG21);
            ImageView imageView22 = findViewById(R.id.IMG22);
            ImageView imageView23 = findViewById(R.id.IMG23);
            ImageView imageView24 = findViewById(R.id.IMG24);
            ImageView imageView25 = findViewById(R.id.IMG25);
            ImageView imageView26 = findViewById(R.id.IMG26);
            ImageView imageView27 = findViewById(R.id.IMG27);
            ImageView imageView28 = findViewById(R.id.IMG28);
            ImageView imageView29 = findViewById(R.id.IMG29);
            ImageView imageView30 = findViewById(R.id.IMG30);
            ImageView imageView31 = findViewById(R.id.IMG31);
            ImageView imageView32 = findViewById(R.id.IMG32);
            ImageView imageView33 = findViewById(R.id.IMG33);
            ImageView imageView34 = findViewById(R.id.IMG34);
            ImageView imageView35 = findViewById(R.id.IMG35);
            ImageView imageView36 = findViewById(R.id.IMG36);
            ImageView imageView37 = findViewById(R.id.IMG37);
            ImageView imageView38 = findViewById(R.id.IMG38);
            ImageView imageView39 = findViewById(R.id.IMG39);
            ImageView imageView40 = findViewById(R.id.IMG40);
            ImageView imageView41 = findViewById(R.id.IMG41);
            ImageView imageView42 = findViewById(R.id.IMG42);
            ImageView imageView43 = findViewById(R.id.IMG43);
            ImageView imageView44 = findViewById(R.id.IMG44);
            ImageView imageView45 = findViewById(R.id.IMG45);
            ImageView imageView46 = findViewById(R.id.IMG46);
            ImageView imageView47 = findViewById(R.id.IMG47);
            ImageView imageView48 = findViewById(R.id.IMG48);
            ImageView imageView49 = findViewById(R.id.IMG49);
            ImageView imageView50 = findViewById(R.id.IMG50);
            ImageView imageView51 = findViewById(R.id.IMG51);
            ImageView imageView52 = findViewById(R.id.IMG52);
            ImageView imageView53 = findViewById(R.id.IMG53);
            ImageView imageView54 = findViewById(R.id.IMG54);
            ImageView imageView55 = findViewById(R.id.IMG55);
            ImageView imageView56 = findViewById(R.id.IMG56);
            ImageView imageView57 = findViewById(R.id.IMG57);
            ImageView imageView58 = findViewById(R.id.IMG58);

            // nextInt(7) yields 0 to 6, so a target can repeat the previous one. The resource id
            // is stored as the tag so the click handlers can compare against it.
            random = new Random();
            int index = random.nextInt(level1.length);
            imageView.setBackgroundResource(level1[index]);
            imageView.setTag(level1[index]);


            // Restores the score saved by onBackPressed, onDestroy or rate(). If nothing was ever
            // saved, the text view keeps its layout text, which rate() must still be able to parse
            // as an integer.
            SharedPreferences save = getSharedPreferences("MyFileB", MODE_PRIVATE);

            if(save.getString("MyScoreB",null) != null) {
                scoreOnGameB.setText(save.getString("MyScoreB", "score b"));
            }

            // Counts 15 seconds in one-second steps. CountDownTimer calls onTick once right at
            // start, so the display reads 15, then 14, and so on.
            Timer = new CountDownTimer(15000, 1000) {
                public void onTick(long 
millisUntilFinished)
                {

                    timerText.setText(String.valueOf(time));

                    // Decremented after display, so each tick shows the value from before the
                    // step.
                    time--;
                }
                public void onFinish()
                {
                    // Ends the round by hiding the hsv container and showing the retry prompt;
                    // clickedRetry then restarts the level.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            // This level only uses the first seven choices; the rest are hidden
            imageView1.setImageResource(R.drawable.bimg1);
            imageView2.setImageResource(R.drawable.bimg2);
            imageView3.setImageResource(R.drawable.bimg3);
            imageView4.setImageResource(R.drawable.bimg4);
            imageView5.setImageResource(R.drawable.bimg5);
            imageView6.setImageResource(R.drawable.bimg6);
            imageView7.setImageResource(R.drawable.bimg7);
            imageView8.setVisibility(View.GONE);
            imageView9.setVisibility(View.GONE);
            imageView10.setVisibility(View.GONE);
            imageView11.setVisibility(View.GONE);
            imageView12.setVisibility(View.GONE);
            imageView13.setVisibility(View.GONE);
            imageView14.setVisibility(View.GONE);
            imageView15.setVisibility(View.GONE);
            imageView16.setVisibility(View.GONE);
            imageView17.setVisibility(View.GONE);
            imageView18.setVisibility(View.GONE);
            imageView19.setVisibility(View.GONE);
            imageView20.setVisibility(View.GONE);
            imageView21.setVisibility(View.GONE);
            imageView22.setVisibility(View.GONE);
            imageView23.setVisibility(View.GONE);
            imageView24.setVisibility(View.GONE);
            imageView25.setVisibility(View.GONE);
            imageView26.setVisibility(View.GONE);
            imageView27.setVisibility(View.GONE);
            imageView28.setVisibility(View.GONE);
            imageView29.setVisibility(View.GONE);
            imageView30.setVisibility(View.GONE);
            imageView31.setVisibility(View.GONE);
            imageView32.setVisibility(View.GONE);
            imageView33.setVisibility(View.GONE);
            imageView34.setVisibility(View.GONE);
            imageView35.setVisibility(View.GONE);
            imageView36.setVisibility(View.GONE);
            imageView37.setVisibility(View.GONE);
            imageView38.setVisibility(View.GONE);
            imageView39.setVisibility(View.GONE);
            imageView40.setVisibility(View.GONE);
            imageView41.setVisibility(View.GONE);
            imageView42.setVisibility(View.GONE);
            imageView43.setVisibility(View.GONE);
            imageView44.setVisibility(View.GONE);
            imageView45.setVisibility(View.GONE);
            imageView46.setVisibility(View.GONE);
            imageView47.setVisibility(View.GONE);
            imageView48.setVisibility(View.GONE);
            imageView49.setVisibility(View.GONE);
            imageView50.setVisibility(View.GONE);
            imageView51.setVisibility(View.GONE);
            imageView52.setVisibility(View.GONE);
            imageView53.setVisibility(View.GONE);
            imageView54.setVisibility(View.GONE);
            imageView55.setVisibility(View.GONE);
            imageView56.setVisibility(View.GONE);
            imageView57.setVisibility(View.GONE);
            imageView58.setVisibility(View.GONE);

        }
    }

    /**
     * Each clickedIMG handler follows this pattern. Integer.valueOf gives an Integer, and ==
     * against the int resource id unboxes it, so values are compared, not references. A match
     * calls check(), and rate() fires once progress is exactly 100; a miss calls wrong().
     */
    public void clickedIMG1(View view){

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1){
            check();

            // Starting from 0, matches take progress to 25, 50, 75 and 100, so the fourth match
            // triggers rate(). Wrong answers never lower it.
            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG2(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG3(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG4(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg4){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG5(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg5){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG6(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg6){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG7(View view){
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg7){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }


    /**
     * recreate() tears the activity down through onDestroy, which saves the score and releases the
     * music, and then builds a new instance.
     */
    public void clickedRetry(View view){
        reload();
    }

    /**
     * Saves the score text before cancelling the timer and releasing the background player. The
     * player must not be used after release.
     */
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences save = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();
        edit.putString("MyScoreB", scoreOnGameB.getText().toString());
        edit.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    /**
     * super.onBackPressed() finishes the activity. The score is saved here, and onDestroy saves it
     * again afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences save = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();
        edit.putString("MyScoreB", scoreOnGameB.getText().toString());
        edit.apply();

    }


    /**
     * Marks a correct answer. It swaps the feedback labels, adds 25 to progress, plays a one-off
     * sound that releases itself when done, and picks a new target the same way onCreate does.
     */
    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress() + 25);

        MediaPlayer correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correctSound.start();
        correctSound.setOnCompletionListener(MediaPlayer::release);

        int index = random.nextInt(level1.length);
        imageView.setBackgroundResource(level1[index]);
        imageView.setTag(level1[index]);
    }

    /**
     * Parses the displayed score and adds one, so "3" becomes "4". The text must be an integer or
     * parseInt throws NumberFormatException. finish() only schedules destruction, so the lines
     * after it still run, and this score write happens before onDestroy writes it again.
     */
    private void rate(){
        scoreOnGameB.setText(
                "" + (Integer.parseInt(scoreOnGameB.getText().toString()) + 1)
        );
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(),"Level Up!",
                Toast.LENGTH_LONG).show();

        Intent intent = new Intent(this, NextLevel.class);
        // NextLevel receives "Level1b" as both the key and the value.
        intent.putExtra("Level1b","Level1b");
        startActivity(intent);

        MediaPlayer levelUpSound = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUpSound.start();
        levelUpSound.setOnCompletionListener(MediaPlayer::release);

        mediaPlayer.stop();
        finish();

        SharedPreferences save = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();
        edit.putString("MyScoreB", scoreOnGameB.getText().toString());
        edit.apply();
    }

    /**
     * Progress is left unchanged on a wrong answer. Only the feedback labels, a sound and the
     * target change.
     */
    private void wrong(){
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        MediaPlayer wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrongSound.start();
        wrongSound.setOnCompletionListener(MediaPlayer::release);

        int index = random.nextInt(level1.length);
        imageView.setBackgroundResource(level1[index]);
        imageView.setTag(level1[index]);
    }

    /**
     * recreate() rebuilds the activity, so the new instance starts with fresh fields, including
     * time back at 15. The setProgress call acts on this instance's bar.
     */
    private void reload(){
        recreate();
        progressBar.setProgress(0);
    }
}
