/*
 * Stand-in for Fabric's kit loader, which no registry serves: it starts no crash-report service.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics kit) {
    }
}
