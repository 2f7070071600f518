/*
 * Runs one timed image-matching round. A random picture from a fixed set of 28 is shown, and the
 * player taps the handler for the matching picture. Each correct tap adds 25 to a progress bar,
 * and a full bar raises a saved score and moves on to the next screen. A 40-second countdown ends
 * the round if the bar is not filled in time. The score is kept as text in private shared
 * preferences: it is read at start and written on level-up, on back press and on destroy. The
 * background track is paused and resumed with the activity's foreground state.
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

/**
 * All game state lives in this activity's fields. onCreate sets it up, the clickedIMG handlers
 * change it through check, wrong and rate, and the lifecycle callbacks save the score and pause or
 * release the audio.
 */
public class Level5a extends AppCompatActivity {

    public int savedProgress;
    /**
     * correctText and incorrectText are shown one at a time: check shows the first and hides the
     * second, and wrong does the reverse.
     */
    public TextView correctText, incorrectText, timerText, pleaseTryAgainText;
    /**
     * Set to GONE when the countdown finishes, so no further choice can be tapped after time is
     * up.
     */
    public ScrollView hsv;
    /**
     * Looping background track created in onCreate. It is paused in onPause and rate, restarted in
     * onResume, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    public ImageView imageView;
    /**
     * One generator is shared by onCreate, check and wrong, each of which draws a new index into
     * level5.
     */
    public Random random;
    public ProgressBar progressBar;
    /**
     * Holds the score as digits, because rate parses this text with Integer.parseInt and writes
     * the result back as a string.
     */
    public TextView scoreOnGameA;
    public ImageView retryLevel;
    /**
     * Kept in a field so onDestroy can cancel the countdown and stop its callbacks from touching
     * views after the activity is gone.
     */
    public CountDownTimer Timer;

    /**
     * Index 0 holds aimg1 and index 27 holds aimg28. Handler clickedIMGn accepts the tap only when
     * the shown tag equals aimgn, so the array order does not need to match handler order.
     */
    int[] level5 = {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4, R.drawable.aimg5,
            R.drawable.aimg6, R.drawable.aimg7, R.drawable.aimg8, R.drawable.aimg9, R.drawable.aimg10,
            R.drawable.aimg11, R.drawable.aimg12, R.drawable.aimg13, R.drawable.aimg14, R.drawable.aimg15,
            R.drawable.aimg16, R.drawable.aimg17, R.drawable.aimg18, R.drawable.aimg19, R.drawable.aimg20,
            R.drawable.aimg21, R.drawable.aimg22, R.drawable.aimg23, R.drawable.aimg24, R.drawable.aimg25,
            R.drawable.aimg26, R.drawable.aimg27, R.drawable.aimg28};

