/*
 * Holds one process-wide Volley RequestQueue and the endpoint URL constants that callers build
 * requests against. getInstance creates the queue lazily and every caller shares it. The queue's
 * HTTP stack stamps each connection with a User-Agent of the form packageName/versionName,
 * computed once at construction. Callers enqueue requests, optionally tagged, cancel them through
 * a filter and read the queue's response cache. The constructor is private, so getInstance must
 * run before any of these.
 */
package com.in.hdwallpapersapp.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class VolleySingleton {
    public static final String LIVE_WALLS_URL = apiBase() + "scripts/live_walls.php";
    public static final String PAGES_URL = apiBase() + "images/pages";
    public static final String SEARCH_URL = apiBase() + "scripts/search.php";
    public static final String WALLPAPERS_API_URL = apiBase() + "scripts/api.php";
    private static final String API_PART = "scripts/api.php";
    private static final String WALLPAPERS_URL = "https://media-host.example/";
    private static VolleySingleton mInstance = null;

    /** The API's base address; the system property "hdwallpapers.api" points it at another server (e.g. the stand-in in stubs/). */
    public static String apiBase() {
        return System.getProperty("hdwallpapers.api", WALLPAPERS_URL);
    }
    /**
     * Created from the application context rather than the caller's context.
     */
    private final RequestQueue mRequestQueue;

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    private VolleySingleton(Context context) {
        String userAgent = getUserAgent(context);
        // The anonymous HurlStack overrides createConnection so the header is set on every
        // HttpURLConnection before Volley uses it; userAgent is captured once here.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                connection.setRequestProperty("User-Agent", userAgent);
                return connection;
            }
        });
    }

    /**
     * The first call's context decides the User-Agent; later calls ignore their context argument
     * and return the same instance.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        VolleySingleton volleySingleton;
        synchronized (VolleySingleton.class) {
            if (mInstance == null) {
                mInstance = new VolleySingleton(context);
            }
            volleySingleton = mInstance;
        }
        return volleySingleton;
    }

    private String getUserAgent(Context context) {
        String packageName = context.getPackageName();
        try {
            // Example: package name com.in.hdwallpapersapp with versionName V gives
            // "com.in.hdwallpapersapp/V"; if the lookup throws NameNotFoundException, the suffix
            // falls back to 1.0.
            return packageName + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return packageName + "/1.0";
        }
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        // setTag returns the same request, so the tagged request is what gets queued and can later
        // be matched by a cancelAll filter.
        mRequestQueue.add(request.setTag(tag));
    }

    public void cancelAll(RequestQueue.RequestFilter filter) {
        mRequestQueue.cancelAll(filter);
    }

    public Cache getCache() {
        return mRequestQueue.getCache();
    }
}
