/*
 * Runs a timed picture-matching round. A random drawable from level9 is shown in imageView, and
 * its resource id is stored as the view's tag. Each clickedIMGn handler compares that tag with its
 * own image id. A match goes through check, which adds 25 to the progress bar and shows a new
 * random target. A miss goes through wrong, which shows a new target and leaves progress alone.
 * When progress reaches 100, rate adds one to the score, opens NextLevel and finishes this
 * activity, while the score label is loaded from and saved to the private preferences file MyFileA
 * under the key MyScoreA.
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
 * Keeps the game state in fields shared by all callbacks: imageView's tag is the current answer,
 * progressBar's value counts correct picks in steps of 25, and scoreOnGameA's text is the score
 * that gets saved.
 */
public class Level9a extends AppCompatActivity {

    /**
     * Created in onCreate and reused by check and wrong, so every later target is drawn from the
     * same generator.
     */
    public Random random;
    public ImageView imageView, retryLevel;
    public int savedProgress;
    /**
     * Started in onCreate and cancelled in onDestroy; a CountDownTimer keeps firing after its
     * activity is gone unless it is cancelled.
     */
    public CountDownTimer Timer;
    public TextView timerText, correctText, incorrectText, pleaseTryAgainText, scoreOnGameA;
    public ScrollView hsv;
    public ProgressBar progressBar;
    /**
     * Looping background track: created in onCreate, paused in onPause and rate, restarted in
     * onResume and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * The 52 possible targets, where entry i holds aimg(i+1), so clickedIMG1 matches index 0 and
     * clickedIMG52 matches index 51. The handlers compare against these same ids, so a new image
     * needs both an entry here and a matching handler.
     */
    int[] level9 = {
            R.drawable.aimg1, R.drawable.aimg2, R.drawable.aimg3,
            R.drawable.aimg4, R.drawable.aimg5, R.drawable.aimg6,
            R.drawable.aimg7, R.drawable.aimg8, R.drawable.aimg9,
            R.drawable.aimg10, R.drawable.aimg11, R.drawable.aimg12,
            R.drawable.aimg13, R.drawable.aimg14, R.drawable.aimg15,
            R.drawable.aimg16, R.drawable.aimg17, R.drawable.aimg18,
            R.drawable.aimg19, R.drawable.aimg20, R.drawable.aimg21,
            R.drawable.aimg22, R.drawable.aimg23, R.drawable.aimg24,
            R.drawable.aimg25, R.drawable.aimg26, R.drawable.aimg27,
            R.drawable.aimg28, R.drawable.aimg29, R.drawable.aimg30,
            R.drawable.aimg31, R.drawable.aimg32, R.drawable.aimg33,
            R.drawable.aimg34, R.drawable.aimg35, R.drawable.aimg36,
            R.drawable.aimg37, R.drawable.aimg38, R.drawable.aimg39,
            R.drawable.aimg40, R.drawable.aimg41, R.drawable.aimg42,
            R.drawable.aimg43, R.drawable.aimg44, R.drawable.aimg45,
            R.drawable.aimg46, R.drawable.aimg47, R.drawable.aimg48,
            R.drawable.aimg49, R.drawable.aimg50, R.drawable.aimg51,
            R.drawable.aimg52
    };

    /**
     * Counter shown by onTick, kept apart from millisUntilFinished; it is never reset in place,
     * and a retry gets a fresh value because recreate() builds a new instance.
     */
    public int time = 55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Views, music, target and timer are set up only when the launching intent carries a
        // non-null "Level A" string extra; the extra's value itself is not used.
        if(getIntent().getStringExtra("Level A") != null) {
            // Built from the application context and kept in a field so that onPause, onResume,
            // rate and onDestroy can all reach the same player.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tierone);
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            // Each view is looked up once and kept in a field for check, wrong, rate, the timer
            // callbacks and the lifecycle methods.
            correctText = findViewById(R.id.correctText);
            incorrectText = findViewById(R.id.incorrectText);
            pleaseTryAgainText = findViewById(R.id.pleaseTryAgainText);
            retryLevel = findViewById(R.id.retryLevel);
            timerText = findViewById(R.id.timerText);
            hsv = findViewById(R.id.hsv);
            imageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progressBar);
            scoreOnGameA = findViewById(R.id.scoreOnGame);