    /**
     * Seconds shown on screen. It is a separate counter from the timer's own millisecond value and
     * is lowered by one on each tick.
     */
    public int time = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // The whole setup runs only when the launching intent carries a "Level A" string extra.
        // Without it the layout is shown but no fields are assigned.
        if (getIntent().getStringExtra("Level A") != null) {

            // The track is created from the application context and set to loop, so it keeps
            // playing until paused or released.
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

            // These thirty views are looked up only so they can be set to GONE further down, which
            // hides them before the first tap.
            ImageView img29 = findViewById(R.id.IMG29);
            ImageView img30 = findViewById(R.id.IMG30);
            ImageView img31 = findViewById(R.id.IMG31);
            ImageView img32 = findViewById(R.id.IMG32);
            ImageView img33 = findViewById(R.id.IMG33);
            ImageView img34 = findViewById(R.id.IMG34);
            ImageView img35 = findViewById(R.id.IMG35);
            ImageView img36 = findViewById(R.id.IMG36);
            ImageView img37 = findViewById(R.id.IMG37);
            ImageView img38 = findViewById(R.id.IMG38);
            ImageView img39 = findViewById(R.id.IMG39);
            ImageView img40 = findViewById(R.id.IMG40);
            ImageView img41 = findViewById(R.id.IMG41);
            ImageView img42 = findViewById(R.id.IMG42);
            ImageView img43 = findViewById(R.id.IMG43);
            ImageView img44 = findViewById(R.id.IMG44);
            ImageView img45 = findViewById(R.id.IMG45);
            ImageView img46 = findViewById(R.id.IMG46);
            ImageView img47 = findViewById(R.id.IMG47);
            ImageView img48 = findViewById(R.id.IMG48);
            ImageView img49 = findViewById(R.id.IMG49);
            ImageView img50 = findViewById(R.id.IMG50);
            ImageView img51 = findViewById(R.id.IMG51);
            ImageView img52 = findViewById(R.id.IMG52);
            ImageView img53 = findViewById(R.id.IMG53);
            ImageView img54 = findViewById(R.id.IMG54);
            ImageView img55 = findViewById(R.id.IMG55);
            ImageView img56 = findViewById(R.id.IMG56);
            ImageView img57 = findViewById(R.id.IMG57);
            ImageView img58 = findViewById(R.id.IMG58);

            //RANDOM GENERATOR
            random = new Random();
            // nextInt(28) returns 0 to 27, so every entry of level5 can be chosen first.
            int index = random.nextInt(level5.length);
            imageView.setBackgroundResource(level5[index]);
            // The drawable id is stored as the tag because the background resource cannot be read
            // back as an id. Every handler compares against this tag.
            imageView.setTag(level5[index]);

            // The same file and key are used when the score is written in rate, onBackPressed and
            // onDestroy.
            SharedPreferences prefs = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
            String recallScore = prefs.getString("MyScoreA", null);
            // When no score has been saved yet, the score view keeps whatever text the layout
            // gives it.
            if (recallScore != null) {
                String res = prefs.getString("MyScoreA", "score a");
                scoreOnGameA.setText(res);
            }

            // The countdown runs for 40000 ms with a tick every 1000 ms. On the first tick the
            // display shows 40, then 39, and so on, because the text is set before time is
            // decremented.
            Timer = new CountDownTimer(40000, 1000) {
                @Override
                public void onTick(long l) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {
                    // Hiding hsv removes the choices, and showing the retry image lets the player
                    // call clickedRetry to start over.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            ///IMAGE TO INVISIBLE AT FIRST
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
     * Every clickedIMGn handler follows the same pattern. A match calls check, and then rate if
     * the bar has reached 100. Any other tap calls wrong, which swaps the picture without lowering
     * progress.
     */
    public void clickedIMG1(View view) {
        // The tag is unboxed from Integer to int for the comparison. It was set as an int drawable
        // id in onCreate, check or wrong.
        if ((Integer) imageView.getTag() == R.drawable.aimg1) {
            check();
            // Progress is read after check has added 25. From an empty bar, four correct taps give
            // 25, 50, 75 and then 100, which triggers rate.
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG2(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg2) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG3(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg3) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG4(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg4) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG5(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg5) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG6(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg6) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG7(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg7) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG8(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg8) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG9(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg9) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG10(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg10) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG11(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg11) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG12(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg12) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG13(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg13) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG14(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg14) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG15(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg15) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG16(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg16) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG17(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg17) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG18(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg18) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG19(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg19) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG20(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg20) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG21(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg21) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG22(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg22) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG23(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg23) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG24(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg24) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG25(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg25) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG26(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg26) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG27(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg27) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG28(View view) {
        if ((Integer) imageView.getTag() == R.drawable.aimg28) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * The retry image becomes visible when the timer runs out, and this handler starts the level
     * again.
     */
    public void clickedRetry(View view) {
        reload();
    }

    /**
     * The score is saved before the timer is cancelled and the player released. This means the
     * last shown score persists however the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sp = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
        // Without this cancel, a running countdown could still call onTick or onFinish after the
        // activity is destroyed.
        Timer.cancel();
        mediaPlayer.release();
    }

    /**
     * super.onBackPressed finishes the activity. The score is still written here, because the
     * editor only reads the view text, which is unaffected by finishing.
     */
    @Override
    public void onBackPressed() {

            super.onBackPressed();

            SharedPreferences sp = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor2 = sp.edit();
            editor2.putString("MyScoreA", scoreOnGameA.getText().toString());
            editor2.apply();
        }

    /**
     * Handles a correct tap. It swaps the feedback labels, adds 25 progress, plays a short sound
     * and shows a new random picture, which may be the same one again.
     */
    private void check() {
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // Adds to the bar's current value instead of tracking a separate count, so the progress
        // bar itself is the round's progress state.
        progressBar.setProgress(progressBar.getProgress() + 25);
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mp.start();
        // Each short sound gets its own player, which frees itself when playback completes, so
        // repeated taps do not keep players alive.
        mp.setOnCompletionListener(MediaPlayer::release);
        int index = random.nextInt(level5.length);
        imageView.setBackgroundResource(level5[index]);
        imageView.setTag(level5[index]);
    }

    /**
     * Runs once the bar reaches 100. It increments the score, resets the bar, opens NextLevel,
     * plays the level-up sound, pauses the background track, finishes this activity and saves the
     * new score.
     */
    private void rate() {
        // Parses the current text, adds one and writes it back. For example, "3" becomes "4", so
        // the saved value is always the latest on-screen score.
        scoreOnGameA.setText("" + (Integer.parseInt(scoreOnGameA.getText().toString()) + 1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // The "Level5a" extra tells the next screen which level sent it.
        startActivity(new Intent(Level5a.this,NextLevel.class).putExtra("Level5a","Level5a"));
        MediaPlayer mp2 = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        mp2.start();
        mp2.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.pause();
        // finish only schedules the activity to close, so the save steps below still run during
        // this call.
        finish();
        SharedPreferences sp = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }


    /**
     * Handles a wrong tap. It shows the incorrect label, plays a sound and draws a new picture,
     * but leaves the progress bar and the score unchanged.
     */
    private void wrong() {
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        int index = random.nextInt(level5.length);
        imageView.setBackgroundResource(level5[index]);
        imageView.setTag(level5[index]);
    }

    /**
     * recreate rebuilds the activity, which restarts the timer, draws a new picture and reloads
     * the saved score.
     */
    private void reload() {
        recreate();
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The background track pauses whenever the screen loses the foreground. It is started again
        // in onResume.
        mediaPlayer.pause();
    }

    /**
     * Restarts the background track that onPause stopped. This also runs right after onCreate when
     * the activity first appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }
}
