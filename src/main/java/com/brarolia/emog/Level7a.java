/*
 * Runs one timed round of an image-matching game: a random picture from a fixed set of forty is
 * shown, and the player taps the matching choice before a fifty-second countdown ends. Each
 * correct tap adds a quarter to the progress bar and draws a new picture, while a wrong tap draws
 * a new picture without moving the bar. At a full bar the stored score goes up by one, the next
 * screen opens and this one closes. The score is kept as text in private preferences, read in
 * onCreate and written on the way out, while one looping background track follows the pause and
 * resume calls.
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
 * Field state is shared by every handler: imageView's tag holds the current answer, progressBar
 * counts correct taps, and scoreOnGameA holds the persisted score as text.
 */
public class Level7a extends AppCompatActivity {

    /**
     * Looping background track, created and started only in onCreate's "Level A" branch, then
     * paused and restarted by the lifecycle methods and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Each tap makes one of correctText and incorrectText visible and the other invisible;
     * timerText shows the countdown, and scoreOnGameA carries the score that rate() parses and the
     * preferences store.
     */
    public TextView correctText,
            incorrectText,
            timerText,
            scoreOnGameA,
            pleaseTryAgainText;
    /**
     * imageView shows the picture to match and carries its drawable id as its tag; retryLevel
     * appears once time runs out.
     */
    public ImageView imageView,
            retryLevel;
    /**
     * Counts correct taps in steps of 25, and reaching exactly 100 triggers rate().
     */
    public ProgressBar progressBar;
    public int savedProgress;
    /**
     * Hidden when the countdown finishes.
     */
    public ScrollView hsv;
    /**
     * Created in onCreate and reused by check() and wrong() to pick each next picture.
     */
    public Random random;

    /**
     * The forty pictures that can be asked for; each of clickedIMG1 to clickedIMG40 compares
     * against one entry by drawable id, not by array index.
     */
    int [] level7 = new int[]{
            R.drawable.aimg1,
            R.drawable.aimg2,
            R.drawable.aimg3,
            R.drawable.aimg4,
            R.drawable.aimg5,
            R.drawable.aimg6,
            R.drawable.aimg7,
            R.drawable.aimg8,
            R.drawable.aimg9,
            R.drawable.aimg10,
            R.drawable.aimg11,
            R.drawable.aimg12,
            R.drawable.aimg13,
            R.drawable.aimg14,
            R.drawable.aimg15,
            R.drawable.aimg16,
            R.drawable.aimg17,
            R.drawable.aimg18,
            R.drawable.aimg19,
            R.drawable.aimg20,
            R.drawable.aimg21,
            R.drawable.aimg22,
            R.drawable.aimg23,
            R.drawable.aimg24,
            R.drawable.aimg25,
            R.drawable.aimg26,
            R.drawable.aimg27,
            R.drawable.aimg28,
            R.drawable.aimg29,
            R.drawable.aimg30,
            R.drawable.aimg31,
            R.drawable.aimg32,
            R.drawable.aimg33,
            R.drawable.aimg34,
            R.drawable.aimg35,
            R.drawable.aimg36,
            R.drawable.aimg37,
            R.drawable.aimg38,
            R.drawable.aimg39,
            R.drawable.aimg40
    };

    /**
     * Started once in onCreate and cancelled in onDestroy; only recreating the activity starts a
     * new one.
     */
    public CountDownTimer Timer;
    /**
     * Seconds shown by the next tick: onTick shows this value and then decrements it, so the
     * display runs 50, 49 and so on down. A recreated instance starts again at 50.
     */
    public int time = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

