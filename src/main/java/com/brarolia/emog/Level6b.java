/*
 * Runs one timed round of a picture-matching game: a random picture from a 27-entry drawable array
 * is shown in imageView, and the player taps whichever of 27 thumbnails holds the same drawable.
 * onCreate builds the round only when the launching Intent carries a "Level B" string extra. It
 * then starts looping music, restores the saved score, starts a 40-second countdown, fills
 * thumbnails 1 to 27 and hides 28 to 58. Each clickedIMGn handler compares the shown picture's tag
 * with its own drawable and calls check or wrong, and both of those draw a new random picture.
 * Four correct taps fill the progress bar, and rate then adds one to the score, opens NextLevel
 * and finishes. The score text is stored under "MyScoreB" in the "MyFileB" preferences by rate,
 * onBackPressed and onDestroy, and the next onCreate reads it back.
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
 * The view, timer, player and Random fields are assigned only inside onCreate's extra check, and
 * every other method reads them from there.
 */
public class Level6b extends AppCompatActivity {

    // Music
    MediaPlayer mediaPlayer;

    /**
     * Seconds shown by the countdown. onTick prints the value and then lowers it by one, so the
     * display reads 40, 39 and so on as ticks arrive. Nothing in this class resets it; a retry
     * starts at 40 again only because recreate builds a new instance.
     */
    public int time = 40;

    // Main activity_level
    public TextView scoreOnGameB, correctText, incorrectText, pleaseTryAgainText, timerText;
    /**
     * The timer's onFinish hides this and shows pleaseTryAgainText and retryLevel, which ends play
     * for the round.
     */
    public ScrollView hsv;
    /**
     * imageView carries the target picture as its background, and its tag holds the same drawable
     * id as an Integer. The clickedIMGn handlers judge taps against the tag, not the image.
     * retryLevel becomes visible only when time runs out.
     */
    public ImageView imageView, retryLevel;
    /**
     * check adds 25 per correct tap, and the handlers call rate when the bar reads exactly 100, so
     * four correct taps level up. Wrong taps leave it unchanged.
     */
    public ProgressBar progressBar;
    /**
     * Shared by onCreate, check and wrong to pick the next target index in 0..26. Each draw is
     * independent, so the same picture can come up twice in a row.
     */
    public Random random;
    public int savedProgress;
    /**
     * Started once in onCreate and cancelled in onDestroy, so onFinish fires after 40 seconds only
     * while the activity is there.
     */
    public CountDownTimer Timer;

    // TierB images array
    int[] level6 = {R.drawable.bimg1, R.drawable.bimg2, R.drawable.bimg3,
            R.drawable.bimg4, R.drawable.bimg5, R.drawable.bimg6, R.drawable.bimg7, R.drawable.bimg8,
            R.drawable.bimg9, R.drawable.bimg10, R.drawable.bimg11, R.drawable.bimg12, R.drawable.bimg13,
            R.drawable.bimg14, R.drawable.bimg15, R.drawable.bimg16, R.drawable.bimg17, R.drawable.bimg18,
            R.drawable.bimg19, R.drawable.bimg20, R.drawable.bimg21, R.drawable.bimg22, R.drawable.bimg23,
            R.drawable.bimg24, R.drawable.bimg25, R.drawable.bimg26, R.drawable.bimg27};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        Intent intent = getIntent();
        // Only whether this extra is present matters; its value is never read.
        String levelExtra = intent.getStringExtra("Level B");

        // Without the extra the whole setup below is skipped and the layout stays as inflated,
        // with no music, timer or target picture.
        if (levelExtra != null){

            // Main activity_level
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tiertwo);
            // rate stops this looping player and onDestroy releases it. Looping set right after
            // start still applies to the playback already running.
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
            // The layout has 58 thumbnail slots, but this level uses only the first 27 and hides
            // the rest further down.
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

            // Get random image and its tag from TierB array
            final int index = random.nextInt(level6.length);
            // The drawable goes into the background, and the same int is stored as the tag
            // (autoboxed to Integer) so the handlers can read back which picture is shown.
            // Example: index 4 shows bimg5 and tags the view with R.drawable.bimg5.
            imageView.setBackgroundResource(level6[index]);
            imageView.setTag(level6[index]);

            // Get score from shared preferences
            SharedPreferences prefs = getSharedPreferences("MyFileB", MODE_PRIVATE);
            // The read with a null default detects whether a score was ever stored. Only then is
            // the second read made, and its fallback text goes unused because the key exists.
            // Without a stored score, the text from the layout stays.
            if(prefs.getString("MyScoreB", null) != null) {
                String savedScore = prefs.getString("MyScoreB", "score b");
                scoreOnGameB.setText(savedScore);
            }

            // Time bomb
            Timer = new CountDownTimer(40000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // The value is printed before it is lowered: the first tick shows 40 and
                    // leaves time at 39.
                    timerText.setText(String.valueOf(time));
                    time--;

                }

