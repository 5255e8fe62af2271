package com.in.hdwallpapersapp.util.listeners;

import android.content.Context;
import android.util.Log;

/** Logs errors of a screen part under its tag. */
public final class ErrorListener {
    public final Context context;
    public final String tag;

    public ErrorListener(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void onError(Throwable error) {
        Log.e(tag, String.valueOf(error));
    }
}
