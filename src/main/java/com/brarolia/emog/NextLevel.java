/*
 * Shows the popup between levels for two level tracks, a and b, and starts the next level when its
 * button is tapped. The launching intent carries a string extra whose key names a level, such as
 * Level3a. Only whether that key is present is checked, never its value. onCreate sizes the
 * window, then uses the key to set the level number and fill up to six preview images.
 * clickedNextLevel uses the same key to start the following level activity and finish this one. On
 * each track's last key the popup shows a score read from SharedPreferences instead, and Settings
 * can erase that score.
 */
package com.brarolia.emog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class NextLevel extends Activity {

    /**
     * Both views are bound in onCreate. levelNumberText shows the number of the level the button
     * will start, or the saved score on each track's last popup.
     */
    public TextView scoreOnGame, levelNumberText;

    /**
     * Binds the views, resizes the window, then tests every level key in turn. The tests are
     * separate ifs, not an else-if chain, so one key means exactly one block applies. With no
     * known key, the layout's own text and images stay as they are.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_level);

        scoreOnGame = findViewById(R.id.scoreOnGame);
        levelNumberText = findViewById(R.id.levelNumberText);
        // The six preview slots: each level block sets images on the slots it uses and hides the
        // rest. A slot a block does not touch keeps its layout state.
        ImageView new1 = findViewById(R.id.newEmoji1);
        ImageView new2 = findViewById(R.id.newEmoji2);
        ImageView new3 = findViewById(R.id.newEmoji3);
        ImageView new4 = findViewById(R.id.newEmoji4);
        ImageView new5 = findViewById(R.id.newEmoji5);
        ImageView new6 = findViewById(R.id.newEmoji6);

        //Customize Next Level Popup Window
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display size in pixels so the window can be sized as a fraction of it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Makes the window 80% of the display width and 70% of its height. On a 1080 by 1920
        // display that is 864 by 1344 pixels, and the int casts drop any fraction.
        getWindow().setLayout((int) (width * .8), (int) (height * .7));

        // Centres the window and shifts it 20 pixels vertically. With centre gravity, x and y act
        // as offsets from the centre rather than absolute positions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = -20;

        // Edits to params reach the window only once they are passed back here.
        getWindow().setAttributes(params);

        //Customize Level Popups
        if (getIntent().getStringExtra("Level0a") != null){
            levelNumberText.setText("1");
            new1.setImageResource(R.drawable.aimg4);
            new2.setImageResource(R.drawable.aimg5);
            new3.setImageResource(R.drawable.aimg6);
            new4.setImageResource(R.drawable.aimg7);
            new5.setImageResource(R.drawable.aimg8);
            new6.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("Level1a") != null){
            levelNumberText.setText("2");
            new1.setImageResource(R.drawable.aimg9);
            new2.setImageResource(R.drawable.aimg10);
            new3.setImageResource(R.drawable.aimg11);
            new4.setImageResource(R.drawable.aimg12);
            new5.setImageResource(R.drawable.aimg13);
            new6.setImageResource(R.drawable.aimg14);
        }
        // Level 3 of track a shows only four images, so slots five and six are both removed.
        if (getIntent().getStringExtra("Level2a") != null){
            levelNumberText.setText("3");
            new1.setImageResource(R.drawable.aimg15);
            new2.setImageResource(R.drawable.aimg16);
            new3.setImageResource(R.drawable.aimg17);
            new4.setImageResource(R.drawable.aimg18);
            new5.setVisibility(View.GONE);
            new6.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("Level3a") != null){
            levelNumberText.setText("4");
            new1.setImageResource(R.drawable.aimg19);
            new2.setImageResource(R.drawable.aimg20);
            new3.setImageResource(R.drawable.aimg21);
            new4.setImageResource(R.drawable.aimg22);
            new5.setImageResource(R.drawable.aimg23);
            new6.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("Level4a") != null){
            levelNumberText.setText("5");
            new1.setImageResource(R.drawable.aimg24);
            new2.setImageResource(R.drawable.aimg25);
            new3.setImageResource(R.drawable.aimg26);
            new4.setImageResource(R.drawable.aimg27);
            new5.setImageResource(R.drawable.aimg28);
            new6.setVisibility(View.GONE);
        }
        // Levels 6 to 10 of track a use all six slots, each block taking the next six images in
        // sequence.
        if (getIntent().getStringExtra("Level5a") != null){
            levelNumberText.setText("6");
            new1.setImageResource(R.drawable.aimg29);
            new2.setImageResource(R.drawable.aimg30);
            new3.setImageResource(R.drawable.aimg31);
            new4.setImageResource(R.drawable.aimg32);
            new5.setImageResource(R.drawable.aimg33);
            new6.setImageResource(R.drawable.aimg34);
        }
        if (getIntent().getStringExtra("Level6a") != null){
            levelNumberText.setText("7");
            new1.setImageResource(R.drawable.aimg35);
            new2.setImageResource(R.drawable.aimg36);
            new3.setImageResource(R.drawable.aimg37);
            new4.setImageResource(R.drawable.aimg38);
            new5.setImageResource(R.drawable.aimg39);
            new6.setImageResource(R.drawable.aimg40);
        }
        if (getIntent().getStringExtra("Level7a") != null){
            levelNumberText.setText("8");
            new1.setImageResource(R.drawable.aimg41);
            new2.setImageResource(R.drawable.aimg42);
            new3.setImageResource(R.drawable.aimg43);
            new4.setImageResource(R.drawable.aimg44);
            new5.setImageResource(R.drawable.aimg45);
            new6.setImageResource(R.drawable.aimg46);
        }
        if (getIntent().getStringExtra("Level8a") != null){
            levelNumberText.setText("9");
            new1.setImageResource(R.drawable.aimg47);
            new2.setImageResource(R.drawable.aimg48);
            new3.setImageResource(R.drawable.aimg49);
            new4.setImageResource(R.drawable.aimg50);
            new5.setImageResource(R.drawable.aimg51);
            new6.setImageResource(R.drawable.aimg52);
        }
        if (getIntent().getStringExtra("Level9a") != null){
            levelNumberText.setText("10");
            new1.setImageResource(R.drawable.aimg53);
            new2.setImageResource(R.drawable.aimg54);
            new3.setImageResource(R.drawable.aimg55);
            new4.setImageResource(R.drawable.aimg56);
            new5.setImageResource(R.drawable.aimg57);
            new6.setImageResource(R.drawable.aimg58);
        }
        // Last popup of track a: the number text is replaced by the score stored under MyScoreA in
        // MyFileA, and all six images are hidden.
        if (getIntent().getStringExtra("Level10a") != null){
            SharedPreferences sharedPreferences = getSharedPreferences("MyFileA", MODE_PRIVATE);
            // The score is copied only when the key exists. After Settings removes it during a
            // reset, the text keeps whatever the layout gave it.
            if (sharedPreferences.getString("MyScoreA", null) != null) {
                String savedScore = sharedPreferences.getString("MyScoreA", "score a");
                levelNumberText.setText(savedScore);
            }
            // INVISIBLE keeps each slot's space, so the popup keeps its size while showing no
            // images.
            new1.setVisibility(View.INVISIBLE);
            new2.setVisibility(View.INVISIBLE);
            new3.setVisibility(View.INVISIBLE);
            new4.setVisibility(View.INVISIBLE);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }
        // Track b hides unused slots with INVISIBLE, so they keep their space. Its level 1 shows
        // four images.
        if (getIntent().getStringExtra("Level0b") != null){
            levelNumberText.setText("1");
            new1.setImageResource(R.drawable.bimg4);
            new2.setImageResource(R.drawable.bimg5);
            new3.setImageResource(R.drawable.bimg6);
            new4.setImageResource(R.drawable.bimg7);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }
        if (getIntent().getStringExtra("Level1b") != null){
            levelNumberText.setText("2");
            new1.setImageResource(R.drawable.bimg8);
            new2.setImageResource(R.drawable.bimg9);
            new3.setImageResource(R.drawable.bimg10);
            new4.setImageResource(R.drawable.bimg11);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }
        // Only two images for level 3 of track b, so four slots are hidden.
        if (getIntent().getStringExtra("Level2b") != null){
            levelNumberText.setText("3");
            new1.setImageResource(R.drawable.bimg12);
            new2.setImageResource(R.drawable.bimg13);
            new3.setVisibility(View.INVISIBLE);
            new4.setVisibility(View.INVISIBLE);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }
        if (getIntent().getStringExtra("Level3b") != null){
            levelNumberText.setText("4");
            new1.setImageResource(R.drawable.bimg14);
            new2.setImageResource(R.drawable.bimg15);
            new3.setImageResource(R.drawable.bimg16);
            new4.setImageResource(R.drawable.bimg17);
            new5.setImageResource(R.drawable.bimg18);
            new6.setImageResource(R.drawable.bimg19);
        }
        if (getIntent().getStringExtra("Level4b") != null){
            levelNumberText.setText("5");
            new1.setImageResource(R.drawable.bimg20);
            new2.setImageResource(R.drawable.bimg21);
            new3.setImageResource(R.drawable.bimg22);
            new4.setImageResource(R.drawable.bimg23);
            new5.setImageResource(R.drawable.bimg24);
            new6.setVisibility(View.INVISIBLE);
        }
        // Level 6 of track b shows three images and hides the last three slots.
        if (getIntent().getStringExtra("Level5b") != null){
            levelNumberText.setText("6");
            new1.setImageResource(R.drawable.bimg25);
            new2.setImageResource(R.drawable.bimg26);
            new3.setImageResource(R.drawable.bimg27);
            new4.setVisibility(View.INVISIBLE);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }
        if (getIntent().getStringExtra("Level6b") != null){
            levelNumberText.setText("7");
            new1.setImageResource(R.drawable.bimg28);
            new2.setImageResource(R.drawable.bimg29);
            new3.setImageResource(R.drawable.bimg30);
            new4.setImageResource(R.drawable.bimg31);
            new5.setImageResource(R.drawable.bimg32);
            new6.setImageResource(R.drawable.bimg33);
        }
        // Last popup of track b, which reads MyScoreB from MyFileB the same way the Level10a block
        // does for track a.
        if (getIntent().getStringExtra("Level7b") != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("MyFileB", MODE_PRIVATE);
            if (sharedPreferences.getString("MyScoreB", null) != null) {
                String savedScore = sharedPreferences.getString("MyScoreB", "score b");
                levelNumberText.setText(savedScore);
            }
            new1.setVisibility(View.INVISIBLE);
            new2.setVisibility(View.INVISIBLE);
            new3.setVisibility(View.INVISIBLE);
            new4.setVisibility(View.INVISIBLE);
            new5.setVisibility(View.INVISIBLE);
            new6.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Plays the click sound, then starts the level after the one named by the intent's key. Unlike
     * onCreate, this is an else-if chain, so only the first matching key in this order is
     * followed. If no key matches, nothing starts and the popup stays open.
     */
    public void clickedNextLevel(View view) {
        //Click Sound
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.click);
        // A new player is created on every click and releases itself once the sound ends.
        click.start();
        click.setOnCompletionListener(MediaPlayer::release);

        // Each track a branch passes an extra keyed Level A whose value repeats the key, so the
        // started level receives a non-null Level A string.
        if(getIntent().getStringExtra("Level0a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level1a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            // Finishing right after starting drops this popup from the back stack, so leaving the
            // next level does not return here.
            finish();
        }
        else if(getIntent().getStringExtra("Level1a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level2a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level2a") != null) {
            Intent callNextLevel = new Intent(NextLevel.this, Level3a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level3a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level4a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level4a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level5a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level5a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level6a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level6a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level7a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level7a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level8a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level8a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level9a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level9a") != null){
            // From Level9a the chain reaches Level10a, the last level class of track a.
            Intent callNextLevel = new Intent(NextLevel.this, Level10a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level10a") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level10a.class);
            callNextLevel.putExtra("Level A", "Level A");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level0b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level1b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level1b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level2b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level2b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level3b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level3b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level4b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level4b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level5b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level5b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level6b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level6b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level7b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
        else if(getIntent().getStringExtra("Level7b") != null){
            Intent callNextLevel = new Intent(NextLevel.this, Level7b.class);
            callNextLevel.putExtra("Level B", "Level B");
            startActivity(callNextLevel);
            finish();
        }
    }

}