            // Six extra image views from the shared layout; they are hidden at the end of onCreate
            // because level9 and the click handlers cover only 52 images.
            ImageView IMG53 = findViewById(R.id.IMG53);
            ImageView IMG54 = findViewById(R.id.IMG54);
            ImageView IMG55 = findViewById(R.id.IMG55);
            ImageView IMG56 = findViewById(R.id.IMG56);
            ImageView IMG57 = findViewById(R.id.IMG57);
            ImageView IMG58 = findViewById(R.id.IMG58);
            random = new Random();
            // nextInt(52) returns 0 to 51, so any entry of level9 can be the first target.
            int randomIndex = random.nextInt(level9.length);
            imageView.setBackgroundResource(level9[randomIndex]);
            // The tag holds the same resource id as the background, autoboxed to Integer; the
            // handlers read the answer back from it instead of inspecting the drawable.
            imageView.setTag(level9[randomIndex]);

            // Loads the score written by onDestroy, onBackPressed or rate; with no saved value the
            // label keeps the text it has from the layout.
            SharedPreferences settings = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
            if(settings.getString("MyScoreA", null) != null) {
                // The fallback "score a" is not returned here, because the check above already
                // showed the key holds a string.
                String score = settings.getString("MyScoreA", "score a");
                scoreOnGameA.setText(score);
            }

            // The countdown runs 55 seconds with a tick each second; time starts at 55 and drops
            // once per tick, so the label shows 55, 54, ... until onFinish replaces it with "Time
            // Up!". onDestroy cancels the timer after a win or a retry.
            Timer = new CountDownTimer(55000, 1000) {
                public void onTick(long millisUntilFinished) {
                    timerText.setText(String.valueOf(time));
                    time--;
                }

                // When time runs out, hsv is hidden and the try-again text and retry image appear;
                // the current target and progress are left as they were until clickedRetry starts
                // over.
                public void onFinish() {
                    timerText.setText("Time Up!");
                    hsv.setVisibility(View.GONE);
                    pleaseTryAgainText.setVisibility(View.VISIBLE);
                    retryLevel.setVisibility(View.VISIBLE);
                }
            }.start();

            IMG53.setVisibility(View.GONE);
            IMG54.setVisibility(View.GONE);
            IMG55.setVisibility(View.GONE);
            IMG56.setVisibility(View.GONE);
            IMG57.setVisibility(View.GONE);
            IMG58.setVisibility(View.GONE);
        }
    }

    /**
     * Handler for the first picture. It takes the clicked view only to fit the View-argument
     * handler form and never uses it, and every clickedIMGn repeats this body with aimg n as the
     * only difference.
     */
    public void clickedIMG1(View view) {
        // The Integer tag set in onCreate, check or wrong prints as its decimal digits, and
        // valueOf parses those back into the same resource id.
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg1) {
            //correct
            check();

            // An exact test is enough here, since the code shown only changes progress by +25 in
            // check or by resetting it to 0, so from 0 it lands on 100 instead of passing it.
            if(progressBar.getProgress() == 100) {
                //win
                rate();
            }
        } else {
            //wrong
            wrong();
        }
    }

    /**
     * Same as clickedIMG1, matching aimg2 at level9 index 1.
     */
    public void clickedIMG2(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg2) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
                rate();
            }
        } else {
            //wrong
            wrong();
        }
    }

    public void clickedIMG3(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg3) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
                rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG4(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg4) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong

           wrong();
        }
    }

    public void clickedIMG5(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg5) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
               rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG6(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg6) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong

           wrong();
        }
    }

    public void clickedIMG7(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg7) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG8(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg8) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG9(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg9) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG10(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg10) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG11(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg11) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG12(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg12) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
          rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG13(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg13) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong
           wrong();
        }
    }

    public void clickedIMG14(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg14) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
          rate();
            }
        } else {
            //wrong
       wrong();
        }
    }

    public void clickedIMG15(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg15) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
         rate();
            }
        } else {
            //wrong
        wrong();
        }
    }

    public void clickedIMG16(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg16) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
        rate();
            }
        } else {
            //wrong
      wrong();
        }
    }

    public void clickedIMG17(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg17) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
      rate();
            }
        } else {
            //wrong
     wrong();
        }
    }

    public void clickedIMG18(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg18) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
     wrong();
        }
    }

    public void clickedIMG19(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg19) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
        rate();
            }
        } else {
            //wrong
        wrong();
        }
    }

    /**
     * Same pattern, matching aimg20 at level9 index 19.
     */
    public void clickedIMG20(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg20) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
          rate();
            }
        } else {
            //wrong
       wrong();
        }
    }

    public void clickedIMG21(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg21) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
       wrong();
        }
    }

    public void clickedIMG22(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg22) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong
     wrong();
        }
    }

    public void clickedIMG23(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg23) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
         rate();
            }
        } else {
            //wrong
    wrong();
        }
    }

    public void clickedIMG24(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg24) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
            rate();
            }
        } else {
            //wrong
       wrong();
        }
    }

    public void clickedIMG25(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg25) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
    wrong();
        }
    }

    public void clickedIMG26(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg26) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
          rate();
            }
        } else {
            //wrong
    wrong();
        }
    }

    public void clickedIMG27(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg27) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
        rate();
            }
        } else {
            //wrong
         wrong();
        }
    }

    public void clickedIMG28(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg28) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
 rate();
            }
        } else {
            //wrong
        wrong();
        }
    }

    public void clickedIMG29(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg29) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
