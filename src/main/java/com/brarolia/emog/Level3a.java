/*
 * Runs one timed picture-matching level: a randomly chosen drawable from an 18-entry array is
 * shown in imageView, with its resource id stored as the view's tag. Each clickedIMGn handler
 * compares that tag with its own drawable. A match calls check, which adds 25 to the progress bar
 * and draws a new image; a miss calls wrong, which only draws a new image. Reaching 100 calls
 * rate, which raises the score and moves to NextLevel. The score lives as text in scoreOnGameA and
 * is written to the "MyFileA" preferences under "MyScoreA" on level up, back press and destroy,
 * then read back in onCreate. Looping music follows the pause/resume lifecycle.
 */
package com.brarolia.emog;

import android.annotation.SuppressLint;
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

public class Level3a extends AppCompatActivity {

    /**
     * Looping background track, created in onCreate and kept only for this activity; it is paused
     * in onPause and rate, restarted in onResume, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * The pool of target images; its length (18) bounds every random index, so each entry needs a
     * matching clickedIMGn handler, or that picture can never be answered correctly.
     */
    int level3[] =
            {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4, R.drawable.aimg5,
                    R.drawable.aimg6, R.drawable.aimg7, R.drawable.aimg8, R.drawable.aimg9, R.drawable.aimg10,
                    R.drawable.aimg11, R.drawable.aimg12, R.drawable.aimg13, R.drawable.aimg14, R.drawable.aimg15,
                    R.drawable.aimg16, R.drawable.aimg17, R.drawable.aimg18};

