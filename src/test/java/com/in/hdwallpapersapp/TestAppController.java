package com.in.hdwallpapersapp;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import unnamed.PrefHelper;

/**
 * The app's own AppController for tests: Robolectric keeps static state between tests in one
 * process, so the image loader singleton, the cached PrefHelper and the database of the previous test are
 * cleared before the real onCreate runs.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        try {
            clear(Picasso.class, "singleton");
            clear(PrefHelper.class, "instance");
            clear(com.in.hdwallpapersapp.database.AppDatabase.class, "sInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
