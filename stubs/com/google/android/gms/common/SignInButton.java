/*
 * Stand-in for Google's sign-in button (play-services-base): a button that shows a word.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real SignInButton is a FrameLayout, not a Button with text.
        setText("Sign in with Google");
    }
}