                @Override
                public void onFinish() {

                    // Overwrites whatever number the last tick left in timerText. Hiding hsv and
                    // showing the retry controls is all that happens at time-up; score and
                    // progress are left alone.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);

                }
            };

            Timer.start();

            // IMGs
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

            // GONE rather than INVISIBLE, so the unused slots take up no space in the layout.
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
     * Tap on thumbnail 1. The tag is turned into a String and parsed back into an Integer, which
     * unboxes for the == test, so the comparison is by value. Every other clickedIMGn follows this
     * same pattern with its own drawable.
     */
    public void clickedIMG1(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1){

            // check runs before the test below: it adds 25 and already swaps in a new picture, so
            // the fourth correct tap (75 to 100) is the one that triggers rate.
            check();

            // Progress starts at 0 and moves only in steps of 25, so it lands exactly on 100 after
            // four correct taps.
            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            // A miss costs nothing on the bar. wrong only changes the feedback text, plays a sound
            // and picks a new target.
            wrong();
        }
    }

    public void clickedIMG2(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG3(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG4(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg4){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG5(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg5){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG6(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg6){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG7(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg7){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG8(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg8){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG9(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg9){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG10(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg10){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG11(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg11){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG12(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg12){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG13(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg13){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG14(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg14){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG15(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg15){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG16(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg16){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG17(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg17){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG18(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg18){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG19(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg19){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG20(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg20){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG21(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg21){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG22(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg22){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG23(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg23){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG24(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg24){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG25(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg25){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedIMG26(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg26){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    /**
     * Last of the handlers. This class defines none past 27, and onCreate hides the slots after
     * that.
     */
    public void clickedIMG27(View v) {

        if (Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg27){

            check();

            if (progressBar.getProgress() == 100){

                rate();

            }
        }
        else{

            wrong();
        }
    }

    public void clickedRetry(View v) {

        // reload restarts the whole round rather than resetting fields one by one.
        reload();
    }

    /**
     * Runs however the activity ends here, whether through a back press, rate's finish or reload's
     * recreate, so the score is written each time even where the caller already saved it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Save last score to shared preferences
        SharedPreferences pref = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The displayed text is stored, not a number. onCreate puts it straight back into
        // scoreOnGameB, and rate parses it.
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
        // Cancelling stops further ticks and keeps onFinish off the destroyed views. Releasing
        // frees the music player, which rate may already have stopped.
        Timer.cancel();
        mediaPlayer.release();

    }

    @Override
    public void onBackPressed() {
        // The code after super.onBackPressed() still runs in this call, so the score is written
        // here as well as in onDestroy.
        super.onBackPressed();

        // Save last score to shared preferences
        SharedPreferences pref = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();

    }

    // A correct answer occurred
    private void check(){

        // Swaps the feedback labels so that only the correct text shows.
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // Adds a quarter of the bar, so four correct taps go 0, 25, 50, 75, 100. The calling
        // handler tests for 100 after this returns.
        progressBar.setProgress(progressBar.getProgress() + 25);
        // A new player is created for each correct tap and released once its sound ends.
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        correct.setOnCompletionListener(MediaPlayer::release);

        // Get random image and its tag from TierB array
        final int index = random.nextInt(level6.length);
        // Same draw as in onCreate. The new tag is what the next tap is judged against.
        imageView.setBackgroundResource(level6[index]);
        imageView.setTag(level6[index]);

    }

    // 100% progress around here
    private void rate(){

        // Handle new score
        scoreOnGameB.setText(String.valueOf(Integer.parseInt(scoreOnGameB.getText().toString()) + 1));

        // By this point the score text has been parsed and raised by one, so "3" becomes "4". The
        // bar then goes back to 0.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(),"Level Up!",Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Level6b.this, NextLevel.class);
        // NextLevel receives an extra named "Level6b" that identifies this level.
        intent.putExtra("Level6b", "Level6b");
        startActivity(intent);
        // The level-up sound has its own player, built on the application context, so it keeps
        // playing after the music stops and the activity finishes. It releases itself when done.
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.stop();
        // finish() only asks for the activity to end and then returns, so the save below still
        // runs now. onDestroy later writes the same value again.
        finish();

        // Save Tier B score to shared preferences
        SharedPreferences pref = getSharedPreferences("MyFileB", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
    }

    // Wrong answer here
    private void wrong(){

        // Mirrors check's label swap. Progress stays as it is, so misses only cost time.
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        // One short-lived player per miss, released when its sound ends.
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);

        // Get random image and its tag from TierB array
        final int index = random.nextInt(level6.length);
        // Replaces the target after a miss, so the same picture cannot be tried twice on purpose,
        // though chance may still repeat it.
        imageView.setBackgroundResource(level6[index]);
        imageView.setTag(level6[index]);

    }

    // Reload Tier B
    private void reload(){

        // recreate() rebuilds the activity with the same Intent, so the "Level B" extra passes
        // again. The new instance gets a fresh timer, time back at 40, a new target and the saved
        // score. Before that, this instance's onDestroy saves the score and cancels its timer.
        recreate();

        progressBar.setProgress(0);
    }

}
