/*
 * Runs a timed matching round: a random target picture from a fixed set of 34 is shown, and the
 * player taps the matching picture within 45 seconds. onCreate does the setup, but only when the
 * launching intent carries the "Level A" extra; it starts the looping music, hides 24 unused
 * choice views, picks the first target, restores the saved score and starts the countdown. Each
 * clickedIMGn handler compares its own drawable id with the id stored in the target view's tag,
 * then calls check() or wrong(), both of which pick a new target. Four correct taps fill the
 * progress bar and trigger rate(), which adds a point, saves it under "MyScoreA" and moves on to
 * NextLevel. The score is also saved on back press and in onDestroy.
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

public class Level6a extends AppCompatActivity {

    /**
     * These views are looked up in onCreate only inside the "Level A" branch, so they stay null
     * when that extra is absent.
     */
    public TextView correctText, incorrectText, pleaseTryAgainText, timerText;
    public CountDownTimer Timer;
    public ImageView retryLevel, imageView;
    public ScrollView hsv;
    public ProgressBar progressBar;
    public Random random;
    /**
     * Seconds shown in timerText, counted down by hand on each tick rather than read from the
     * timer's remaining milliseconds; a new activity instance, such as one built by recreate(),
     * starts again at 45.
     */
    public int time = 45;
    /**
     * Pool of target pictures, indexed 0 to 33 by random.nextInt(level6.length). Handler
     * clickedIMGn tests for entry aimgN, so adding a picture needs a new entry here, a new handler
     * and a matching choice view.
     */
    int level6[] = {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4, R.drawable.aimg5, R.drawable.aimg6,
            R.drawable.aimg7, R.drawable.aimg8, R.drawable.aimg9, R.drawable.aimg10, R.drawable.aimg11,
            R.drawable.aimg12, R.drawable.aimg13, R.drawable.aimg14, R.drawable.aimg15, R.drawable.aimg16,
            R.drawable.aimg17, R.drawable.aimg18, R.drawable.aimg19, R.drawable.aimg20, R.drawable.aimg21, R.drawable.aimg22,
            R.drawable.aimg23, R.drawable.aimg24, R.drawable.aimg25, R.drawable.aimg26
            , R.drawable.aimg27, R.drawable.aimg28, R.drawable.aimg29, R.drawable.aimg30, R.drawable.aimg31,
            R.drawable.aimg32, R.drawable.aimg33, R.drawable.aimg34};

    public TextView scoreOnGameA;
    public int savedProgress;
    /**
     * Background music, created and started in onCreate, paused and resumed with the activity
     * lifecycle and released in onDestroy.
     */
    MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intent = getIntent();

        // All setup below depends on this extra; without it nothing is bound, no music plays and
        // no timer runs.
        if( intent.getStringExtra("Level A") != null ) {

            // Looping music starts as soon as the level opens; onResume calls start() again on the
            // same player, and since it is already playing it simply keeps playing.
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

            // These 24 views belong to the shared layout but are not choices in this level; they
            // are found only so they can be hidden further down.
            final ImageView IMG35 = findViewById(R.id.IMG35);
            final ImageView IMG36 = findViewById(R.id.IMG36);
            final ImageView IMG37 = findViewById(R.id.IMG37);
            final ImageView IMG38 = findViewById(R.id.IMG38);
            final ImageView IMG39 = findViewById(R.id.IMG39);
            final ImageView IMG40 = findViewById(R.id.IMG40);
            final ImageView IMG41 = findViewById(R.id.IMG41);
            final ImageView IMG42 = findViewById(R.id.IMG42);
            final ImageView IMG43 = findViewById(R.id.IMG43);
            final ImageView IMG44 = findViewById(R.id.IMG44);
            final ImageView IMG45 = findViewById(R.id.IMG45);
            final ImageView IMG46 = findViewById(R.id.IMG46);
            final ImageView IMG47 = findViewById(R.id.IMG47);
            final ImageView IMG48 = findViewById(R.id.IMG48);
            final ImageView IMG49 = findViewById(R.id.IMG49);
            final ImageView IMG50 = findViewById(R.id.IMG50);
            final ImageView IMG51 = findViewById(R.id.IMG51);
            final ImageView IMG52 = findViewById(R.id.IMG52);
            final ImageView IMG53 = findViewById(R.id.IMG53);
            final ImageView IMG54 = findViewById(R.id.IMG54);
            final ImageView IMG55 = findViewById(R.id.IMG55);
            final ImageView IMG56 = findViewById(R.id.IMG56);
            final ImageView IMG57 = findViewById(R.id.IMG57);
            final ImageView IMG58 = findViewById(R.id.IMG58);

            // The first target is chosen here, e.g. nextInt(34) returning 4 shows aimg5. Its
            // drawable id goes into the tag so that the click handlers compare resource ids
            // instead of images.
            random = new Random();
            int newPos = random.nextInt(level6.length);
            imageView.setBackgroundResource(level6[newPos]);
            imageView.setTag(level6[newPos]);

            // The score is kept as a string in the private "MyFileA" preferences, the same file
            // and key that onBackPressed, onDestroy and rate() write to.
            SharedPreferences settingsA = getSharedPreferences("MyFileA", MODE_PRIVATE);

            // On a first run nothing has been saved yet, so the score view keeps the text the
            // layout gives it; the fallback "score a" is never used because the key was just
            // checked.
            if (settingsA.getString("MyScoreA", null) != null) {
                String latestScoreA = settingsA.getString("MyScoreA", "score a");
                scoreOnGameA.setText(latestScoreA);
            }

            // 45000 ms with 1000 ms ticks gives about one tick per second over the 45 seconds that
            // the time field counts down.
            Timer = new CountDownTimer(45000, 1000) {

                @Override
                public void onTick(long leftTime) {

                    // The value is shown before it is decremented, so the label reads 45 on the
                    // first tick, then 44, and so on.
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {

                    // When time runs out, the scroll view with the choices is hidden, so no more
                    // answers can be tapped and only the retry control remains.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            // These hidden views take no space, since GONE, unlike INVISIBLE, removes a view from
            // the layout.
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
     * The tag is read back as a string and parsed, since it holds the Integer set from level6. A
     * match calls check(), which adds 25 to the progress, and only then is the bar tested for 100.
     * From 75, for example, a correct tap reaches 100 and calls rate(). A miss calls wrong(),
     * which leaves the progress as it is.
     */
    public void clickedIMG1(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg1) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    /**
     * Same pattern as clickedIMG1, using aimg2; every handler up to clickedIMG34 differs only in
     * the drawable id it tests.
     */
    public void clickedIMG2(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg2) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG3(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg3) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG4(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg4) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG5(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg5) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG6(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg6) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG7(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg7) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG8(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg8) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG9(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg9) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG10(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg10) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG11(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg11) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG12(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg12) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG13(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg13) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG14(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg14) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG15(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg15) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG16(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg16) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG17(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg17) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG18(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg18) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG19(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg19) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG20(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg20) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG21(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg21) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG22(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg22) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG23(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg23) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG24(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg24) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG25(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg25) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG26(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg26) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG27(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg27) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG28(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg28) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG29(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg29) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG30(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg30) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG31(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg31) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG32(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg32) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    public void clickedIMG33(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg33) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    /**
     * The last handler, tied to the last entry of level6; each of the 34 pool entries has exactly
     * one handler.
     */
    public void clickedIMG34(View view) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg34) {
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else wrong();
    }

    /**
     * Called from the retry view that appears after the time runs out.
     */
    public void clickedRetry(View view) {

        reload();
    }

    /**
     * Whatever the score view shows when the activity is destroyed is written back, so a score
     * raised by rate() or restored in onCreate survives into the next visit.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        SharedPreferences settings1a = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor1a = settings1a.edit();
        editor1a.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor1a.apply();
        // Cancelling the timer stops onTick and onFinish from touching this activity's views after
        // it is gone, and releasing the player frees the looping music.
        Timer.cancel();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes the activity, so this write comes just before the one in
        // onDestroy; both store the same score text.
        super.onBackPressed();

        SharedPreferences settings2a = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor2a = settings2a.edit();
        editor2a.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor2a.apply();
    }

    /**
     * Each correct answer adds 25, so four correct answers in a row, or with wrong ones between
     * them, fill the bar from 0 to 100.
     */
    private void check() {

        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress() + 25);

        // A new player is made for every sound effect and releases itself when playback completes,
        // so quick repeated taps can overlap.
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        correct.setOnCompletionListener(MediaPlayer::release);

        // The next target is drawn independently, so the same picture can come up twice in a row.
        int newPos = random.nextInt(level6.length);
        imageView.setBackgroundResource(level6[newPos]);
        imageView.setTag(level6[newPos]);
    }

    /**
     * Runs once the progress bar reaches 100. It moves the player on to NextLevel, and the score
     * is written to preferences here as well as in onDestroy.
     */
    private void rate() {

        // The score view must hold a plain integer, because it is parsed and increased by one,
        // e.g. "3" becomes "4". The bar is reset so that a fresh start begins at 0.
        scoreOnGameA.setText("" + (Integer.parseInt(scoreOnGameA.getText().toString()) +1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();

        // The "Level6a" extra tells NextLevel which level finished.
        Intent intent = new Intent(this, NextLevel.class);
        intent.putExtra("Level6a", "Level6a");
        startActivity(intent);

        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        // The background loop is paused so that the level-up sound plays on its own; the player
        // itself is released later in onDestroy.
        mediaPlayer.pause();

        // finish() only schedules the activity to close, so the lines below still run and save the
        // new score straight away.
        finish();

        SharedPreferences settings2a = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor2a = settings2a.edit();
        editor2a.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor2a.apply();
    }

    /**
     * A wrong tap switches the feedback text, plays a sound and moves on to a new target, but it
     * costs neither progress nor score.
     */
    private void wrong() {

        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        // Like check(), each wrong tap creates its own short-lived player that releases itself
        // after playing.
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);

        int newPos = random.nextInt(level6.length);
        imageView.setBackgroundResource(level6[newPos]);
        imageView.setTag(level6[newPos]);
    }

    /**
     * recreate() rebuilds the activity with the same intent, so onCreate runs again with a new
     * timer, a new target and the time reset to 45; the progress reset that follows acts on the
     * current bar.
     */
    private void reload() {

        recreate();
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // The music stops while the activity is not in the foreground and starts again in
        // onResume.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }
}
