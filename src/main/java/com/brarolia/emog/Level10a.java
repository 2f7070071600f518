/*
 * Runs a timed picture-matching round: one of 58 drawables is shown at random in an image view,
 * and the player taps one of 58 handlers, each tied to one drawable, to name it. The shown
 * drawable's id is kept in the view's tag, so every handler compares its own id against that tag
 * and calls check on a match or wrong otherwise; both then pick the next random picture. Four
 * matches fill the progress bar to 100, which makes rate add one to the score, open the next
 * screen and finish. A 55 second countdown hides the choices when it ends, and the score label
 * text is saved to shared preferences on back, destroy and level-up and restored in onCreate.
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
 * All game state lives in this instance's fields and views, so a fresh instance, such as the one
 * recreate makes, starts again with time at 55 and a new timer, and only the saved score text
 * carries across.
 */
public class Level10a extends AppCompatActivity {

    /**
     * Pool of 58 drawable ids that onCreate, check and wrong draw from; valid indices are 0 to 57,
     * which is exactly the range random.nextInt(level10.length) returns. Each entry needs a
     * clickedIMG handler comparing against the same id, or that picture could never be matched.
     */
    int[] level10 = {R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3, R.drawable.aimg4, R.drawable.aimg5, R.drawable.aimg6, R.drawable.aimg7,
            R.drawable.aimg8, R.drawable.aimg9, R.drawable.aimg10, R.drawable.aimg11, R.drawable.aimg12, R.drawable.aimg13, R.drawable.aimg14, R.drawable.aimg15,
            R.drawable.aimg16, R.drawable.aimg17, R.drawable.aimg18, R.drawable.aimg19, R.drawable.aimg20, R.drawable.aimg21, R.drawable.aimg22, R.drawable.aimg23,
            R.drawable.aimg24, R.drawable.aimg25, R.drawable.aimg26, R.drawable.aimg27, R.drawable.aimg28, R.drawable.aimg29, R.drawable.aimg30, R.drawable.aimg31,
            R.drawable.aimg32, R.drawable.aimg33, R.drawable.aimg34, R.drawable.aimg35, R.drawable.aimg36, R.drawable.aimg37, R.drawable.aimg38, R.drawable.aimg39,
            R.drawable.aimg40, R.drawable.aimg41, R.drawable.aimg42, R.drawable.aimg43, R.drawable.aimg44, R.drawable.aimg45, R.drawable.aimg46, R.drawable.aimg47,
            R.drawable.aimg48, R.drawable.aimg49, R.drawable.aimg50, R.drawable.aimg51, R.drawable.aimg52, R.drawable.aimg53, R.drawable.aimg54, R.drawable.aimg55,
            R.drawable.aimg56, R.drawable.aimg57, R.drawable.aimg58};

    /**
     * Bound in onCreate; they stay null if the activity is started without the "Level A" extra.
     */
    public TextView correctText, incorrectText, pleaseTryAgainText, timerText, scoreOnGameA;
    public CountDownTimer Timer;
    /**
     * Seconds left as shown by onTick; it starts at 55 to match the 55000 ms timer, drops by one
     * per tick, and nothing resets it within an instance.
     */
    public int time = 55;
    public int savedProgress;
    public ProgressBar progressBar;
    /**
     * Shared by onCreate, check and wrong to pick picture indices; each pick is independent, so
     * the same picture can come up twice in a row.
     */
    public Random random;
    /**
     * Looping background track; onPause pauses it, onResume starts it again, and onDestroy
     * releases it.
     */
    MediaPlayer mediaPlayer;
    public ImageView retryLevel, imageView;
    /**
     * Hidden by onFinish when the time runs out.
     */
    public ScrollView hsv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Game setup happens only when the starting intent carries a non-null "Level A" string
        // extra; the value itself is never read. Without it the layout is shown but no view,
        // timer, player or Random is assigned.
        if (getIntent().getStringExtra("Level A") != null) {

            //Musics
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
            // Playback starts before looping is switched on; both calls act on the same prepared
            // player returned by create, so the track still loops.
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

            random = new Random();

            //INSTANCE
            int nextImg = random.nextInt(level10.length);

            // The picture is drawn as the background and its id stored as the tag; the tag is the
            // only record of which picture is on screen, and every clickedIMG handler reads it
            // back. For example, index 4 shows aimg5 and tags the view with R.drawable.aimg5, so
            // only clickedIMG5 counts as a match.
            imageView.setBackgroundResource(level10[nextImg]);
            imageView.setTag(level10[nextImg]);

            // "MyFileA" and "MyScoreA" must match the writes in onDestroy, onBackPressed and rate.
            SharedPreferences sharedPref = getSharedPreferences("MyFileA", MODE_PRIVATE);
            // A score is restored only if one was saved before; on a first run the label keeps
            // whatever text the layout gives it, and rate later parses that text as an integer.
            if (sharedPref.getString("MyScoreA", null)!= null) {
                String pref = sharedPref.getString("MyScoreA", "score a");
                scoreOnGameA.setText(pref);
            }

            //TIMER
            Timer = new CountDownTimer(55000, 1000) {
                @Override
                public void onTick(long l) {
                    // The value is shown before it is decremented, so the first tick shows 55, the
                    // next 54, and so on down.
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                @Override
                public void onFinish() {
                    // Ends the round without touching score or progress: the choices are hidden
                    // and the retry prompt and button appear, leaving the retry button to restart.
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }

            }.start();

            //END TIMER

        }
    }

