/*
 * Stand-in for a Google Play services task's listener (play-services-tasks).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
