/*
 * Holds the process-wide executors that the favourites screens use: one thread for database work
 * (diskIO) and the main thread (mainThread), where view updates are posted.
 */
package com.in.hdwallpapersapp.database;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Object LOCK = new Object();
    private static AppExecutors sInstance;
    private final Executor diskIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        synchronized (LOCK) {
            if (sInstance == null) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                sInstance = new AppExecutors(Executors.newSingleThreadExecutor(), mainHandler::post);
            }
            return sInstance;
        }
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
