/*
 * Stand-in for Google Play services' connection result (play-services-base). Nothing reads it.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