    public TextView correctText, incorrectText, pleaseTryAgainText,timerText,scoreOnGameA;
    public ScrollView hsv;
    public ImageView retryLevel, imageView;
    public ProgressBar progressBar;
    public Random random;
    /**
     * Seconds shown by the countdown; onTick displays it and then decrements it, and it goes back
     * to 25 only when a new activity instance is built, for example through recreate.
     */
    public int time = 25;
    /**
     * Held in a field so onDestroy can cancel it.
     */
    public CountDownTimer Timer;
    public int savedProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // All setup below, including music, view lookups, the first image and the timer, happens
        // only when the launching intent carries a non-null "Level A" extra.
        if(getIntent().getStringExtra("Level A") != null){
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


            // The shared layout holds image views IMG19 to IMG58 that this level does not answer,
            // since its handlers only cover aimg1 to aimg18; they are looked up here and hidden
            // further down.
            ImageView hiddenImg19 = findViewById(R.id.IMG19);
            ImageView hiddenImg20 = findViewById(R.id.IMG20);
            ImageView hiddenImg21 = findViewById(R.id.IMG21);
            ImageView hiddenImg22 = findViewById(R.id.IMG22);
            ImageView hiddenImg23 = findViewById(R.id.IMG23);
            ImageView hiddenImg24 = findViewById(R.id.IMG24);
            ImageView hiddenImg25 = findViewById(R.id.IMG25);
            ImageView hiddenImg26 = findViewById(R.id.IMG26);
            ImageView hiddenImg27 = findViewById(R.id.IMG27);
            ImageView hiddenImg28 = findViewById(R.id.IMG28);
            ImageView hiddenImg29 = findViewById(R.id.IMG29);
            ImageView hiddenImg30 = findViewById(R.id.IMG30);
            ImageView hiddenImg31 = findViewById(R.id.IMG31);
            ImageView hiddenImg32 = findViewById(R.id.IMG32);
            ImageView hiddenImg33 = findViewById(R.id.IMG33);
            ImageView hiddenImg34 = findViewById(R.id.IMG34);
            ImageView hiddenImg35 = findViewById(R.id.IMG35);
            ImageView hiddenImg36 = findViewById(R.id.IMG36);
            ImageView hiddenImg37 = findViewById(R.id.IMG37);
            ImageView hiddenImg38 = findViewById(R.id.IMG38);
            ImageView hiddenImg39 = findViewById(R.id.IMG39);
            ImageView hiddenImg40 = findViewById(R.id.IMG40);
            ImageView hiddenImg41 = findViewById(R.id.IMG41);
            ImageView hiddenImg42 = findViewById(R.id.IMG42);
            ImageView hiddenImg43 = findViewById(R.id.IMG43);
            ImageView hiddenImg44 = findViewById(R.id.IMG44);
            ImageView hiddenImg45 = findViewById(R.id.IMG45);
            ImageView hiddenImg46 = findViewById(R.id.IMG46);
            ImageView hiddenImg47 = findViewById(R.id.IMG47);
            ImageView hiddenImg48 = findViewById(R.id.IMG48);
            ImageView hiddenImg49 = findViewById(R.id.IMG49);
            ImageView hiddenImg50 = findViewById(R.id.IMG50);
            ImageView hiddenImg51 = findViewById(R.id.IMG51);
            ImageView hiddenImg52 = findViewById(R.id.IMG52);
            ImageView hiddenImg53 = findViewById(R.id.IMG53);
            ImageView hiddenImg54 = findViewById(R.id.IMG54);
            ImageView hiddenImg55 = findViewById(R.id.IMG55);
            ImageView hiddenImg56 = findViewById(R.id.IMG56);
            ImageView hiddenImg57 = findViewById(R.id.IMG57);
            ImageView hiddenImg58 = findViewById(R.id.IMG58);




            random = new Random();
            // nextInt(18) yields 0 to 17, so any of the 18 drawables can be first; picks are
            // independent, so the same image may come up twice in a row.
            int index = random.nextInt(level3.length);
            imageView.setBackgroundResource(level3[index]);
            // The resource id is kept as the tag because a background drawable cannot be read back
            // as an id; the handlers parse this tag to find which picture is showing.
            imageView.setTag(level3[index]);

            SharedPreferences mPref = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
            // Restores the score text saved by an earlier session; with nothing saved, the
            // layout's own text for scoreOnGame stays.
            if (mPref.getString("MyScoreA",null) != null) {
                String savedText = mPref.getString("MyScoreA", "score a");
                scoreOnGameA.setText(savedText);
            }

            // Ticks arrive about every 1000 ms across 25000 ms, so the display counts down from
            // 25. If time runs out, the image area is hidden and the retry controls are shown.
            // onDestroy cancels the timer when the player levels up early.
            Timer = new CountDownTimer(25000, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }
                @SuppressLint("SetTextI18n")
                public void onFinish() {
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            // Hides all forty unused choice views so they take no space in the layout.
            hiddenImg19.setVisibility(View.GONE);
            hiddenImg20.setVisibility(View.GONE);
            hiddenImg21.setVisibility(View.GONE);
            hiddenImg22.setVisibility(View.GONE);
            hiddenImg23.setVisibility(View.GONE);
            hiddenImg24.setVisibility(View.GONE);
            hiddenImg25.setVisibility(View.GONE);
            hiddenImg26.setVisibility(View.GONE);
            hiddenImg27.setVisibility(View.GONE);
            hiddenImg28.setVisibility(View.GONE);
            hiddenImg29.setVisibility(View.GONE);
            hiddenImg30.setVisibility(View.GONE);
            hiddenImg31.setVisibility(View.GONE);
            hiddenImg32.setVisibility(View.GONE);
            hiddenImg33.setVisibility(View.GONE);
            hiddenImg34.setVisibility(View.GONE);
            hiddenImg35.setVisibility(View.GONE);
            hiddenImg36.setVisibility(View.GONE);
            hiddenImg37.setVisibility(View.GONE);
            hiddenImg38.setVisibility(View.GONE);
            hiddenImg39.setVisibility(View.GONE);
            hiddenImg40.setVisibility(View.GONE);
            hiddenImg41.setVisibility(View.GONE);
            hiddenImg42.setVisibility(View.GONE);
            hiddenImg43.setVisibility(View.GONE);
            hiddenImg44.setVisibility(View.GONE);
            hiddenImg45.setVisibility(View.GONE);
            hiddenImg46.setVisibility(View.GONE);
            hiddenImg47.setVisibility(View.GONE);
            hiddenImg48.setVisibility(View.GONE);
            hiddenImg49.setVisibility(View.GONE);
            hiddenImg50.setVisibility(View.GONE);
            hiddenImg51.setVisibility(View.GONE);
            hiddenImg52.setVisibility(View.GONE);
            hiddenImg53.setVisibility(View.GONE);
            hiddenImg54.setVisibility(View.GONE);
            hiddenImg55.setVisibility(View.GONE);
            hiddenImg56.setVisibility(View.GONE);
            hiddenImg57.setVisibility(View.GONE);
            hiddenImg58.setVisibility(View.GONE);
        }
    }

