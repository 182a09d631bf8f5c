/*
 * Refreshes Common's shared connectivity flag and context, then returns that flag.
 */
package com.sytador;

import android.content.Context;

public class NetworkState {

    public boolean isInternetAvailable(Context context) {
        Common.checkInternetConenction(context);
        return Common.internet_status;
    }
}
