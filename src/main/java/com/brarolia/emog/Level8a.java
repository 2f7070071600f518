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
 * Single-screen guessing level. A random image from level8 is shown, and the player taps the
 * matching choice before the 55 second timer runs out. Four correct taps fill the progress bar and
 * advance to NextLevel.
 */
public class Level8a extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView correctText,incorrectText,pleaseTryAgainText,timerText;
    public ScrollView hsv;
    public ImageView imageView,retryLevel;
    public CountDownTimer Timer;
    public Random random;
    public TextView scoreOnGameA;
    public int savedProgress;
    MediaPlayer mediaPlayer;
    /**
     * Pool of target images, in the same order as the clickedIMG1..clickedIMG46 handlers. Each
     * handler compares against the entry with its own number, so adding or removing an entry needs
     * a matching handler.
     */
    int level8 []={R.drawable.aimg1,R.drawable.aimg2,R.drawable.aimg3,R.drawable.aimg4,R.drawable.aimg5,R.drawable.aimg6,R.drawable.aimg7,R.drawable.aimg8
            ,R.drawable.aimg9,R.drawable.aimg10,R.drawable.aimg11,R.drawable.aimg12,R.drawable.aimg13,R.drawable.aimg14,R.drawable.aimg15,R.drawable.aimg16,
            R.drawable.aimg17,R.drawable.aimg18,R.drawable.aimg19,R.drawable.aimg20,R.drawable.aimg21,R.drawable.aimg22,R.drawable.aimg23,R.drawable.aimg24,
            R.drawable.aimg25,R.drawable.aimg26,R.drawable.aimg27,R.drawable.aimg28,R.drawable.aimg29,R.drawable.aimg30,R.drawable.aimg31,R.drawable.aimg32,
            R.drawable.aimg33,R.drawable.aimg34,R.drawable.aimg35,R.drawable.aimg36,R.drawable.aimg37,R.drawable.aimg38,R.drawable.aimg39,R.drawable.aimg40,
            R.drawable.aimg41,R.drawable.aimg42,R.drawable.aimg43,R.drawable.aimg44,R.drawable.aimg45,R.drawable.aimg46};
    /**
     * Seconds shown by the timer. It starts at 55 to match the 55000 ms countdown below.
     */
    public int time=55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        checkr();
    }

    //sets up the level only when the activity was started with the "Level A" extra
    private void checkr(){
        // Every view field is assigned only inside the branch below, so the click handlers and
        // onDestroy rely on the "Level A" extra having been present.
        final Intent intent = getIntent();
        String levelA = intent.getStringExtra("Level A");
        if (levelA != null) {
            // The background track loops until onPause or rate stops it.
            mediaPlayer= MediaPlayer.create(getApplicationContext(),R.raw.tierone);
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
            // IMG47 to IMG58 exist in the shared layout but have no target in level8, so they are
            // hidden below and cannot be tapped in this level.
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

            random = new Random();
            // nextInt(46) gives an index from 0 to 45, so every entry in level8 can be picked and
            // none is out of range.
            int randomnumbers = random.nextInt(level8.length); //random index into the level images
            imageView.setBackgroundResource(level8[randomnumbers]);
            // The tag carries the drawable id of the shown image. The click handlers read it back
            // to decide whether a tap is correct, so background and tag must always be set
            // together.
            imageView.setTag(level8[randomnumbers]);

            //retrieving level score from preference file
            SharedPreferences loadScoreA = getSharedPreferences("MyFileA", MODE_PRIVATE);
            // The score is only copied into the view when one was saved before. Otherwise the
            // layout's own text stays, so the "score a" default on the next line is never
            // returned.
            if (loadScoreA.getString("MyScoreA", null) != null) {
                String scoreA = loadScoreA.getString("MyScoreA", "score a");
                scoreOnGameA.setText(scoreA);
            }

            // 55000 ms with a 1000 ms interval gives about 55 ticks. The first tick runs right
            // after start, so the display shows 55, then 54, and so on, because time is
            // decremented after it is shown.
            Timer = new CountDownTimer(55000, 1000) {
                @Override
                public void onTick(long l) {
                    timerText.setText(String.valueOf(time));    //setting up timer which appears on top of the screen
                    time--;
                }
                @Override
                public void onFinish() {
                    // When time runs out, the choices are hidden and only the retry option
                    // remains. The shown image and the progress are left as they are.
                    timerText.setText("Time Up!");
                    // Hiding the scroll view removes every choice at once, so no further taps can
                    // reach the click handlers.
                    hsv.setVisibility(View.GONE);       //hides the scroll view that contains the images
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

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

    public void clickedIMG1 (View view) {
        // The tag is stored as an Integer, and converting it through its string gives back the
        // same drawable id. Each handler follows the same pattern, differing only in which aimg id
        // it accepts.
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg1){     //If the correct answer is selected, then the level updates
            check();
            // Progress is checked after check() has added 25. With the default maximum of 100, the
            // fourth correct answer in a row without a reset (0, 25, 50, 75, 100) triggers rate().
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG2 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg2){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG3 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg3){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG4 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg4){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG5 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg5){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG6 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg6){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG7 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg7){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG8 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg8){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG9 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg9){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG10 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg10){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG11 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg11){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG12 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg12){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG13 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg13){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG14 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg14){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG15 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg15){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG16 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg16){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG17 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg17){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG18 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg18){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG19 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg19){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG20 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg20){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG21 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg21){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG22 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg22){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG23 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg23){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG24 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg24){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG25 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg25){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG26 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg26){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG27 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg27){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG28 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg28){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG29 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg29){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG30 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg30){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG31 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg31){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG32 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg32){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG33 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg33){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG34 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg34){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG35 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg35){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG36 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg36){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG37 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg37){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG38 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg38){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG39 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg39){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG40 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg40){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG41 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg41){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG42 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg42){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG43 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg43){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG44 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg44){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG45 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg45){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    public void clickedIMG46 (View view) {
        if(Integer.valueOf(imageView.getTag().toString()) == R.drawable.aimg46){      //If the correct answer is selected, then the level updates
            check();
            if (progressBar.getProgress() == 100) {
                rate();
            }
        }else{
            wrong();
        }
    }
    /**
     * Restarts the level through reload(), which rebuilds the activity and therefore a new timer
     * and a new image.
     */
    public void clickedRetry(View view) {
        reload();
    }

    /**
     * Saves the displayed score text under "MyScoreA", so the next start of this level reads it
     * back in checkr.
     */
    @Override                               //saves the level score to the preference file when the activity is destroyed
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences saveScoreA = getSharedPreferences("MyFileA",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScoreA.edit();
        // The score is kept as text, not as an int, and rate() parses it back before adding one.
        editor.putString("MyScoreA",scoreOnGameA.getText().toString());
        editor.apply();
        Timer.cancel();
        mediaPlayer.release();
    }

    /**
     * Saves the same value as onDestroy, so the score is stored even before the activity is
     * destroyed.
     */
    @Override               // on back press the level score is also stored
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences saveScoreA = getSharedPreferences("MyFileA",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScoreA.edit();
        editor.putString("MyScoreA",scoreOnGameA.getText().toString());
        editor.apply();
    }

    /**
     * Handles a correct tap: shows the "correct" text, adds a quarter to the progress bar and
     * picks a new random target. The new target can repeat the previous image.
     */
    private void check(){                                                       //correct answer chosen
        correctText.setVisibility(View.VISIBLE);                          //correct text appears
        incorrectText.setVisibility(View.INVISIBLE);
        // Adds 25 per correct answer, so four correct answers reach 100. Wrong answers never lower
        // the value.
        progressBar.setProgress(progressBar.getProgress()+25);                //progress on the progressbar increases
        // A separate short-lived player is used for the effect sound, so the looping background
        // track keeps playing.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // The new image and its tag are taken from the same index, keeping the displayed image and
        // the accepted answer in step.
        int rand = random.nextInt(level8.length);
        imageView.setBackgroundResource(level8[rand]);
        imageView.setTag(level8[rand]);
    }

    /**
     * Handles reaching full progress: adds one to the stored score, resets the bar, opens
     * NextLevel and closes this level.
     */
    private void rate(){                                                       //if 100% progress is achieved, level up is shown to the user
        // The score text is parsed as an int and increased by one, for example "3" becomes "4".
        // This needs the score view to hold only digits.
        scoreOnGameA.setText(""+(Integer.parseInt(scoreOnGameA.getText().toString())+1));
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(),"Level Up!",Toast.LENGTH_LONG).show();
        Intent myIntent = new Intent(Level8a.this, NextLevel.class);
        // The "Level8a" extra tells NextLevel which level was just finished.
        myIntent.putExtra("Level8a", "Level8a");
        Level8a.this.startActivity(myIntent);
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // Stops the background loop before finishing, so it does not keep playing under NextLevel.
        mediaPlayer.pause();
        // finish() only schedules the activity to close. The statements after it still run, so the
        // save below happens.
        finish();

        //saving level score permanently in a preference file.
        SharedPreferences saveScoreA = getSharedPreferences("MyFileA",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveScoreA.edit();
        editor.putString("MyScoreA",scoreOnGameA.getText().toString());
        editor.apply();
    }

    /**
     * Handles a wrong tap: shows the "incorrect" text and moves on to a new random image. Progress
     * and the timer are left unchanged.
     */
    private void wrong(){                           //wrong answer chosen
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // The target changes even after a wrong tap, so the player cannot keep retrying the same
        // image.
        int rand = random.nextInt(level8.length);
        imageView.setBackgroundResource(level8[rand]);
        imageView.setTag(level8[rand]);
    }

    /**
     * recreate() rebuilds the activity, which runs onCreate again and restarts the timer, the
     * music and the image choice. The progress reset on the next line acts on the current
     * instance.
     */
    private void reload(){
        recreate();
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The looping track is paused whenever the activity leaves the foreground, including just
        // before a recreate or finish.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayer.start();
    }
}
