/*
 * Stand-in for Google's sign-in screen (play-services-auth). It only says what it is; the account it
 * answers with comes back to the caller as GoogleSignInApi describes.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Google sign-in");
        setContentView(text);
    }
}
