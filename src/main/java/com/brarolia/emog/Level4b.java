/*
 * Runs a 30-second matching round: a random picture from a fixed set of 19 drawables is shown in
 * the main image view, and the player taps the matching thumbnail in a scroll view. Each thumbnail
 * handler compares the main view's tag, which holds the shown drawable's resource id, with its own
 * drawable. A match goes through check(), which adds 25 progress and draws a new picture; a miss
 * goes through wrong(), which only draws a new picture. At 100 progress rate() raises the score,
 * saves it and opens NextLevel. If the timer runs out first, the thumbnails are hidden and a retry
 * button recreates the activity.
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

public class Level4b extends AppCompatActivity {
    //Variables for Timer
    public int time = 30;
    /**
     * Timer is kept in a field so onDestroy can cancel it; a CountDownTimer keeps firing its
     * callbacks until it finishes or is cancelled.
     */
    public CountDownTimer Timer;
    /**
     * hsv holds the thumbnails, and hiding it in onFinish is what stops any further answers once
     * time is up.
     */
    public ScrollView hsv;
    public TextView timerText;
    /**
     * retryLevel is made visible only by the timer's onFinish; tapping it goes through
     * clickedRetry to restart the level.
     */
    public ImageView retryLevel;
    //MediaPlayer
    MediaPlayer mediaPlayer;
    //ProgressBar
    public ProgressBar progressBar;
    /**
     * imageView is the prompt. Its background shows the current picture and its tag holds that
     * picture's resource id from level4. onCreate, check and wrong always set the two together, so
     * the click handlers can read the expected answer from the tag.
     */
    public ImageView imageView;
    /**
     * Created in onCreate and shared by check and wrong. nextInt(level4.length) yields 0 to 18, so
     * every draw is a valid index, and two draws in a row may pick the same picture.
     */
    public Random random;
    //Text to display score
    public TextView scoreOnGameB, correctText, incorrectText, pleaseTryAgainText;
    public int savedProgress;
    //Integer array to store image resources.
    int[] level4 = new int[]{
            R.drawable.bimg1, R.drawable.bimg2, R.drawable.bimg3, R.drawable.bimg4, R.drawable.bimg5,
            R.drawable.bimg6, R.drawable.bimg7, R.drawable.bimg8, R.drawable.bimg9, R.drawable.bimg10,
            R.drawable.bimg11, R.drawable.bimg12, R.drawable.bimg13, R.drawable.bimg14, R.drawable.bimg15,
            R.drawable.bimg16, R.drawable.bimg17, R.drawable.bimg18, R.drawable.bimg19,
    };


    /**
     * Everything here, including the music, views, first picture, saved score and timer, is set up
     * only when the launching intent carries a "Level B" string extra; without it the layout is
     * shown but none of these fields is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        if (getIntent().getStringExtra("Level B") != null) {

            //MediaPlayer
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tiertwo); //sets the background music.
            // The looped background track keeps playing until rate() stops it or onDestroy
            // releases it.
            mediaPlayer.start();//play music
            mediaPlayer.setLooping(true);

                //Textviews
                scoreOnGameB = findViewById(R.id.scoreOnGame);
                correctText = findViewById(R.id.correctText);
                incorrectText = findViewById(R.id.incorrectText);
                pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);

                //ImageViews
                retryLevel = findViewById(R.id.retryLevel);

            //Sets the timerText to the timer
            timerText = findViewById(R.id.timerText);

            //Sets the scroll view
            hsv = findViewById(R.id.hsv);

            //ImageView/ProgressBar
            imageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progressBar);

            //Find the image views
            ImageView img1 = findViewById(R.id.IMG1);
            ImageView img2 = findViewById(R.id.IMG2);
            ImageView img3 = findViewById(R.id.IMG3);
            ImageView img4 = findViewById(R.id.IMG4);
            ImageView img5 = findViewById(R.id.IMG5);
            ImageView img6 = findViewById(R.id.IMG6);
            ImageView img7 = findViewById(R.id.IMG7);
            ImageView img8 = findViewById(R.id.IMG8);
            ImageView img9 = findViewById(R.id.IMG9);
            ImageView img10 = findViewById(R.id.IMG10);

            ImageView img11 = findViewById(R.id.IMG11);
            ImageView img12 = findViewById(R.id.IMG12);
            ImageView img13 = findViewById(R.id.IMG13);
            ImageView img14 = findViewById(R.id.IMG14);
            ImageView img15 = findViewById(R.id.IMG15);
            ImageView img16 = findViewById(R.id.IMG16);
            ImageView img17 = findViewById(R.id.IMG17);
            ImageView img18 = findViewById(R.id.IMG18);
            ImageView img19 = findViewById(R.id.IMG19);
            ImageView img20 = findViewById(R.id.IMG20);

            ImageView img21 = findViewById(R.id.IMG21);
            ImageView img22 = findViewById(R.id.IMG22);
            ImageView img23 = findViewById(R.id.IMG23);
            ImageView img24 = findViewById(R.id.IMG24);
            ImageView img25 = findViewById(R.id.IMG25);
            ImageView img26 = findViewById(R.id.IMG26);
            ImageView img27 = findViewById(R.id.IMG27);
            ImageView img28 = findViewById(R.id.IMG28);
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

            random = new Random();

            //Set the first image to display at random
            int rand1 = random.nextInt(level4.length);
            // The first picture is chosen the same way as later ones. For example, rand1 = 4 shows
            // bimg5 and stores R.drawable.bimg5 as the tag, which only clickedIMG5 accepts.
            imageView.setBackgroundResource(level4[rand1]);
            imageView.setTag(level4[rand1]);

            //Declare share preferences.
            SharedPreferences share = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);

            // The saved score is restored only when the key exists, so the "score b" fallback is
            // never reached here. Otherwise the score view keeps the text the layout gives it, and
            // rate() later parses that text as an integer.
            if (share.getString("MyScoreB",null) != null){
                String value = share.getString("MyScoreB", "score b");
                scoreOnGameB.setText(value);
            }


            //Timer Countdown method for 30 seconds. Player cannot progress to the next levels, without getting the sufficient score to pass the levels.
            Timer = new CountDownTimer(30000, 1000) {
                // The shown countdown comes from the time field, not from millisUntilFinished. It
                // is displayed first and then decremented, so the first tick shows 30 and each
                // later tick shows one less.
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {
                    // After 30000 ms the thumbnail strip is hidden so no answer can be clicked,
                    // leaving retryLevel as the only way to play on; progress earned so far is not
                    // cleared here.
                    timerText.setText("Time Up!");

                    hsv.setVisibility(View.GONE);//sets invisible to All
                    pleaseTryAgainText.setVisibility(View.VISIBLE);//show, please try again text.
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

        //img1 - Setting the source images
            img1.setImageResource(R.drawable.bimg1);
            // Thumbnails 1 to 19 get the same drawables as level4 in the same order, so slot n
            // shows bimgn and clickedIMGn accepts only that drawable.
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
            // The layout has 58 thumbnail slots but this level uses only 19. Slots 20 to 58 are
            // set to GONE, which removes them from the layout instead of leaving blank space.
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
    //Clicked method for img1 - level4 array
    public void clickedIMG1(View view) {
        // Integer.valueOf on the tag's string gives back the resource id stored by setTag, and ==
        // unboxes it so the ids are compared by value. check() adds progress before the 100 test,
        // so the fourth correct answer (25, 50, 75, 100) triggers rate(). Wrong answers leave
        // progress unchanged.
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg1){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    /**
     * Same pattern as clickedIMG1, accepting only bimg2; the 19 handlers differ only in the
     * drawable they test for.
     */
    public void clickedIMG2(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg2){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG3(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg3){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG4(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg4){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }
    public void clickedIMG5(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg5){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG6(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg6){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG7(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg7){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG8(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg8){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG9(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg9){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG10(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg10){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG11(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg11){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG12(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg12){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG13(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg13){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG14(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg14){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG15(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg15){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG16(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg16){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG17(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg17){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    public void clickedIMG18(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg18){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    /**
     * Last handler, for bimg19; slots 20 to 58 have none because they are hidden for this level.
     */
    public void clickedIMG19(View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.bimg19){
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }
        //If the user gets incorrect homophones
        else {
            wrong();
        }
    }

    //If the quiz is failed, this button is clicked by the user to reload the level.
    public void clickedRetry(View view) {
        // recreate() in reload() builds a new instance of the activity, so onDestroy saves the
        // score, and onCreate starts a fresh timer with time back at 30, a new picture and the
        // music again.
        reload();
    }



    /**
     * Writes the score text back under "MyScoreB" so the next run of onCreate can restore it, then
     * stops the timer and frees the looping player.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        SharedPreferences shared1 = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = shared1.edit();
        edit1.putString("MyScoreB", scoreOnGameB.getText().toString());

        edit1.apply();
        // Cancelling here keeps onTick and onFinish from updating the views of this destroyed
        // instance.
        Timer.cancel();
        mediaPlayer.release();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity by default, and the score is saved here as
        // well; the onDestroy that follows stores the same text again.
        super.onBackPressed();
        SharedPreferences shared1 = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = shared1.edit();
        edit1.putString("MyScoreB", scoreOnGameB.getText().toString());

        edit1.apply();
    }

    //Private method for check()
    private void check(){
        // Marks the answer correct, raises progress by a fixed 25 and shows a new picture. It does
        // not test for completion itself, so each caller checks for 100 right after it returns.
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        // Four correct answers take progress from 0 through 25, 50 and 75 to 100; rate() then
        // resets it to 0.
        progressBar.setProgress(progressBar.getProgress() + 25);
        MediaPlayer correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correct.start();
        // Each sound gets its own short-lived MediaPlayer that releases itself when playback
        // completes, separate from the looping background player.
        correct.setOnCompletionListener(MediaPlayer::release);
        //Set image together with image resource
        int rand2 = random.nextInt(level4.length);
        imageView.setBackgroundResource(level4[rand2]);
        imageView.setTag(level4[rand2]);
    }

    //Private method for rate()
    private void rate(){
        // The score is kept only as the text of scoreOnGameB. It is parsed, raised by one and
        // written back, so "3" becomes "4". The text must hold a decimal integer, or parseInt
        // throws NumberFormatException.
        scoreOnGameB.setText("" + (Integer.parseInt(scoreOnGameB.getText().toString()) + 1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // NextLevel receives a "Level4b" extra that names the level just cleared.
        Intent intent = new Intent(this, NextLevel.class);
        intent.putExtra("Level4b", "Level4b");
        startActivity(intent);
        MediaPlayer levelUp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelUp.start();
        levelUp.setOnCompletionListener(MediaPlayer::release);
        // stop() halts the background music before finish(); the player itself is released later
        // in onDestroy.
        mediaPlayer.stop();
        // finish() only schedules teardown, so the preference write below still runs; onDestroy
        // later writes the same score text once more.
        this.finish();

        //Share save
        SharedPreferences shared1 = getSharedPreferences("MyFileB", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit1 = shared1.edit();
        edit1.putString("MyScoreB", scoreOnGameB.getText().toString());

        edit1.apply();
    }

    //Private method for wrong()
    private void wrong(){
        // A wrong answer shows the incorrect message and moves on to a new random picture, leaving
        // progress and score unchanged, so a miss only costs time.
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        wrong.start();
        wrong.setOnCompletionListener(MediaPlayer::release);
        //Set image together with image resource
        int rand3 = random.nextInt(level4.length);
        imageView.setBackgroundResource(level4[rand3]);
        imageView.setTag(level4[rand3]);
    }

    //Private method for reload()
    private void reload(){
        // recreate() sets up a new instance, so the reset on the next line acts on this instance's
        // bar, while the new instance gets its bar fresh from the layout.
        recreate();
        progressBar.setProgress( 0 );
    }
}
