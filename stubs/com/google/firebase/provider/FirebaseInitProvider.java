/*
 * Stand-in for Firebase's init provider (firebase-common): started from the manifest before the app's
 * code, it keeps the application Context that Firebase's getInstance() calls use.
 */
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FirebaseInitProvider extends ContentProvider {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        if (applicationContext == null)
            throw new IllegalStateException("FirebaseInitProvider has not been started");
        return applicationContext;
    }

    @Override
    public boolean onCreate() {
        // This stub only stores the application Context here, whereas Firebase's own provider
        // initializes the default FirebaseApp in onCreate.
        applicationContext = getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