    /**
     * The tag was stored as a boxed Integer by onCreate, check or wrong; toString and
     * Integer.valueOf turn it back into an int to compare with this handler's drawable id. A match
     * calls check, which adds 25 and already swaps in a new picture, so the progress test that
     * follows sees the bar after this answer: the fourth match, in a row or not, lifts it from 75
     * to 100 and calls rate. A mismatch goes to wrong, which leaves progress unchanged. The public
     * void signature with one View parameter is the form an XML onClick handler needs.
     */
    public void clickedIMG1(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg1){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Same pattern as clickedIMG1, for aimg2; the view argument is never read, so the verdict
     * depends only on the tag, not on which control was tapped.
     */
    public void clickedIMG2(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg2){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG3(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg3){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG4(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg4){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG5(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg5){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG6(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg6){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG7(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg7){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG8(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg8){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG9(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg9){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Handler for aimg10; the comparison uses the resource id value, not the image content, and
     * each R.drawable constant has its own id, so no two entries are confused.
     */
    public void clickedIMG10(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg10){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG11(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg11){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG12(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg12){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG13(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg13){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG14(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg14){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG15(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg15){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG16(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg16){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG17(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg17){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * When rate runs it finishes the activity; the handler does nothing after it returns, so no
     * further work is done on the closing screen.
     */
    public void clickedIMG18(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg18){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG19(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg19){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG20(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg20){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG21(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg21){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG22(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg22){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG23(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg23){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG24(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg24){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }

    }

    /**
     * Because rate runs only when the bar is exactly 100, the test relies on setProgress clamping
     * to the bar's maximum, so 75 plus 25 lands on 100; the bar's maximum must be at least 100 for
     * the test to pass.
     */
    public void clickedIMG25(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg25){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG26(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg26){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG27(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg27){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG28(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg28){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG29(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg29){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG30(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg30){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG31(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg31){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG32(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg32){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG33(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg33){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG34(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg34){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * A wrong tap has no cost in progress or score; the only limit on guessing is the running
     * countdown.
     */
    public void clickedIMG35(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg35){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG36(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg36){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG37(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg37){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG38(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg38){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG39(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg39){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG40(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg40){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG41(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg41){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG42(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg42){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG43(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg43){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG44(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg44){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG45(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg45){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG46(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg46){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG47(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg47){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG48(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg48){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG49(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg49){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * After a match the picture is already replaced inside check, so a quick second tap is judged
     * against the new picture, not the one the player just named.
     */
    public void clickedIMG50(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg50){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG51(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg51){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG52(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg52){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG53(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg53){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG54(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg54){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG55(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg55){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG56(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg56){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    public void clickedIMG57(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg57){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Handler for the last entry of level10, at index 57.
     */
    public void clickedIMG58(View view) {
        int src=Integer.valueOf(imageView.getTag().toString());

        if (src == R.drawable.aimg58){
            check();

            if (progressBar.getProgress() == 100){
                rate();
            }
        }else{
            wrong();
        }
    }

    /**
     * Tied to the retry button that onFinish reveals; the work is done in reload.
     */
    public void clickedRetry(View view){
        reload();
    }

    //SAVE
    @Override
    protected void onDestroy() {
        // Saves the score text under the same file and key as onBackPressed and rate, then stops
        // the countdown and frees the looping player; onDestroy follows finish, back and recreate
        // alike, so the score is written again after each of those paths.
        super.onDestroy();

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later onCreate in the same process reads the new score even before the disk write
        // completes.
        SharedPreferences.Editor editor = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
        // Cancelling stops onTick and onFinish from setting text or visibility on views of an
        // activity that is gone.
        Timer.cancel();
        // A released player can't be used again; onPause has already run by now and no later
        // callback of this instance touches it.
        mediaPlayer.release();
    }

    // BACK PRESSED
    @Override
    public void onBackPressed() {
        // super closes the activity, but the rest of this method still runs, storing the score
        // before onDestroy stores it once more.
        super.onBackPressed();

        SharedPreferences.Editor editor = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }

    /**
     * Shows the correct label, hides the incorrect one, adds 25 to the bar, plays a one-shot sound
     * and draws the next picture. For example, progress 50 becomes 75, and one more match reaches
     * 100.
     */
    private void check(){
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);
        progressBar.setProgress(progressBar.getProgress() + 25);

        // A new player is made for each answer and releases itself when its sound ends, so quick
        // answers can overlap their sounds without sharing one player.
        MediaPlayer correctSFX = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        correctSFX.start();
        correctSFX.setOnCompletionListener(MediaPlayer::release);

        //INSTANCE
        int nextImg = random.nextInt(level10.length);

        // Same pick as in onCreate; background and tag must change together, or the handlers would
        // judge the next tap against a picture no longer shown.
        imageView.setBackgroundResource(level10[nextImg]);
        imageView.setTag(level10[nextImg]);
    }
    /**
     * Parses the score label, adds one and writes it back, so "3" becomes "4"; the label must hold
     * a decimal integer, as Integer.parseInt throws NumberFormatException on any other text.
     */
    private void rate(){
        int scoreA = Integer.parseInt(scoreOnGameA.getText().toString()) + 1;
        scoreOnGameA.setText("" + scoreA);

        // Empties this instance's bar so the test in the handlers is not met again before the
        // screen closes.
        progressBar.setProgress(0);
        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();
        // Opens NextLevel with a "Level10a" string extra naming the level just cleared.
        Intent nextLevelClick = new Intent(Level10a.this, NextLevel.class);
        nextLevelClick.putExtra("Level10a", "Level10a");
        startActivity(nextLevelClick);

        //Music
        MediaPlayer levelup = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        levelup.start();
        levelup.setOnCompletionListener(MediaPlayer::release);

        // The background track is paused here and later released by onDestroy.
        mediaPlayer.pause();
        // finish only asks for the activity to close; this method keeps running, so the save below
        // still happens, and onDestroy saves the same text again.
        finish();

        //SAVE
        SharedPreferences.Editor editor = getSharedPreferences("MyFileA", MODE_PRIVATE).edit();
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }
    /**
     * Flips the labels the other way, plays a one-shot sound and draws the next picture; progress
     * and score are left as they are, so a wrong answer only costs time.
     */
    private void wrong(){
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        MediaPlayer incorrectSFX = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        incorrectSFX.start();
        incorrectSFX.setOnCompletionListener(MediaPlayer::release);

        //INSTANCE
        int nextImg = random.nextInt(level10.length);

        imageView.setBackgroundResource(level10[nextImg]);
        imageView.setTag(level10[nextImg]);
    }
    /**
     * recreate relaunches this activity with the same intent, so the new instance runs onCreate
     * again with the "Level A" extra, a fresh 55 second timer and time back at 55, while this
     * instance's onDestroy saves the score and stops its timer and music.
     */
    private void reload(){
        recreate();
        // Acts on this instance's bar, which belongs to the screen being replaced.
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The music pauses whenever the screen leaves the foreground.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the track is already playing, and start
        // leaves a playing player playing; after onPause it resumes the track from where it was
        // paused.
        mediaPlayer.start();
    }
}
