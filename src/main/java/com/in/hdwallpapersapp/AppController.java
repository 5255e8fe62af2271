/*
 * Sets up process-wide image loading and notifications when the application starts, and empties
 * cached images under memory pressure. onCreate stores a shared PrefHelper in a static field,
 * builds an ImageCache, assembles an executor, cache tracker and dispatcher into an ImageManager
 * installed as the static singleton, then registers the push notification channel and runs
 * StartupHelper. onTrimMemory later clears the same static ImageCache.
 */
package com.in.hdwallpapersapp;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import unnamed.PrefHelper;
import unnamed.StartupHelper;

public class AppController
  extends Application
{
  private static PrefHelper mPrefHelper;
  private static LruCache imageCache;
  private boolean isNotificationOn;
  public static final String TAG = "AppController";
  
  /**
   * Until onCreate has set the static field, this falls back to PrefHelper.getInstance with the
   * given context, so a helper is returned even before onCreate runs.
   */
  public static PrefHelper getPrefHelper(Context context)
  {
    if (mPrefHelper != null) {
      return mPrefHelper;
    }
    return PrefHelper.getInstance(context);
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    mPrefHelper = PrefHelper.getInstance(this);
    // Notifications count as on when the preference was never written, because the default is
    // true.
    isNotificationOn = mPrefHelper.prefs.getBoolean("PREF_NOTIFICATION_STATE", true);
    imageCache = new LruCache(this);
    Context applicationContext = getApplicationContext();
    if (imageCache != null)
    {
      OkHttp3Downloader downloader = new OkHttp3Downloader(applicationContext);
      // Three core and three maximum threads with zero keep-alive make a fixed pool of three; the
      // PriorityBlockingQueue hands waiting tasks out by their comparison order, not submission
      // order.
      Picasso instance = new Picasso.Builder(applicationContext).downloader(downloader)
          .memoryCache(imageCache).build();
      // Installation runs under the class lock and throws IllegalStateException if a singleton is
      // already set, so this path must run only once per process.
      Picasso.setSingletonInstance(instance);
      Context appContext = getApplicationContext();
      NotificationChannel channel = new NotificationChannel(appContext.getString(R.string.push_channel_id), appContext.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(appContext.getString(R.string.push_channel_description));
      NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
      if (notificationManager != null)
      {
        notificationManager.createNotificationChannel(channel);
      }
      StartupHelper.init(appContext, false);
    }
    else
    {
      throw new IllegalArgumentException("Memory cache must not be null.");
    }
  }

  @Override
  public void onTrimMemory(int level)
  {
    super.onTrimMemory(level);
    // TRIM_MEMORY_UI_HIDDEN and every higher level, such as TRIM_MEMORY_BACKGROUND
    // or TRIM_MEMORY_COMPLETE, empty the whole in-memory image cache, while the lower running
    // levels keep it.
    if (level >= TRIM_MEMORY_UI_HIDDEN)
    {
      if (imageCache != null)
      {
        imageCache.clear();
      }
    }
  }
  
}