    /**
     * Answer handler for the aimg1 choice; clickedIMG2 to clickedIMG18 below follow the same
     * steps, each for its own drawable.
     */
    public void clickedIMG1(View view) {
        // The tag holds a boxed int, so toString then Integer.valueOf turns it back into the
        // drawable id; for example, index 4 gives level3[4], which is R.drawable.aimg5.
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg1) {
            check();
            // check has already added 25, so this is true on the fourth correct answer in a row of
            // progress: 0, 25, 50, 75, then 100. Wrong answers do not lower progress.
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG2(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg2) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG3(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg3) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG4(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg4) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG5(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg5) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG6(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg6) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG7(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg7) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG8(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg8) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG9(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg9) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG10(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg10) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG11(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg11) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG12(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg12) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG13(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg13) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG14(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg14) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG15(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg15) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG16(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg16) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG17(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg17) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    /**
     * Last of the answer handlers; it covers the final entry of level3.
     */
    public void clickedIMG18(View view) {
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if (tagValue == R.drawable.aimg18) {
            check();
            if(progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Handler for the retry control, which onFinish makes visible after time runs out.
     */
    public void clickedRetry(View view) {
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the displayed score as text so the next onCreate can show it. This runs on any
        // destroy, including the one triggered by recreate and by finish in rate.
        SharedPreferences mPref = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPref.edit();
        mEditor.putString("MyScoreA", scoreOnGameA.getText().toString());
        mEditor.apply();
        // Stops further ticks, so onFinish cannot show "Time Up!" after the player has left the
        // level.
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, yet this method still continues and stores
        // the score straight away; onDestroy later writes the same key again.
        SharedPreferences mPref = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPref.edit();
        mEditor.putString("MyScoreA", scoreOnGameA.getText().toString());
        mEditor.apply();
    }

    //correct answer
    private void check() {
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // Four correct answers reach 100, the value the click handlers test for.
        progressBar.setProgress(progressBar.getProgress() + 25);
        // A new MediaPlayer is created on every correct answer and is released once it ends.
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        correct.setOnCompletionListener(MediaPlayer::release);
        // The next target is drawn right after a correct answer, so the tag already holds the new
        // id before the handler checks for 100.
        int index = random.nextInt(level3.length);
        imageView.setBackgroundResource(level3[index]);
        imageView.setTag(level3[index]);
    }
    //got 100 then move to next level.
    private void rate() {
        // The score text must hold an integer, or parseInt throws; for example, "3" becomes "4".
        // Progress is reset to 0 before leaving.
        scoreOnGameA.setText(""+(Integer.parseInt(scoreOnGameA.getText().toString()) + 1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // The "Level3a" extra tells NextLevel which level sent the player.
        Intent a = new Intent(Level3a.this, NextLevel.class);
        a.putExtra("Level3a", "Level3a");
        startActivity(a);
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        // Pausing here cuts the level music so the level-up sound plays alone; the player itself
        // is released later in onDestroy.
        mediaPlayer.pause();
        // finish only schedules the teardown, so the preference write below still runs in this
        // call, saving the new score before onDestroy saves it again.
        finish();
        SharedPreferences mPref = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPref.edit();
        mEditor.putString("MyScoreA", scoreOnGameA.getText().toString());
        mEditor.apply();
    }
    //wrong answer
    private void wrong() {
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        // Works like the correct-answer sound: a one-shot player that releases itself when done.
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);
        // A miss also replaces the target, so the player cannot keep guessing on the same picture.
        int index = random.nextInt(level3.length);
        imageView.setBackgroundResource(level3[index]);
        imageView.setTag(level3[index]);
    }
    //fail then retry.
    private void reload() {
        // recreate rebuilds the activity with the same intent, so the "Level A" setup runs again
        // with a new timer at 25, a new random image and the saved score; onDestroy of this
        // instance saves the score and releases its timer and music first.
        recreate();
        progressBar.setProgress(0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the music whenever the screen loses focus; onResume starts it again.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, when the track is already playing, so start there has no
        // further effect; after a pause it resumes the track from where it stopped.
        mediaPlayer.start();
    }
}
