/*
 * Runs the app's home screen. On creation it asks for runtime permissions and starts an async
 * Remote Config fetch that fills three news views. It also restores two saved scores and shows the
 * higher one, and restores a cached Google account. If the player has never accepted, it opens
 * PopUp. Sign-in goes from onClick to SignIn, then onActivityResult, handleResult and updateUI,
 * and the account is saved to the "GoogleAccount" preferences that SignOut clears. The SignIn
 * button's visibility acts as the shared signed-in flag, read by onCreate and clickedSettings.
 * Looping music is created in onResume and released in onPause, and each menu handler stops it,
 * plays a click and opens another screen.
 */
package com.brarolia.emog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.squareup.picasso.Picasso;

/**
 * Handles clicks for the sign-in button and the sign-out text. It also receives connection
 * failures, because enableAutoManage in onCreate registers this activity as the failure listener.
 */
public class Home extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient googleApiClient;
    /**
     * Passed to startActivityForResult in SignIn; onActivityResult handles a result only when it
     * carries this code.
     */
    private static final int Req_Code = 9001;
    public SignInButton SignIn;
    private TextView displayName;
    private TextView displayEmail;
    private TextView SignOut;
    private ImageView profPic;
    /**
     * Holds the profile photo URL as text: onCreate reads it back to load the image, and
     * handleResult reads it back to save it.
     */
    public TextView placeholderForURL;
    private RelativeLayout Prof_Section;
    // remote config stuff
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Remote Config keys; each resolves to the active fetched value or else to the entry in
     * remote_config_defaults.
     */
    private static final String NEWS_1 = "news_1";
    private static final String NEWS_2 = "news_2";
    private static final String NEWS_3 = "news_3";
    // textviews for scores
    public TextView scoreOnHome;
    public TextView scoreOnHomeA;
    public TextView scoreOnHomeB;
    // text views for remote
    private TextView news1;
    private TextView news2;
    private TextView news3;
    // music for this activity
    public MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // the music starts in onResume, which runs right after onCreate
        // ask permissions
        String[] permissions = new String[] {
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        // hasPermissions returns true below API 23, so the request is made only on API 23 or later
        // when at least one permission is not granted.
        if (!hasPermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, 1);

        // textviews
        scoreOnHomeA = findViewById(R.id.scoreOnHomeA);
        scoreOnHomeB = findViewById(R.id.scoreOnHomeB);
        scoreOnHome = findViewById(R.id.scoreOnHome);
        placeholderForURL = findViewById(R.id.placeholderForURL);
        // remote text views
        news1 = findViewById(R.id.news1);
        news2 = findViewById(R.id.news2);
        news3 = findViewById(R.id.news3);
        // google stuff
        displayName = findViewById(R.id.displayName);
        displayEmail = findViewById(R.id.displayEmailAddress);
        profPic = findViewById(R.id.displayImage);
        Prof_Section = findViewById(R.id.relativeLayout);
        SignOut = findViewById(R.id.clickedSignOut);
        SignIn = findViewById(R.id.googleSignInButton);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A default-built settings object leaves developer mode off, so fetchWelcome uses its
        // one-hour cache.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettings(settings);
        // Defaults are set before the fetch so that displayWelcomeMessage has values even when the
        // fetch fails.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Returns at once; the news views are filled later, when the fetch completes.
        fetchWelcome();
        SignIn.setOnClickListener(this);
        SignOut.setOnClickListener(this);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        // Auto-manage ties the client to this activity's lifecycle, connecting and disconnecting
        // it with the activity.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this,this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gso).build();

        // shared preference for score a
        SharedPreferences shared = getSharedPreferences("MyFileA", MODE_PRIVATE);
        // The null default tells an absent key apart from a stored one; when the key is absent,
        // the view keeps its layout text.
        if (shared.getString("MyScoreA", null) != null) {
            String storedValue = shared.getString("MyScoreA", "score a");
            scoreOnHomeA.setText(storedValue);
        }

        // shared preference for score b
        SharedPreferences shared2 = getSharedPreferences("MyFileB", MODE_PRIVATE);
        if (shared2.getString("MyScoreB", null) != null) {
            String storedValue = shared2.getString("MyScoreB", "score b");
            scoreOnHomeB.setText(storedValue);

        }
        // Both texts must parse as integers, whether they came from preferences or from the
        // layout.
        String scoreTextA = scoreOnHomeA.getText().toString();
        String scoreTextB = scoreOnHomeB.getText().toString();
        int scoreA = Integer.parseInt(scoreTextA);
        int scoreB = Integer.parseInt(scoreTextB);

        // show the higher of the two stored scores

        if (scoreA > scoreB){
            scoreOnHome.setText(scoreTextA);
        } else {
            scoreOnHome.setText(scoreTextB);
        }

        // get sign in info
        SharedPreferences shared3 = getSharedPreferences("GoogleAccount", Context.MODE_PRIVATE);
        // A stored userName counts as a cached sign-in; the email and URL are then read with
        // fallback strings.
        if (shared3.getString("userName", null) != null) {
            String storedName = shared3.getString("userName", "username");
            String storedEmail = shared3.getString("userEmail", "email");
            String storedPicURL = shared3.getString("userPicURL", "profile photo");

            displayName.setText(storedName);
            displayEmail.setText(storedEmail);
            placeholderForURL.setText(storedPicURL);

            String finalURL = placeholderForURL.getText().toString();
            Picasso.get().load(finalURL).into(profPic);
            // Hiding the button records the signed-in state that the visibility check below and
            // clickedSettings rely on.
            SignIn.setVisibility(View.GONE);
        }
        // With no cached account the button stays visible, so the empty profile section is hidden.
        if (SignIn.getVisibility() == View.VISIBLE)
            Prof_Section.setVisibility(View.GONE);
        // start acceptance
        SharedPreferences prefs = getSharedPreferences("Acceptance", MODE_PRIVATE);
        // Only the presence of the "Accepted" key is checked, not its value; while it is absent,
        // PopUp opens on every creation.
        if (!(prefs.getString("Accepted", null) != null)) {
            Intent popup = new Intent(this, PopUp.class);
            startActivity(popup);
        }

    }

    /**
     * Fetches Remote Config and then shows the news. Because the listener is registered with this
     * activity, it is tied to the activity's lifecycle.
     */
    private void fetchWelcome() {

        // Values fetched within 3600 seconds (one hour) are served from the cache instead of the
        // network.
        long cacheExpiration = 3600;
        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpiration = 0;

        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                // Only a successful fetch is activated. The views are refreshed either way, so a
                // failure shows the earlier active values or the defaults.
                if (task.isSuccessful())
                    firebaseRemoteConfig.activateFetched();

                displayWelcomeMessage();
            }
        });
    }

    /**
     * Copies the three active Remote Config strings into the news views.
     */
    private void displayWelcomeMessage() {
        String news1Str = firebaseRemoteConfig.getString(NEWS_1);
        String news2Str = firebaseRemoteConfig.getString(NEWS_2);
        String news3Str = firebaseRemoteConfig.getString(NEWS_3);

        news1.setText(news1Str);
        news2.setText(news2Str);
        news3.setText(news3Str);
    }

    /**
     * Stops the home music, plays a one-shot click and opens ChooseTier.
     */
    public void clickedPlay(View view){
        mediaPlayer.stop();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        // Each click player releases itself when its sound ends, so repeated clicks don't keep
        // players alive.
        mp.setOnCompletionListener(MediaPlayer::release);
        Intent clickedPlay = new Intent(this, ChooseTier.class);
        startActivity(clickedPlay);

    }

    public void clickedReportBug(View view){
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // A bare "mailto:" URI with ACTION_SENDTO limits the chooser to email apps, with the
        // subject prefilled and no recipient.
        Intent clickedReportBug = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        clickedReportBug.putExtra(Intent.EXTRA_SUBJECT, "EmoG bug report");
        startActivity(clickedReportBug);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Each resume builds a new player because onPause releases the old one.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.home);
        mediaPlayer.start();
        // loop each music forever
        mediaPlayer.setLooping(true);
        // shared preference for score a
        SharedPreferences shared = getSharedPreferences("MyFileA", MODE_PRIVATE);
        if (shared.getString("MyScoreA", null) != null) {
            String storedValue = shared.getString("MyScoreA", "score a");
            scoreOnHomeA.setText(storedValue);
        }

        // shared preference for score b
        SharedPreferences shared2 = getSharedPreferences("MyFileB", MODE_PRIVATE);
        if (shared2.getString("MyScoreB", null) != null) {
            String storedValue = shared2.getString("MyScoreB", "score b");
            scoreOnHomeB.setText(storedValue);

        }
        String scoreTextA = scoreOnHomeA.getText().toString();
        String scoreTextB = scoreOnHomeB.getText().toString();
        int scoreA = Integer.parseInt(scoreTextA);
        int scoreB = Integer.parseInt(scoreTextB);

        // show the higher of the two stored scores

        if (scoreA > scoreB){
            scoreOnHome.setText(scoreTextA);
        } else {
            scoreOnHome.setText(scoreTextB);
        }
    }

    @Override
    public void onClick (View v){
        // Only the two views registered in onCreate route here; any other id does nothing.
        switch (v.getId()) {
            case R.id.googleSignInButton:
                SignIn();
                break;
            case R.id.clickedSignOut:
                SignOut();
                break;
        }

    }

    private void SignIn() {
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // The result comes back through onActivityResult under Req_Code.
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, Req_Code);
    }

    private void SignOut(){
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // The callback runs once sign-out finishes. It switches the UI back and removes the cached
        // keys, so the next onCreate finds no userName and shows the sign-in button.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                updateUI(false);
                SharedPreferences shared4 = getSharedPreferences("GoogleAccount", Context.MODE_PRIVATE);
                shared4.edit().remove("userName").apply();
                shared4.edit().remove("userEmail").apply();
                shared4.edit().remove("userPicURL").apply();
            }
        });
    }

    /**
     * On success it shows the account, switches the UI to signed in and caches name, email and
     * URL; on a null or failed result it switches to signed out.
     */
    private void handleResult(GoogleSignInResult result){
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            String name = account.getDisplayName();
            String email = account.getEmail();
            // Assigned only when the account has a photo URL.
            String img_url;
            displayName.setText(name);
            displayEmail.setText(email);
            // With no photo URL, the URL view keeps its old text, and that is what gets saved below.
            if (account.getPhotoUrl() == null)
                profPic.setImageResource(R.drawable.aimg1);
            else{
                img_url = account.getPhotoUrl().toString();
                placeholderForURL.setText(img_url);
            }
            updateUI(true);
            SharedPreferences shared3 = getSharedPreferences("GoogleAccount", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared3.edit();

            // All three values are read back from the views, so the saved data is exactly what is
            // on screen.
            String userName = displayName.getText().toString();
            editor.putString("userName", userName);
            String userEmail = displayEmail.getText().toString();
            editor.putString("userEmail", userEmail);
            String userPicURL = placeholderForURL.getText().toString();
            editor.putString("userPicURL", userPicURL);

            // apply writes the preferences asynchronously; the three puts are committed together.
            editor.apply();
        }
        else{
            updateUI(false);
        }
    }

    /**
     * Keeps the profile section and the sign-in button mutually exclusive: exactly one of them is
     * visible after each call.
     */
    public void updateUI(boolean isSignIn){
        if (isSignIn){
            Prof_Section.setVisibility(View.VISIBLE);
            SignIn.setVisibility(View.GONE);
        }
        else  {
            Prof_Section.setVisibility(View.GONE);
            SignIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Req_Code){
            // Parses the sign-in outcome from the returned data; handleResult then decides between
            // the signed-in and signed-out UI.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleResult(result);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Stops the home music, plays a click and opens About.
     */
    public void clickedAbout(View view){
        mediaPlayer.stop();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        Intent clickedAbout = new Intent(this, About.class);
        startActivity(clickedAbout);

    }

    /**
     * Same sequence as clickedAbout, but opens Credits.
     */
    public void clickedViewCredits(View view){
        mediaPlayer.stop();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        Intent clickedCredits = new Intent(this, Credits.class);
        startActivity(clickedCredits);
    }

    /**
     * Passes the sign-in state to Settings as an extra whose key depends on the SignIn button's
     * visibility.
     */
    public void clickedSettings(View view) {
        mediaPlayer.stop();
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
        // VISIBLE sends the key "Visible", while INVISIBLE and GONE both send "Invisible", so
        // Settings gets exactly one of the two keys.
        if (SignIn.getVisibility() == View.VISIBLE) {
            Intent clickedSettings = new Intent(this, Settings.class);
            clickedSettings.putExtra("Visible", "Visible");
            startActivity(clickedSettings);
        }
        else if (SignIn.getVisibility() == View.INVISIBLE){
            Intent clickedSettings = new Intent(this, Settings.class);
            clickedSettings.putExtra("Invisible", "Invisible");
            startActivity(clickedSettings);
        }
        else if (SignIn.getVisibility() == View.GONE){
            Intent clickedSettings = new Intent(this, Settings.class);
            clickedSettings.putExtra("Invisible", "Invisible");
            startActivity(clickedSettings);
        }
    }

    /**
     * Returns false at the first permission that is not granted. It returns true below API 23,
     * when context or permissions is null, or when the list is empty.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has already released the player by the time this runs.
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the music after the default back handling.
        mediaPlayer.stop();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Releasing here means the music ends whenever another activity comes to the front,
        // including the sign-in screen and PopUp.
        mediaPlayer.release();
    }
}
