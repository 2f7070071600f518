/*
 * Stand-in for a Google Play services call's status (play-services-base). The stand-ins only ever
 * answer with success, and nothing reads it.
 */
package com.google.android.gms.common.api;

public class Status {
}