rate();
            }
        } else {
            //wrong
     wrong();
        }
    }

    public void clickedIMG30(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg30) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
 rate();
            }
        } else {
            //wrong
   wrong();
        }
    }

    public void clickedIMG31(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg31) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
  rate();
            }
        } else {
            //wrong
    wrong();
        }
    }

    public void clickedIMG32(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg32) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
rate();
            }
        } else {
            //wrong
    wrong();
        }
    }

    public void clickedIMG33(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg33) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
    rate();
            }
        } else {
            //wrong
 wrong();
        }
    }

    public void clickedIMG34(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg34) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
     rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    public void clickedIMG35(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg35) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
       rate();
            }
        } else {
            //wrong
 wrong();
        }
    }

    public void clickedIMG36(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg36) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    /**
     * Same pattern, matching aimg37 at level9 index 36.
     */
    public void clickedIMG37(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg37) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
 wrong();
        }
    }

    public void clickedIMG38(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg38) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
           rate();
            }
        } else {
            //wrong
  wrong();
        }
    }

    public void clickedIMG39(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg39) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
 rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    public void clickedIMG40(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg40) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
       rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    public void clickedIMG41(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg41) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
      rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    public void clickedIMG42(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg42) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
rate();
            }
        } else {
            //wrong
        wrong();
        }
    }

    public void clickedIMG43(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg43) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
         rate();
            }
        } else {
            //wrong
 wrong();
        }
    }

    public void clickedIMG44(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg44) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
        rate();
            }
        } else {
            //wrong
        wrong();
        }
    }

    public void clickedIMG45(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg45) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
         rate();
            }
        } else {
            //wrong
  wrong();
        }
    }

    public void clickedIMG46(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg46) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
      rate();
            }
        } else {
            //wrong
 wrong();
        }
    }

    public void clickedIMG47(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg47) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
 rate();
            }
        } else {

            //wrong
          wrong();
        }

    }

    public void clickedIMG48(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg48) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
