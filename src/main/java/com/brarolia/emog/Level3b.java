/*
 * An Android matching-game screen that, when launched with the "Level B" extra, loops background
 * music, shows a random target picture from a 13-picture pool and offers 13 thumbnails to tap. A
 * tap whose thumbnail drawable equals the target's tag adds 25 to the progress bar, and any tap
 * draws a new target. When the bar reaches 100, the score text goes up by one, the NextLevel
 * screen opens and this one finishes. A 20-second countdown hides the choices when it expires, and
 * retry recreates the activity. The score is kept as text in the "MyFileB" preferences under
 * "MyScoreB": it is read in onCreate and written on level up, back press and destroy.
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

public class Level3b extends AppCompatActivity {
    public TextView scoreOnGameB,correctText,incorrectText,timerText,pleaseTryAgainText;
    public Random random;
    /**
     * Not read or written anywhere in this class; progress lives only in progressBar.
     */
    public int savedProgress;
    public ImageView retryLevel,imageView;
    public ProgressBar progressBar;
    /**
     * Started in onCreate and cancelled in onDestroy, so onFinish cannot touch the views of a
     * destroyed screen.
     */
    public CountDownTimer Timer;
    public ScrollView hsv;
    /**
     * Seconds shown by the countdown; decremented after each display, so the first tick shows 20.
     * Only a new instance, such as one from recreate, starts it at 20 again.
     */
    public int time = 20;

    /**
     * Pool of target pictures. Entry i holds the same drawable as thumbnail img(i+1) and the one
     * clickedIMG(i+1) accepts, so adding a picture means extending the pool, the thumbnails and
     * the handlers together.
     */
    int[] level3 = {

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
            R.drawable.bimg13
    };

    /**
     * Background track. Like the views and Timer, it is assigned only when the launching intent
     * carries the "Level B" extra.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // All setup, including the timer and music, runs only when this extra is present;
        // otherwise the layout is shown without any of it.
        if (getIntent().getStringExtra("Level B") != null){
            mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.tiertwo);
            mediaPlayer.start();
            // Loops until rate stops it or onDestroy releases it.
            mediaPlayer.setLooping(true);

            scoreOnGameB = findViewById(R.id.scoreOnGame);
            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);
            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv) ;
            imageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progressBar);

            // The shared layout has 58 thumbnail slots; this level fills the first 13 and hides
            // the rest below.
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
            // nextInt gives an index from 0 to 12, one per pool entry.
            int randomize = random.nextInt(level3.length);
            imageView.setBackgroundResource(level3[randomize]);
            // The tag stores the drawable resource id, so the click handlers compare plain ints
            // instead of images. They read it back through toString and Integer.valueOf.
            imageView.setTag(level3[randomize]);

            SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
            // With no saved score, the layout's own text stays. rate parses this text as an int,
            // so whatever is stored must be a whole number.
            if (sharedPreferences.getString("MyScoreB", null) != null){
                String scoretext = sharedPreferences.getString("MyScoreB", "score b");
                scoreOnGameB.setText(scoretext);
            }

            // 20000 ms total with a tick every 1000 ms. onTick drives the number shown through
            // time, and onFinish ends the round.
            Timer = new CountDownTimer(20000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }
                @Override
                public void onFinish() {
                    timerText.setText("Time Up!");
                    // Hiding the scroll view removes every thumbnail at once, so no more answers
                    // can be given after time is up; only retry remains.
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            // Thumbnails are set in the same order as the pool, so thumbnail n shows bimg n and
            // clickedIMG n accepts exactly that picture.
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
            // Slots 14 to 58 are hidden because this level has only 13 pictures.
            img14.setVisibility(View.GONE);
            img15.setVisibility(View.GONE);
            img16.setVisibility(View.GONE);
            img17.setVisibility(View.GONE);
            img18.setVisibility(View.GONE);
            img19.setVisibility(View.GONE);
            img20.setVisibility(View.GONE);
            img21.setVisibility(View.GONE);
            img22.setVisibility(View.GONE);
            img23.setVisibility(View.GONE);
            img24.setVisibility(View.GONE);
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
     * Correct only when the target's tag equals bimg1. check runs first and raises the progress,
     * so the test afterwards sees the new value: at 75, a correct tap makes it 100 and rate is
     * called. A wrong tap calls wrong, which leaves the progress unchanged.
     */
    public void clickedIMG1(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg1 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * Each following handler repeats this pattern and differs only in the single drawable it
     * accepts as correct.
     */
    public void clickedIMG2(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg2 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG3(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg3 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG4(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg4 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG5(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg5 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG6(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg6 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG7(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg7 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG8(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg8 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG9(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg9 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG10(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg10 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG11(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg11 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG12(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg12 ){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        } else {
            wrong();
        }
    }

    public void clickedIMG13(View view){
        int tagValue = Integer.valueOf(imageView.getTag().toString());
        if(tagValue == R.drawable.bimg13){
            check();
            if (progressBar.getProgress() == 100){
                rate();
            }
        } else {
            wrong();
        }
    }

    /**
     * Starts a fresh round through reload.
     */
    public void clickedRetry(View view){
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
        // Stops the countdown so onFinish does not fire against views of a destroyed activity.
        Timer.cancel();
        // Frees the looping player. rate only stops it, so this is where its resources are
        // released.
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Saves the score when leaving by back. onDestroy saves the same text again, which is
        // harmless because the value is identical.
        super.onBackPressed();
        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
    }

    /**
     * Handles a correct answer. The progress increase must happen here, before the caller's check
     * for 100. From 0, four correct answers give 25, 50, 75 and then 100, which triggers rate.
     */
    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress() + 25);
        // Each sound gets its own player, released by its completion listener, so repeated taps do
        // not pile up open players.
        MediaPlayer correct = MediaPlayer.create(this.getApplicationContext(),R.raw.correct);
        correct.start();
        correct.setOnCompletionListener(MediaPlayer::release);
        // A new target is drawn at random and may repeat the previous picture, since the draw does
        // not exclude the current index.
        int randomize = random.nextInt(level3.length);
        imageView.setBackgroundResource(level3[randomize]);
        imageView.setTag(level3[randomize]);
    }

    /**
     * Handles level completion. The displayed score is parsed, increased and written back: "3"
     * becomes "4". Integer.parseInt throws NumberFormatException if the text is not a whole
     * number.
     */
    private void rate() {
        String score = scoreOnGameB.getText().toString();
        int scoreValue = Integer.parseInt(score);
        scoreValue= scoreValue + 1;
        scoreOnGameB.setText("" + scoreValue);
        // Resets the bar so it no longer reads 100 while this screen is finishing.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Level3b.this , NextLevel.class);
        // The extra tells NextLevel which level was just finished.
        intent.putExtra("Level3b","Level3b");
        startActivity(intent);

        MediaPlayer levelUp = MediaPlayer.create(this.getApplicationContext(),R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        // Stops the background track before leaving so it does not overlap the level-up sound.
        // onDestroy releases it later.
        this.mediaPlayer.stop();
        // finish only requests closing, so the save below still runs right afterwards, before
        // onDestroy saves the same score once more.
        finish();

        SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("MyScoreB", scoreOnGameB.getText().toString());
        editor.apply();
    }

    /**
     * Handles a wrong answer. It shows the incorrect message and plays the wrong sound, and it
     * neither lowers the progress nor touches the timer.
     */
    private void wrong(){
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer wrong = MediaPlayer.create(this.getApplicationContext(),R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);
        // Draws a new target just as check does, so a wrong tap also moves on to another picture.
        int randomize = random.nextInt(level3.length);
        imageView.setBackgroundResource(level3[randomize]);
        imageView.setTag(level3[randomize]);
    }

    /**
     * recreate rebuilds the activity: the old instance's onDestroy saves the score and cancels the
     * timer, and the new instance starts with time at 20, a new countdown and a new target.
     */
    private void reload() {
        recreate();
        // This call acts on the current instance's bar right after the recreate request.
        progressBar.setProgress(0);
    }
}
