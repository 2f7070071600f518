/*
 * Runs one timed picture-matching level. A randomly chosen target picture is shown, and the player
 * taps the matching one among 33 thumbnails; four correct taps within 45 seconds pass the level.
 * onCreate does all setup, but only when the launching intent carries a "Level B" extra. Each tap
 * handler compares the target's drawable id, kept as the imageView tag, with its own drawable and
 * then calls check() or wrong(), and both of these draw a new target. When check() brings the
 * progress bar to 100, rate() adds one to the score, opens NextLevel and finishes this screen. The
 * score is kept as text in scoreOnGameB, saved under "MyScoreB" in the "MyFileB" preferences on
 * level up, back press and destroy, and restored by the next onCreate.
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
 * onCreate, the tap handlers and the private helpers all share these fields. The view fields stay
 * null unless onCreate found the "Level B" extra, so every handler depends on that setup having
 * run.
 */
public class Level7b extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    /**
     * scoreOnGameB holds the running score as text; rate() parses it as an int and the preference
     * writes store it as a string.
     */
    public TextView scoreOnGameB, correctText, incorrectText, pleaseTryAgainText, timerText;
    public ImageView imageView, retryLevel;
    public ProgressBar progressBar;
    public ScrollView hsv;
    /**
     * time is the number shown on the next tick. It starts at 45 to match the 45000 ms countdown
     * and is lowered after each display, so the first tick shows 45. A recreated activity starts
     * again from 45.
     */
    public int time = 45, savedProgress;
    /**
     * Kept in a field so onDestroy can cancel it; a CountDownTimer keeps ticking until cancelled
     * and would otherwise go on updating the views of a destroyed screen.
     */
    public CountDownTimer Timer;
    /**
     * Candidate targets, where index i holds bimg(i+1). nextInt(33) returns 0 to 32, so any
     * picture can be drawn, including the same one twice in a row. The nth tap handler tests
     * against bimgn, so this array, the thumbnails set in onCreate and the handlers must all use
     * the same 33 drawables.
     */
    int[] level7 = {R.drawable.bimg1, R.drawable.bimg2, R.drawable.bimg3, R.drawable.bimg4, R.drawable.bimg5,
            R.drawable.bimg6, R.drawable.bimg7, R.drawable.bimg8, R.drawable.bimg9, R.drawable.bimg10,
            R.drawable.bimg11, R.drawable.bimg12, R.drawable.bimg13, R.drawable.bimg14, R.drawable.bimg15,
            R.drawable.bimg16, R.drawable.bimg17, R.drawable.bimg18, R.drawable.bimg19, R.drawable.bimg20,
            R.drawable.bimg21, R.drawable.bimg22, R.drawable.bimg23, R.drawable.bimg24, R.drawable.bimg25,
            R.drawable.bimg26, R.drawable.bimg27, R.drawable.bimg28, R.drawable.bimg29, R.drawable.bimg30,
            R.drawable.bimg31, R.drawable.bimg32, R.drawable.bimg33};
    /**
     * One generator, created in onCreate and reused by check() and wrong() for every later target.
     */
    public Random random;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intent = getIntent();
        // Music, view lookups, target, timer and thumbnails are set up only when the intent
        // carries a non-null "Level B" string; without it the bare layout is shown and the fields
        // stay null.
        if (intent.getStringExtra("Level B") != null) {

            // Background music for this level loops until rate() stops it when the level is
            // passed, or onDestroy releases it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tiertwo);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            // These lookups must follow setContentView, because findViewById searches the layout
            // that call installed.
            scoreOnGameB = findViewById(R.id.scoreOnGame);
            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);
            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv);
            imageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progressBar);

            // The layout has 58 thumbnail slots, but only IMG1 to IMG33 receive pictures below;
            // the others are hidden.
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
            // The first target is chosen the same way that check() and wrong() choose later ones.
            int index = random.nextInt(level7.length);
            imageView.setBackgroundResource(level7[index]);
            // The tag holds the drawable id as a boxed Integer. The tap handlers read it back with
            // toString and Integer.valueOf to learn which picture is the target, since a
            // background drawable cannot be compared by id.
            imageView.setTag(level7[index]);

            // Restores the score saved by rate(), onBackPressed or onDestroy. The null check
            // decides whether anything has been saved, so on a first launch the layout's own score
            // text is kept.
            SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
            if (sharedPreferences.getString("MyScoreB", null) != null) {
                String savedScore = sharedPreferences.getString("MyScoreB", "score b");
                scoreOnGameB.setText(savedScore);
            }

            /*Timer*/
            Timer = new CountDownTimer(45000, 1000) {
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                public void onFinish() {
                    timerText.setText("Time Up!");
                    // Hiding the scroll view removes every thumbnail, so no tap handler can run
                    // after time is up; only the retry control stays usable.
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            /*Picture*/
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
            img25.setImageResource(R.drawable.bimg25);
            img26.setImageResource(R.drawable.bimg26);
            img27.setImageResource(R.drawable.bimg27);
            img28.setImageResource(R.drawable.bimg28);
            img29.setImageResource(R.drawable.bimg29);
            img30.setImageResource(R.drawable.bimg30);
            img31.setImageResource(R.drawable.bimg31);
            img32.setImageResource(R.drawable.bimg32);
            img33.setImageResource(R.drawable.bimg33);
            // GONE rather than INVISIBLE, so the unused slots take no space in the scroll view.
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
     * Tap on thumbnail 1. The tag is parsed back to an Integer and compared with ==; the right
     * side is a primitive int, so the Integer is unboxed and values rather than references are
     * compared. A match goes through check() first, so the progress test below already counts this
     * answer. A miss calls wrong().
     */
    public void clickedIMG1(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1) {
            check();
            // Progress grows by 25 for each correct tap, so four correct answers go 25, 50, 75,
            // 100, and the fourth triggers rate(). Misses never lower the bar. The exact equality
            // works because 25 divides 100.
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * The View argument is ignored; which picture was tapped is known only from which handler
     * runs, so each thumbnail must be wired to the handler with its own number.
     */
    public void clickedIMG2(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG3(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG4(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg4) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG5(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg5) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG6(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg6) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG7(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg7) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG8(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg8) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG9(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg9) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG10(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg10) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG11(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg11) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG12(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg12) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG13(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg13) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG14(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg14) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG15(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg15) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG16(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg16) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG17(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg17) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG18(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg18) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG19(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg19) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG20(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg20) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG21(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg21) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG22(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg22) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG23(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg23) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG24(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg24) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG25(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg25) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG26(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg26) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG27(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg27) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG28(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg28) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG29(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg29) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG30(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg30) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG31(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg31) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG32(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg32) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * The last handler: bimg33 is level7[32], the highest index that nextInt(33) can return.
     */
    public void clickedIMG33(View view) {
        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg33) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * The retry control is shown only after the countdown ends; tapping it restarts the level
     * through reload().
     */
    public void clickedRetry(View view) {
        reload();
    }

    @Override
    protected void onDestroy() {
        // Runs on finish, back press and recreate alike. It saves the score text so the next
        // onCreate can restore it, then cancels the timer and releases the background player,
        // which must not be used after release.
        super.onDestroy();
        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; this write happens before onDestroy writes
        // the same value again.
        super.onBackPressed();
        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();

    }

    /**
     * Handles a correct tap: it shows the correct label, hides the incorrect one, adds 25 to the
     * bar and draws the next target. Each sound effect gets its own player that releases itself on
     * completion, so quick repeated taps play without sharing a player.
     */
    private void check() {
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // setProgress clamps any value above the bar's maximum, so extra correct taps cannot push
        // it past that limit.
        progressBar.setProgress(progressBar.getProgress() + 25);
        MediaPlayer correctPlayer = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correctPlayer.start();
        correctPlayer.setOnCompletionListener(MediaPlayer::release);
        // The new target is drawn independently of the old one and may be the same picture again.
        int index = random.nextInt(level7.length);
        imageView.setBackgroundResource(level7[index]);
        imageView.setTag(level7[index]);
    }

    /**
     * Called when the bar reaches 100. It adds one to the score (text "3" becomes "4"), resets the
     * bar, starts NextLevel with a "Level7b" extra and closes this screen.
     */
    private void rate() {
        // Integer.parseInt throws NumberFormatException unless the score text is a plain integer,
        // so both the layout default and any restored value must be numeric.
        scoreOnGameB.setText(String.valueOf(Integer.parseInt(String.valueOf(scoreOnGameB.getText())) + 1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Level7b.this, NextLevel.class);
        intent.putExtra("Level7b", ("Level7b"));
        startActivity(intent);

        // The level-up sound uses a separate player that releases itself when done, while the
        // looping track is stopped here and released later in onDestroy.
        MediaPlayer levelUpPlayer = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUpPlayer.start();
        levelUpPlayer.setOnCompletionListener(MediaPlayer::release);
        // stop the looping background music of this level
        mediaPlayer.stop();
        // finish() only schedules destruction, so the preference write below still runs on this
        // instance; onDestroy later writes the same value again.
        this.finish();

        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();

    }

    /**
     * Handles a miss: it swaps the labels, plays the wrong sound on a self-releasing player and
     * draws a new target. Progress and score are left unchanged, so a miss costs time but no
     * progress.
     */
    private void wrong() {
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer wrongPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrongPlayer.start();
        wrongPlayer.setOnCompletionListener(MediaPlayer::release);
        int index = random.nextInt(level7.length);
        imageView.setBackgroundResource(level7[index]);
        imageView.setTag(level7[index]);
    }

    /**
     * recreate() destroys this instance, and its onDestroy saves the score, cancels the timer and
     * releases the music. It then builds a new instance from the same intent, so the "Level B"
     * extra still applies and onCreate restarts the music, timer and target with time back at 45.
     * The setProgress call that follows acts on this old instance's bar.
     */
    private void reload() {
        this.recreate();
        progressBar.setProgress(0);

    }
}
