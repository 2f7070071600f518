/*
 * Stand-in for a Google Play services API key (play-services-base), typed by its options.
 */
package com.google.android.gms.common.api;

public class Api<O> {
}
