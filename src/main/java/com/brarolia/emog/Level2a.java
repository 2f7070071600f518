/*
 * Runs a timed picture-matching round: one of the 14 pictures in level2 is shown at random, and
 * each clickedIMGn handler compares the picture's tag with its own drawable. A match calls
 * check(), which adds 25 to the progress bar and shows a new picture. A miss calls wrong(), which
 * shows the incorrect label and a new picture but leaves progress alone. When progress reaches
 * 100, rate() adds one to the score, saves it and opens NextLevel; if the 18-second timer ends
 * first, the choices are hidden and a retry view is shown. The score text, music player and timer
 * are shared by these paths, and onDestroy, onBackPressed and rate() all write the score to the
 * preference key that onCreate reads back.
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
 * The methods below rely on onCreate having taken the "Level A" branch, because that branch is the
 * only place the views, random, Timer and mediaPlayer are assigned.
 */
public class Level2a extends AppCompatActivity {

    /**
     * Pool of pictures for this level; random.nextInt(level2.length) gives an index from 0 to 13.
     * For example, index 3 shows aimg4, so only clickedIMG4 counts as correct.
     */
    int[] level2 =
            {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4, R.drawable.aimg5, R.drawable.aimg6, R.drawable.aimg7,
            R.drawable.aimg8, R.drawable.aimg9, R.drawable.aimg10, R.drawable.aimg11, R.drawable.aimg12, R.drawable.aimg13, R.drawable.aimg14};

    public ImageView imageView;
    public ProgressBar progressBar;
    public Random random;
    public TextView scoreOnGameA;
    public TextView correctText;
    public TextView incorrectText;
    public TextView pleaseTryAgainText;
    public TextView timerText;
    public CountDownTimer Timer;
    /**
     * Seconds shown by the timer. It is never reset in place; only recreate() brings it back to
     * 18, by building a new instance.
     */
    public int time = 18;
    public ScrollView hsv;
    public ImageView retryLevel;
    public int savedProgress;

