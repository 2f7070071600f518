/*
 * Stand-in for Google sign-in (play-services-auth), which needs the Google Play services app and
 * Google's servers. The sign-in screen is SignInActivity; its answer is an Intent carrying the chosen
 * account under the keys EXTRA_DISPLAY_NAME, EXTRA_EMAIL and EXTRA_PHOTO_URL below. An answer without
 * EXTRA_EMAIL is an unsuccessful sign-in; no answer at all gives no result (null), as the real API does.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.api.signin.PHOTO_URL";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null)
            return null;
        if (data.getStringExtra(EXTRA_EMAIL) == null)
            return new GoogleSignInResult(null);
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL), photoUrl == null ? null : Uri.parse(photoUrl)));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        // Succeeds at once here, whereas Play services signs out through its service.
        return new PendingResult<>(new Status());
    }
}