rate();
            }
        } else {
            //wrong
   wrong();
        }
    }

    public void clickedIMG49(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg49) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
    rate();
            }
        } else {
            //wrong
wrong();
        }
    }

    public void clickedIMG50(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg50) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
 rate();
            }
        } else {
            //wrong
   wrong();
        }
    }

    public void clickedIMG51(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg51) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
   rate();
            }
        } else {
            //wrong
  wrong();
        }
    }

    /**
     * Last handler, matching aimg52 at level9 index 51, the highest index nextInt(level9.length)
     * can return.
     */
    public void clickedIMG52(View view) {
        int tag = Integer.valueOf(imageView.getTag().toString());
        if(tag == R.drawable.aimg52) {
            //correct
            check();

            if(progressBar.getProgress() == 100) {
                //win
          rate();
            }
        } else {
            //wrong
          wrong();
        }
    }

    /**
     * Handler for the retry image shown by onFinish; the view argument is unused and all the work
     * happens in reload.
     */
    public void clickedRetry(View view) {
        reload();

    }

    @Override
    protected void onDestroy() {
        // Runs after finish() in rate, after recreate() in reload and whenever the system destroys
        // the activity, so saving the score, cancelling the timer and releasing the track happen
        // on each of those paths.
        super.onDestroy();

        SharedPreferences settings = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Saves whatever the label shows, so a win already recorded by rate is written again with
        // the same value.
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());

        // apply() updates the shared in-memory preferences at once and writes to disk in the
        // background, so the next onCreate already reads the new score.
        editor.apply();
        // Stops pending ticks so onTick and onFinish don't change views of a destroyed activity.
        Timer.cancel();
        // A released player can't be started again; a recreated activity builds its own player in
        // onCreate.
        mediaPlayer.release();


    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the score is saved here as well as
        // in the onDestroy that follows.
        super.onBackPressed();

        SharedPreferences settings = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("MyScoreA", scoreOnGameA.getText().toString());
        editor.apply();
    }

    /**
     * Handles a correct pick; every clickedIMGn calls it before its own win test.
     */
    private void check() {
        correctText.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.INVISIBLE);

        // Adds 25 per correct pick, so from 0 the bar reads 25, 50, 75 and then 100 after four
        // picks.
        progressBar.setProgress(progressBar.getProgress() + 25);

        // A separate short player, so the looping track keeps going underneath; it releases itself
        // when playback completes, so no field has to hold it.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);

        // The new target can repeat the old one, since each draw is independent over all 52
        // entries.
        int randomIndex = random.nextInt(level9.length);
        imageView.setBackgroundResource(level9[randomIndex]);
        imageView.setTag(level9[randomIndex]);
    }

    /**
     * Handles a win: raises and saves the score, starts NextLevel and closes this level.
     */
    private void rate() {
        // The label must hold a decimal integer, or parseInt throws NumberFormatException; for
        // example "7" becomes 8 and is shown as "8".
        int currentScore = Integer.parseInt(scoreOnGameA.getText().toString());
        currentScore++;
        // Concatenating with "" turns the number back into label text.
        scoreOnGameA.setText("" + currentScore);
        progressBar.setProgress(0);

        Toast.makeText(getApplicationContext(), "Level Up!", Toast.LENGTH_LONG).show();

        // NextLevel receives a "Level9a" string extra whose value equals its key.
        Intent intent = new Intent(Level9a.this, NextLevel.class);
        intent.putExtra("Level9a", "Level9a");
        startActivity(intent);

        // Created from the application context and released on completion, so this player does not
        // depend on the activity that finish() below closes.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.levelup);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // Only pauses the background track here; onDestroy releases it once the activity is torn
        // down.
        mediaPlayer.pause();

        // finish() only schedules destruction, so the save below still runs, and onDestroy comes
        // later.
        finish();

        SharedPreferences settings = getSharedPreferences("MyFileA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writes the raised score at once instead of waiting for onDestroy.
        editor.putString("MyScoreA", scoreOnGameA.getText().toString());

        editor.apply();

    }

    /**
     * Handles a wrong pick with the same message, sound and new-target steps as check, but leaves
     * the progress bar unchanged.
     */
    private void wrong() {
        incorrectText.setVisibility(View.VISIBLE);
        correctText.setVisibility(View.INVISIBLE);

        // Like the correct-answer sound, this player releases itself when it finishes.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);

        // A miss also replaces the target, so the player can't retry the same picture; the draw is
        // uniform over all 52 entries and may repeat.
        int randomIndex = random.nextInt(level9.length);
        imageView.setBackgroundResource(level9[randomIndex]);
        imageView.setTag(level9[randomIndex]);
    }

    /**
     * Called only from clickedRetry.
     */
    private void reload() {
        // recreate() builds a fresh activity, and with it a new timer, target image and music; the
        // old timer is cancelled in onDestroy.
        recreate();
        progressBar.setProgress(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The track is paused on every pause and onResume starts it again.
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start() is called on a track that is already
        // playing and it simply keeps playing.
        mediaPlayer.start();
    }
}
