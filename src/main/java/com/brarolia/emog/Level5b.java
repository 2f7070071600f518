/*
 * Runs a timed picture-matching round in which a random target image from a pool of 24 drawables
 * is shown and the player taps the matching tile in a grid. Each tile handler compares the
 * target's tag with its own drawable. A match goes through check, which adds 25 to the progress
 * bar and draws a new target; a miss goes through wrong, which only draws a new target. When
 * progress reaches 100, rate adds one to the score, opens NextLevel and finishes this activity,
 * while a 35-second countdown hides the grid on expiry and offers a retry that recreates the
 * activity. The score is kept as text under one key in a private shared-preferences file, read at
 * start and written on level-up, back press and destroy.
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

public class Level5b extends AppCompatActivity {

    /**
     * Created in onCreate and shared by onCreate, check and wrong to draw each target index, so
     * check and wrong depend on onCreate's setup having run.
     */
    public Random random;
    public TextView pleaseTryAgainText, scoreOnGameB, timerText, correctText, incorrectText;
    /**
     * time is a separate seconds counter that onTick displays and then decrements. It starts at 35
     * to match the 35,000 ms countdown and is never reset within an instance, so a retry relies on
     * recreate building a fresh instance.
     */
    public int time = 35, savedProgress;
    public ImageView imageView, retryLevel;
    public ScrollView hsv;
    public ProgressBar progressBar;
    /**
     * Started in onCreate and cancelled in onDestroy, so a torn-down activity gets no further
     * ticks or finish callback.
     */
    public CountDownTimer Timer;
    /**
     * Looping background track created in onCreate, stopped on level-up and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * Pool of target images where index i holds bimg(i+1), the same drawable that onCreate puts on
     * tile IMG(i+1) and that clickedIMG(i+1) compares against. Adding or reordering an image means
     * changing all three in step.
     */
    int[] level5 = {
            R.drawable.bimg1,
            R.drawable.bimg2,
            R.drawable.bimg3,
            R.drawable.bimg4,
            R.drawable.bimg5,
            R.drawable.bimg6,
            R.drawable.bimg7,
            R.drawable.bimg8,
            R.drawable.bimg9,
            R.drawable.bimg10,
            R.drawable.bimg11,
            R.drawable.bimg12,
            R.drawable.bimg13,
            R.drawable.bimg14,
            R.drawable.bimg15,
            R.drawable.bimg16,
            R.drawable.bimg17,
            R.drawable.bimg18,
            R.drawable.bimg19,
            R.drawable.bimg20,
            R.drawable.bimg21,
            R.drawable.bimg22,
            R.drawable.bimg23,
            R.drawable.bimg24

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // All setup below runs only when the launching intent carries this string extra. The click
        // handlers and lifecycle methods use the views, timer and player bound inside this block.
        String levels = getIntent().getStringExtra("Level B");

        if (levels != null) {
            // Calling setLooping after start still applies to the current playback, so the track
            // repeats until rate stops it or onDestroy releases it.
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
            // The layout holds 58 tiles, but this level uses only the first 24; tiles 25 to 58 are
            // hidden further down.
            final ImageView img1 = findViewById(R.id.IMG1);
            final ImageView img2 = findViewById(R.id.IMG2);
            final ImageView img3 = findViewById(R.id.IMG3);
            final ImageView img4 = findViewById(R.id.IMG4);
            final ImageView img5 = findViewById(R.id.IMG5);
            final ImageView img6 = findViewById(R.id.IMG6);
            final ImageView img7 = findViewById(R.id.IMG7);
            final ImageView img8 = findViewById(R.id.IMG8);
            final ImageView img9 = findViewById(R.id.IMG9);
            final ImageView img10 = findViewById(R.id.IMG10);
            final ImageView img11 = findViewById(R.id.IMG11);
            final ImageView img12 = findViewById(R.id.IMG12);
            final ImageView img13 = findViewById(R.id.IMG13);
            final ImageView img14 = findViewById(R.id.IMG14);
            final ImageView img15 = findViewById(R.id.IMG15);
            final ImageView img16 = findViewById(R.id.IMG16);
            final ImageView img17 = findViewById(R.id.IMG17);
            final ImageView img18 = findViewById(R.id.IMG18);
            final ImageView img19 = findViewById(R.id.IMG19);
            final ImageView img20 = findViewById(R.id.IMG20);
            final ImageView img21 = findViewById(R.id.IMG21);
            final ImageView img22 = findViewById(R.id.IMG22);
            final ImageView img23 = findViewById(R.id.IMG23);
            final ImageView img24 = findViewById(R.id.IMG24);
            final ImageView img25 = findViewById(R.id.IMG25);
            final ImageView img26 = findViewById(R.id.IMG26);
            final ImageView img27 = findViewById(R.id.IMG27);
            final ImageView img28 = findViewById(R.id.IMG28);
            final ImageView img29 = findViewById(R.id.IMG29);
            final ImageView img30 = findViewById(R.id.IMG30);
            final ImageView img31 = findViewById(R.id.IMG31);
            final ImageView img32 = findViewById(R.id.IMG32);
            final ImageView img33 = findViewById(R.id.IMG33);
            final ImageView img34 = findViewById(R.id.IMG34);
            final ImageView img35 = findViewById(R.id.IMG35);
            final ImageView img36 = findViewById(R.id.IMG36);
            final ImageView img37 = findViewById(R.id.IMG37);
            final ImageView img38 = findViewById(R.id.IMG38);
            final ImageView img39 = findViewById(R.id.IMG39);
            final ImageView img40 = findViewById(R.id.IMG40);
            final ImageView img41 = findViewById(R.id.IMG41);
            final ImageView img42 = findViewById(R.id.IMG42);
            final ImageView img43 = findViewById(R.id.IMG43);
            final ImageView img44 = findViewById(R.id.IMG44);
            final ImageView img45 = findViewById(R.id.IMG45);
            final ImageView img46 = findViewById(R.id.IMG46);
            final ImageView img47 = findViewById(R.id.IMG47);
            final ImageView img48 = findViewById(R.id.IMG48);
            final ImageView img49 = findViewById(R.id.IMG49);
            final ImageView img50 = findViewById(R.id.IMG50);
            final ImageView img51 = findViewById(R.id.IMG51);
            final ImageView img52 = findViewById(R.id.IMG52);
            final ImageView img53 = findViewById(R.id.IMG53);
            final ImageView img54 = findViewById(R.id.IMG54);
            final ImageView img55 = findViewById(R.id.IMG55);
            final ImageView img56 = findViewById(R.id.IMG56);
            final ImageView img57 = findViewById(R.id.IMG57);
            final ImageView img58 = findViewById(R.id.IMG58);


            random = new Random();


            // nextInt(level5.length) yields 0 to 23, so every index is valid. The resource id goes
            // into the background for display and into the tag, which the click handlers read back
            // to decide whether a tap matches.
            int randomImg = random.nextInt(level5.length);
            imageView.setBackgroundResource(level5[randomImg]);
            imageView.setTag(level5[randomImg]);

            // The score persists as a string, not an int. When nothing is stored the score view
            // keeps its layout text, and rate later parses whatever text is shown as an integer,
            // so that text must be a plain decimal number.
            SharedPreferences prefs = this.getSharedPreferences("MyFileB", MODE_PRIVATE);
            if (prefs.getString("MyScoreB", null) != null) {

                // The fallback value here is never returned, because the null check above already
                // proved a value is stored.
                String retrievedScore=prefs.getString("MyScoreB", "score b");

                scoreOnGameB.setText(retrievedScore);

            }

            // A 35-second countdown that ticks once a second. It keeps running through right and
            // wrong answers and stops only when it finishes, on onDestroy, or when the activity is
            // replaced.
            Timer = new CountDownTimer(35 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the field counter rather than millisUntilFinished: 35 on the first
                    // tick, then 34, and so on, each value dropping by one per tick.
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {
                    // On expiry the grid's scroll container is hidden so no further answers can be
                    // given, and the retry button becomes the way to play again.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);

                }
            }.start();


            // Tiles 1 to 24 show the pool images in the same order as level5, so tile n and pool
            // index n-1 always hold the same drawable.
            img1.setImageResource(R.drawable.bimg1);
            img2.setImageResource(R.drawable.bimg2);
            img3.setImageResource(R.drawable.bimg3);
            img4.setImageResource(R.drawable.bimg4);
            img5.setImageResource(R.drawable.bimg5);
            img6.setImageResource(R.drawable.bimg6);
            img7.setImageResource(R.drawable.bimg7);
            img8.setImageResource(R.drawable.bimg8);
            img9.setImageResource(R.drawable.bimg9);
            img10.setImageResource(R.drawable.bimg10);
            img11.setImageResource(R.drawable.bimg11);
            img12.setImageResource(R.drawable.bimg12);
            img13.setImageResource(R.drawable.bimg13);
            img14.setImageResource(R.drawable.bimg14);
            img15.setImageResource(R.drawable.bimg15);
            img16.setImageResource(R.drawable.bimg16);
            img17.setImageResource(R.drawable.bimg17);
            img18.setImageResource(R.drawable.bimg18);
            img19.setImageResource(R.drawable.bimg19);
            img20.setImageResource(R.drawable.bimg20);
            img21.setImageResource(R.drawable.bimg21);
            img22.setImageResource(R.drawable.bimg22);
            img23.setImageResource(R.drawable.bimg23);
            img24.setImageResource(R.drawable.bimg24);
            // GONE rather than INVISIBLE removes the unused tiles from layout, so they take no
            // space inside the scroll view.
            img25.setVisibility(View.GONE);
            img26.setVisibility(View.GONE);
            img27.setVisibility(View.GONE);
            img28.setVisibility(View.GONE);
            img29.setVisibility(View.GONE);
            img30.setVisibility(View.GONE);
            img31.setVisibility(View.GONE);
            img32.setVisibility(View.GONE);
            img33.setVisibility(View.GONE);
            img34.setVisibility(View.GONE);
            img35.setVisibility(View.GONE);
            img36.setVisibility(View.GONE);
            img37.setVisibility(View.GONE);
            img38.setVisibility(View.GONE);
            img39.setVisibility(View.GONE);
            img40.setVisibility(View.GONE);
            img41.setVisibility(View.GONE);
            img42.setVisibility(View.GONE);
            img43.setVisibility(View.GONE);
            img44.setVisibility(View.GONE);
            img45.setVisibility(View.GONE);
            img46.setVisibility(View.GONE);
            img47.setVisibility(View.GONE);
            img48.setVisibility(View.GONE);
            img49.setVisibility(View.GONE);
            img50.setVisibility(View.GONE);
            img51.setVisibility(View.GONE);
            img52.setVisibility(View.GONE);
            img53.setVisibility(View.GONE);
            img54.setVisibility(View.GONE);
            img55.setVisibility(View.GONE);
            img56.setVisibility(View.GONE);
            img57.setVisibility(View.GONE);
            img58.setVisibility(View.GONE);


        }

    }

    /**
     * Every clickedIMG handler follows this pattern with its own drawable. The tag holds an
     * Integer resource id, which is turned into a string and parsed back before comparing. A match
     * calls check and then rate if progress has reached 100; a mismatch calls wrong. For example,
     * with target bimg7, a tap here goes to wrong.
     */
    public void clickedIMG1(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1) {
            check();
            // Tested after check has added its 25, so the fourth consecutive correct match (0, 25,
            // 50, 75, 100) triggers the level-up. Misses in between do not lower progress.
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG2(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();
    }

    public void clickedIMG3(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();
    }

    public void clickedIMG4(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg4 ) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG5(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg5 ) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG6(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg6 ) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG7(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg7 ) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();
    }

    public void clickedIMG8(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg8) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG9(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg9) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG10(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg10) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG11(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg11) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG12(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg12) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG13(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg13) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();
    }

    public void clickedIMG14(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg14) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG15(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg15) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG16(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg16) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();
    }

    public void clickedIMG17(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg17) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG18(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg18) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG19(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg19) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG20(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg20) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG21(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg21) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG22(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg22) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    public void clickedIMG23(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg23) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    /**
     * The last active tile matches the last pool entry; tiles beyond 24 have no handler here
     * because they are hidden.
     */
    public void clickedIMG24(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg24) {
            check();
            if (progressBar.getProgress() == 100)
                rate();
        } else wrong();

    }

    /**
     * Handler for the retry button, which onFinish makes visible once the countdown has run out.
     */
    public void clickedRetry(View view) {

        reload();
    }

    @Override
    protected void onDestroy() {
        // Saves the displayed score on every teardown, including the finish after a level-up and
        // the recreate used by retry. It then stops the countdown and frees the music player, all
        // of which were set in onCreate.
        super.onDestroy();

        SharedPreferences prefs = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Stores the score when leaving with back; onDestroy later writes the same value again.
        super.onBackPressed();

        SharedPreferences prefs = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
    }

    /**
     * Handles a correct match. It swaps the feedback labels, adds 25 to progress, plays a one-shot
     * sound and picks a new target, which may repeat the previous image because each draw is
     * independent.
     */
    private void check() {
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress() + 25);
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        // Each one-shot player releases itself when playback ends, so repeated taps need no
        // tracking by the activity.
        correct.setOnCompletionListener(MediaPlayer::release);
        // Drawn the same way as in onCreate, keeping the tag and background in sync for the next
        // tap.
        int randomImg = random.nextInt(level5.length);
        imageView.setBackgroundResource(level5[randomImg]);
        imageView.setTag(level5[randomImg]);
    }

    private void rate() {
        // Parses the shown score and adds one, so "3" becomes "4"; the empty-string concatenation
        // turns the sum back into text.
        scoreOnGameB.setText("" + ((Integer.parseInt(scoreOnGameB.getText().toString()) + 1)));
        // Resets progress so the bar no longer reads 100 while this instance winds down.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Level5b.this, NextLevel.class);
        intent.putExtra("Level5b", "Level5b");
        // NextLevel is started with a "Level5b" extra under the key "Level5b", naming the level
        // just cleared.
        startActivity(intent);
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        // Only the background music is stopped here; the player is released later in onDestroy.
        mediaPlayer.stop();
        // finish only schedules teardown, so the lines after it still run and store the new score
        // before onDestroy stores it once more.
        finish();
        SharedPreferences prefs = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();

    }

    /**
     * Handles a miss by swapping the feedback labels, playing a sound and drawing a new target.
     * Progress and the countdown are left as they are, so a miss costs only time.
     */
    private void wrong() {
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);
        int randomImg = random.nextInt(level5.length);
        imageView.setBackgroundResource(level5[randomImg]);
        imageView.setTag(level5[randomImg]);
    }

    private void reload() {
        // recreate tears down this instance, whose onDestroy saves the score and cancels the
        // timer, and builds a new one from the same intent. The new instance restarts the music, a
        // fresh 35-second count and a new target.
        recreate();
        // Runs on this old instance right after the recreate is requested.
        progressBar.setProgress(0);
    }

}
