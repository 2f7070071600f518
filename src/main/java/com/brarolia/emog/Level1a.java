/*
 * Runs one round of a picture-matching game. A random picture from the eight-entry level1 array is
 * shown in imageView, and its resource id is stored as that view's tag; each clickedIMG handler
 * compares the tag with its own drawable. A match goes through check(), which adds 25 to
 * progressBar and draws a new target; when the bar reaches 100, rate() adds one to the score,
 * opens NextLevel and finishes this screen. A miss goes through wrong(), which also draws a new
 * target without changing progress. A ten-second CountDownTimer ends the round on screen, and the
 * score is kept as text in scoreOnGameA and copied to and from the "MyScoreA" entry of the
 * "MyFileA" preferences.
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

public class Level1a extends AppCompatActivity {

    // DECLARATION
    public MediaPlayer mediaPlayer;
    public TextView correctText, incorrectText, pleaseTryAgainText; // texts
    public TextView timerText, scoreOnGameA; // texts
    public ScrollView hsv; // used only on timer
    public ProgressBar progressBar;
    public CountDownTimer Timer; // countdown for each level
    public Random random;
    public ImageView imageView; // the randomized image the player has to match
    public ImageView retryLevel; // retry level
    public int savedProgress;

    // SET LEVELS
    int[] level1 = { R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3,
            R.drawable.aimg4, R.drawable.aimg5, R.drawable.aimg6,
            R.drawable.aimg7, R.drawable.aimg8};


    /**
     * Seconds shown by the timer: onTick writes the value before decrementing it, so the first
     * tick shows 10. Nothing in this class resets it, but recreate() builds a new instance, where
     * it starts at 10 again.
     */
    public int time = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // The music player, views, target, saved score and timer are all set up only when the
        // launching intent carries the "Level A" string extra; without it the layout is shown with
        // nothing wired to it.
        String currentLevel = getIntent().getStringExtra("Level A");

        if (currentLevel != null) {
        // The music player is created on the application context and loops. It is paused in
        // onPause and rate(), restarted in onResume, and released in onDestroy.
        mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.tierone);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);

        // ASSIGNED ID
        correctText = findViewById(R.id.correctText);
        incorrectText = findViewById(R.id.incorrectText);
        pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
        retryLevel = findViewById(R.id.retryLevel);
        scoreOnGameA = findViewById(R.id.scoreOnGame);
        timerText = findViewById(R.id.timerText);
        hsv = findViewById(R.id.hsv);
        imageView = findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progressBar);

        // The shared layout holds more picture views than this level uses. IMG9 to IMG58 are
        // looked up only so they can be hidden below, which leaves the eight views that pair with
        // clickedIMG1 to clickedIMG8.
        final ImageView IMG9 = findViewById(R.id.IMG9);
        final ImageView IMG10 = findViewById(R.id.IMG10);
        final ImageView IMG11 = findViewById(R.id.IMG11);
        final ImageView IMG12 = findViewById(R.id.IMG12);
        final ImageView IMG13 = findViewById(R.id.IMG13);
        final ImageView IMG14 = findViewById(R.id.IMG14);
        final ImageView IMG15 = findViewById(R.id.IMG15);
        final ImageView IMG16 = findViewById(R.id.IMG16);
        final ImageView IMG17 = findViewById(R.id.IMG17);
        final ImageView IMG18 = findViewById(R.id.IMG18);
        final ImageView IMG19 = findViewById(R.id.IMG19);
        final ImageView IMG20 = findViewById(R.id.IMG20);
        final ImageView IMG21 = findViewById(R.id.IMG21);
        final ImageView IMG22 = findViewById(R.id.IMG22);
        final ImageView IMG23 = findViewById(R.id.IMG23);
        final ImageView IMG24 = findViewById(R.id.IMG24);
        final ImageView IMG25 = findViewById(R.id.IMG25);
        final ImageView IMG26 = findViewById(R.id.IMG26);
        final ImageView IMG27 = findViewById(R.id.IMG27);
        final ImageView IMG28 = findViewById(R.id.IMG28);
        final ImageView IMG29 = findViewById(R.id.IMG29);
        final ImageView IMG30 = findViewById(R.id.IMG30);
        final ImageView IMG31 = findViewById(R.id.IMG31);
        final ImageView IMG32 = findViewById(R.id.IMG32);
        final ImageView IMG33 = findViewById(R.id.IMG33);
        final ImageView IMG34 = findViewById(R.id.IMG34);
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

        // RANDOMIZE - used for the randomization of images
        random = new Random();
        // nextInt(8) yields 0 to 7, so any entry can be drawn. For example, index 3 selects aimg4,
        // whose id becomes both the background and the tag, so only clickedIMG4 counts as a match.
        int randomIndex = random.nextInt(level1.length);
        imageView.setBackgroundResource(level1[randomIndex]);
        imageView.setTag(level1[randomIndex]);

        // Saved Data of score
        SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
        // The score text is restored only when the key already exists, so the "score a" fallback
        // in the next call is never returned. On a first run the view keeps the text the layout
        // gives it.
        if (prefs.getString("MyScoreA", null) != null){
            String score = prefs.getString("MyScoreA", "score a");
            scoreOnGameA.setText(score);
        }

        // game timer
        Timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(time));
                time--;
            }

            @Override
            public void onFinish() {
                // time up
                timerText.setText("Time Up!");
                // Only views change when time runs out: progress, score and target stay as they
                // were. The retry view leads to clickedRetry, which rebuilds the activity.
                hsv.setVisibility(View.GONE);
                pleaseTryAgainText.setVisibility(View.VISIBLE);
                retryLevel.setVisibility(View.VISIBLE);
            }
        }.start();


        //////////////////////////////////////////////////////////////////////////////////////////

        // Hide the images not used in this level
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

    //////////////////////////////////////////////////////////////////////////////////////////


    // EVENTS FOR EACH CLICK OF THE IMAGE

    public void clickedIMG1(View view){
        // The tag was set from an int, so toString gives its decimal form, and Integer.valueOf
        // turns that back into the resource id. The View argument is not read; the outcome depends
        // only on which handler was called.
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg1){
            check();
            // check() has already added its 25 before this test, so the fourth match reads 100
            // (25, 50, 75, 100) and triggers rate(). Misses never lower the bar, so they do not
            // have to be consecutive.
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    /**
     * This handler and the six after it repeat clickedIMG1 exactly, each testing its own drawable.
     * Adding a picture means adding both an entry in level1 and a handler of this shape.
     */
    public void clickedIMG2(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg2){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG3(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg3){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG4(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg4){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG5(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg5){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG6(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg6){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG7(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg7){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG8(View view){
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg8){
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
     * Retry restarts the whole screen rather than resetting fields one by one. The new instance
     * gets a fresh timer, target and time value, while the score survives through the preference
     * that onDestroy writes.
     */
    public void clickedRetry(View view){
        reload();
    }


    // SAVE SCORE
    @Override
    protected void onDestroy() {
        // onDestroy runs after the back press, after rate()'s finish() and during recreate(), so
        // the score text is written on each of those paths. Cancelling the timer stops onFinish
        // from touching views of a screen that is gone.
        super.onDestroy();

        SharedPreferences saveScore = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScore.edit();

        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
        Timer.cancel();
        mediaPlayer.release();

    }

    // SAVE SCORE when leaving with the back button
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, so this write lands before onDestroy
        // repeats the same one. apply() stores the value asynchronously.
        super.onBackPressed();

        SharedPreferences saveScore = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScore.edit();

        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }


    //////////////////////////////////////////////////////////////////////////////////////////


    // CUSTOM FUNCTIONS

    // PROGRESS BAR
    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // A step of 25 takes the bar from 0 to 100 in four matches, and 100 is the value the click
        // handlers test for.
        progressBar.setProgress(progressBar.getProgress() + 25);
        // This local player is apart from the background-music field, so the music keeps playing under
        // the correct-answer sound.
        MediaPlayer correctSound = MediaPlayer.create(this.getApplicationContext(), R.raw.correct);
        correctSound.start();
        // Each answer sound gets its own player, which releases itself when playback completes, so
        // quick clicks can overlap sounds without touching the music field.
        correctSound.setOnCompletionListener(MediaPlayer::release);

        // Randomize imgs on check
        int randomIndex = random.nextInt(level1.length);
        imageView.setBackgroundResource(level1[randomIndex]);
        imageView.setTag(level1[randomIndex]);

    }

    // NEXT LEVEL (after completion)
    private void rate(){
        // parseInt needs the score text to be a plain integer. For example, "3" becomes 4 and is
        // written back as "4" by concatenating it with an empty string.
        int score = Integer.parseInt(scoreOnGameA.getText().toString()) + 1;
        scoreOnGameA.setText("" + score);
        // The bar is cleared so this instance reads 0 again, although finish() below ends the
        // screen anyway.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // startActivity only queues NextLevel, so the sound, pause, finish and save below still
        // run in this call.
        Intent nextLevel = new Intent(this, NextLevel.class);
        nextLevel.putExtra("Level1a", "Level1a");
        startActivity(nextLevel);
        MediaPlayer levelUpSound = MediaPlayer.create(this.getApplicationContext(), R.raw.levelup);
        levelUpSound.start();
        levelUpSound.setOnCompletionListener(MediaPlayer::release);
        // stop the background music
        mediaPlayer.pause();
        // finish() does not end the method, so the preference write after it still happens, and
        // onDestroy later writes the same text again.
        finish();

        // this will save, even if it quit without saving
        SharedPreferences saveScore = getSharedPreferences("MyFileA", MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScore.edit();

        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }

    // WRONG
    private void wrong(){
        // A miss only swaps the two labels, plays a sound and draws a new target; progress and
        // score are left unchanged.
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        // This local player is apart from the background-music field, so the music keeps playing under
        // the wrong-answer sound.
        MediaPlayer wrongSound = MediaPlayer.create(this.getApplicationContext(), R.raw.wrong);
        wrongSound.start();
        wrongSound.setOnCompletionListener(MediaPlayer::release);

        // Randomize imgs on wrong
        int randomIndex = random.nextInt(level1.length);
        imageView.setBackgroundResource(level1[randomIndex]);
        imageView.setTag(level1[randomIndex]);
    }

    // RELOAD
    private void reload(){
        // recreate() destroys this instance, which runs onDestroy to save the score, cancel the
        // timer and release the music. It then builds a new instance whose onCreate starts over.
        recreate();
        progressBar.setProgress(0);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onPause() {
        // Pausing here silences the music whenever the screen leaves the foreground, including
        // when NextLevel opens or the app is backgrounded.
        super.onPause();
        // Background music pauses whenever the activity leaves the foreground.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() on a paused player continues from where it stopped. onResume also runs right
        // after onCreate, while the music is already playing.
        mediaPlayer.start();
    }
}