    /**
     * Background music, created in onCreate, paused in onPause and rate(), restarted in onResume
     * and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intent = getIntent();
        // The extra's value is not used; only its presence decides whether the level is set up.
        String tierA = intent.getStringExtra("Level A");

            if(tierA != null) {

                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
                mediaPlayer.start();
                // Loops until onPause or rate() pauses it; onResume starts it again after a pause.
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

                random = new Random();

                int index = random.nextInt(level2.length);

                // The tag holds the drawable id because the background cannot be read back as an
                // id, and every click handler compares against this tag.
                imageView.setBackgroundResource(level2[index]);
                imageView.setTag(level2[index]);

                // The score is kept across activities in file MyFileA under key MyScoreA. When
                // nothing has been saved yet, the layout's score text stays, and rate() later
                // parses whatever text is shown.
                SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
                String scoreA = prefs.getString("MyScoreA", null);
                if (scoreA != null) {
                    scoreA = prefs.getString("MyScoreA", "score a");
                    scoreOnGameA.setText(scoreA);
                }

                // onTick fires about once per second, so the display counts 18, 17, ... while time
                // keeps decreasing. The timer is not cancelled in onPause or rate(); onDestroy
                // cancels it.
                Timer = new CountDownTimer(18000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerText.setText(String.valueOf(time));
                        time--;
                    }

                    @Override
                    public void onFinish() {
                        // Hiding hsv takes the choices off screen once time is up, and
                        // pleaseTryAgainText and retryLevel are shown in their place.
                        timerText.setText("Time Up!");
                        hsv.setVisibility(View.GONE);
                        pleaseTryAgainText.setVisibility(View.VISIBLE);
                        retryLevel.setVisibility(View.VISIBLE);
                    }
                }.start();

                // Hides the 44 views IMG15 to IMG58 of the activity_level layout; this class has
                // click handlers only for the 14 drawables in level2.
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

    public void clickedIMG1(View view){
        // getTag() returns the boxed drawable id set by onCreate, check() or wrong(); its string
        // form is parsed back to an int for the comparison. The answer is correct only when the
        // shown picture is aimg1.
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg1){
            check();
            // Tested after check() has added 25, so from 0 the correct answers give 25, 50, 75 and
            // then 100, and the fourth one calls rate(). Wrong answers never lower the bar.
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    /**
     * clickedIMG2 through clickedIMG14 repeat the pattern of clickedIMG1, each accepting only its
     * own aimg drawable.
     */
    public void clickedIMG2(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg2){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG3(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg3){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG4(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg4){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG5(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg5){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG6(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg6){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG7(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg7){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG8(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg8){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG9(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg9){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG10(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg10){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG11(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg11){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG12(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg12){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    public void clickedIMG13(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg13){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }

    /**
     * Last handler: level2 has no drawable past aimg14, and none of IMG15 and above gets a handler
     * here.
     */
    public void clickedIMG14(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg14){
            check();
            if(progressBar.getProgress() == 100){
                rate();
            }
        } else wrong();
    }



    /**
     * Rebuilds the whole activity for another try, through reload().
     */
    public void clickedRetry(View view){
        reload();
    }

    @Override
    protected void onDestroy() {
        // Saves the shown score so the next instance reads it in onCreate. It also cancels the
        // timer so onFinish cannot run against a destroyed activity, and releases the player.
        super.onDestroy();

        SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putString("MyScoreA", scoreOnGameA.getText().toString());
        e.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity by default, so onDestroy saves the same
        // value again afterwards.
        super.onBackPressed();

        SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putString("MyScoreA", scoreOnGameA.getText().toString());
        e.apply();
    }

    /**
     * Runs before the caller tests for 100, so the caller sees the raised progress. The next
     * picture is drawn on its own and may repeat the one just shown.
     */
    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress()+25);
        // A new MediaPlayer is created for every answer and released once its sound ends.
        MediaPlayer mTry = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mTry.start();
        mTry.setOnCompletionListener(MediaPlayer::release);
        int index = random.nextInt(level2.length);
        imageView.setBackgroundResource(level2[index]);
        imageView.setTag(level2[index]);
    }

    private void rate(){
        // Requires the score text to be an integer string; for example, "3" becomes "4". Progress
        // returns to 0 before leaving.
        scoreOnGameA.setText((Integer.parseInt(scoreOnGameA.getText().toString()) + 1)+"");
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // NextLevel receives key "Level2a" with the same string as its value.
        Intent mForward = new Intent(Level2a.this, NextLevel.class);
        mForward.putExtra("Level2a", "Level2a");
        startActivity(mForward);
        MediaPlayer mTierUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        mTierUp.start();
        mTierUp.setOnCompletionListener(MediaPlayer::release);

        // The music is paused here and released later in onDestroy. The score is saved after
        // finish(), which still works because finish() only schedules the end of the activity.
        mediaPlayer.pause();
        finish();

        SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putString("MyScoreA", scoreOnGameA.getText().toString());
        e.apply();



    }

    /**
     * Unlike check(), progress is left alone and the timer keeps running, so a miss costs only
     * time.
     */
    private void wrong(){
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer mTry = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mTry.start();
        mTry.setOnCompletionListener(MediaPlayer::release);
        int index = random.nextInt(level2.length);
        imageView.setBackgroundResource(level2[index]);
        imageView.setTag(level2[index]);


    }

    /**
     * recreate() rebuilds the activity with the same intent, so onCreate takes the Level A branch
     * again: a new timer, time back at 18, and the score reloaded after onDestroy saved it.
     * setProgress(0) acts on the current bar before the rebuild.
     */
    private void reload() {
        recreate();
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the music stops here; the countdown keeps running while the activity is in the
        // background.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, when the music has already been started there.
        mediaPlayer.start();
    }
}