       // All setup sits behind the "Level A" extra, so without it the views, timer and players
       // stay unset.
       if(getIntent().getStringExtra("Level A") != null){

            // The track starts before looping is switched on, and setLooping still applies to the
            // track that is already playing.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
            mediaPlayer.start();
            mediaPlayer.setLooping(true); //Loop!

            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);
            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv);
            imageView = findViewById(R.id.imageView);

            progressBar = findViewById(R.id.progressBar);
           scoreOnGameA = findViewById(R.id.scoreOnGame);

            // IMG41 to IMG58 are hidden below.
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
            // nextInt(40) gives an index from 0 to 39, so every entry of level7 can come up; for
            // example c = 6 shows aimg7, and only clickedIMG7 then counts as correct.
            int c = random.nextInt(level7.length);
            imageView.setBackgroundResource(level7[c]);
            // The click handlers read this tag back, so the background and the tag must always be
            // set together or a tap would be judged against a picture other than the one shown.
            imageView.setTag(level7[c]);

           // The score lives in preferences file "MyFileA" under key "MyScoreA" as a string, the
           // same pair that onDestroy, onBackPressed and rate() write.
           SharedPreferences prefs = getSharedPreferences("MyFileA", MODE_PRIVATE);
           String restoredText = prefs.getString("MyScoreA", null);
           if (restoredText != null) {
             // The first read was non-null, so this second read returns the same stored string and
             // its default is not used; with nothing saved, the label keeps its layout text.
             String savedScore = prefs.getString("MyScoreA", "score a");
             scoreOnGameA.setText(savedScore);//load the data
           }

           // Fifty seconds in total with a tick about once a second, each tick writing the current
           // time value to timerText.
           Timer = new CountDownTimer(50000, 1000){
                @Override
                public void onTick(long millisUntilFinished) {

                    timerText.setText(String.valueOf(time));
                    time--;

                }

                @Override
                public void onFinish() {

                    // When time runs out the hsv view is hidden and the retry prompt and button
                    // appear; clickedRetry then rebuilds the screen.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();


            // The layout has image views up to IMG58 but level7 holds forty pictures, so 41 to 58
            // are set to GONE, which also removes the space they would take.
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
         * Tap handler with the public void(View) shape that an android:onClick attribute needs. It
         * reads the answer id back from imageView's tag: the tag is an Integer, so toString and
         * then Integer.valueOf recover the same number. A match calls check(), and if the bar then
         * stands at 100 it calls rate(); any other tap calls wrong(). clickedIMG2 to clickedIMG40
         * repeat this against aimg2 to aimg40.
         */
        public void clickedIMG1(View view){

            int tagNumber = Integer.valueOf(imageView.getTag().toString());

            if (tagNumber == R.drawable.aimg1) {
                check();
                // check() has already added 25 and drawn the next picture, so this sees the new
                // total; starting from 0, four correct taps give 25, 50, 75, 100 and the fourth
                // fires here.
                if (progressBar.getProgress() == 100) {
                    rate();
                }
            } else {
                // A wrong tap leaves the bar where it is, so progress only rises until rate()
                // resets it.
                wrong();
            }
        }

    /**
     * Same match test as clickedIMG1, here against aimg2.
     */
    public void clickedIMG2(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg2){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG3(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg3){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }
    }

    public void clickedIMG4(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg4){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG5(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg5){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG6(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg6){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG7(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg7){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG8(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg8){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG9(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg9){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG10(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg10){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG11(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg11){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG12(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg12){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG13(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg13){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG14(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg14){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG15(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg15){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG16(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg16){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG17(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg17){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG18(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg18){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG19(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg19){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG20(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg20){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG21(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg21){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG22(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg22){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG23(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg23){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG24(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg24){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG25(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg25){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG26(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg26){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG27(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg27){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG28(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg28){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG29(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg29){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG30(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg30){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG31(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg31){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG32(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg32){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG33(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg33){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG34(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg34){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG35(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg35){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG36(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg36){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG37(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg37){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG38(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg38){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    public void clickedIMG39(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg39){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }
    /**
     * Last handler of the forty; each matches exactly one entry of level7, so while a given
     * picture is shown, only one handler counts as correct.
     */
    public void clickedIMG40(View view){

        int tagNumber = Integer.valueOf(imageView.getTag().toString());

        if(tagNumber == R.drawable.aimg40){

            check();

            if(progressBar.getProgress() == 100){
                rate();
            }
        }
        else{
            wrong();
        }

    }

        /**
         * Reached after the timer ends; reload() rebuilds the whole activity, so a fresh round
         * starts with a new timer and time back at 50.
         */
        public void clickedRetry(View view) {

            reload();

        }

   /**
    * Saves the score label so the next creation reads it back, then stops the countdown and frees
    * the background player.
    */
   @Override
   protected void onDestroy() {

     super.onDestroy();
     SharedPreferences.Editor e = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
         e.putString("MyScoreA", scoreOnGameA.getText().toString());
         e.apply();
         // Cancelling stops further onTick and onFinish calls after the screen is gone.
         Timer.cancel();
         mediaPlayer.release();
       }

   /**
    * super runs first and the score is then saved; if the screen closes, onDestroy writes the same
    * value again.
    */
   @Override
   public void onBackPressed(){

     super.onBackPressed();

     SharedPreferences.Editor e = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
     e.putString("MyScoreA", scoreOnGameA.getText().toString());
     e.apply();

           }

     /**
      * Marks a correct answer: swaps the labels, adds 25 to the bar, plays a short sound and shows
      * a new random picture. The caller reads the bar afterwards, so the add must happen here
      * before it returns.
      */
     private void check(){

         correctText.setVisibility(View.VISIBLE);
         incorrectText.setVisibility(View.INVISIBLE);

         // The handlers test for progress == 100, so with steps of 25 from 0 the bar reaches 100
         // exactly on the fourth correct tap.
         progressBar.setProgress((progressBar.getProgress()+25));

         // A new local player is created for every correct tap and released when done. It is apart
         // from the looping mediaPlayer field.
         MediaPlayer correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
         correctSound.start();
         // Releasing on completion frees each short-lived player, since no field keeps a reference
         // to it.
         correctSound.setOnCompletionListener(MediaPlayer::release);

         // The new pick does not depend on the old one, so the same picture can come up twice in a
         // row.
         int c = random.nextInt(level7.length);
         imageView.setBackgroundResource(level7[c]);
         imageView.setTag(level7[c]);

     }

     /**
      * Runs when the bar is full: raises the score, resets the bar, opens NextLevel with the
      * "Level7a" extra, closes this screen and saves the new score.
      */
     private void rate(){

         // The label must hold a plain integer, as parseInt throws otherwise; for example "3"
         // becomes 4 and is shown as "4".
         int i = Integer.parseInt(scoreOnGameA.getText().toString()) + 1;
         scoreOnGameA.setText("" + i);

         // Back to 0 so the four-tap count starts over.
         progressBar.setProgress(0);
         Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();

         Intent intent = new Intent(Level7a.this, NextLevel.class);
         intent.putExtra("Level7a", "Level7a");
         // The extra carries key and value "Level7a" for NextLevel.
         startActivity(intent);

         MediaPlayer levelUpSound = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
         levelUpSound.start();
         levelUpSound.setOnCompletionListener(MediaPlayer::release);

         // stop the looping background music
         mediaPlayer.pause();
         // finish() only schedules the close and does not return from this method, so the save
         // below still runs.
         finish();

         SharedPreferences.Editor e = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
         e.putString("MyScoreA", scoreOnGameA.getText().toString());
         e.apply();
     }

     /**
      * Marks a wrong answer: swaps the labels, plays the wrong sound and draws a new picture,
      * leaving progress and score unchanged.
      */
     private void wrong(){

         incorrectText.setVisibility(View.VISIBLE);
         correctText.setVisibility(View.INVISIBLE);

         // A local player is created per wrong tap, the same way as in check(), and it is
         // also apart from the field.
         MediaPlayer wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
         wrongSound.start();
         wrongSound.setOnCompletionListener(MediaPlayer::release);

         // The picture changes on a wrong tap too, so the player cannot simply try again on the
         // same picture.
         int c = random.nextInt(level7.length);
         imageView.setBackgroundResource(level7[c]);
         imageView.setTag(level7[c]);
     }

     /**
      * recreate() relaunches this activity with the same intent, so the "Level A" extra is still
      * present and onCreate runs the full setup again, including reading the saved score.
      */
     private void reload() {
         recreate();
         progressBar.setProgress(0);
     }

    @Override
    protected void onPause(){
        super.onPause();
        // This pauses the background track whenever the screen is paused. It needs mediaPlayer set,
        // which happens only when the "Level A" extra was present.
        mediaPlayer.pause();
    }

    /**
     * Restarts the background track after onPause; this also runs right after onCreate, when the
     * track is already playing and start() keeps it playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }
}
