package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import android.preference.PreferenceManager;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.service.AnotherLWPService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Engine de nuestro fondo
public final class WallpaperEngine extends WallpaperService.Engine {

    public boolean visible = false;
    public boolean ready = true;
    public String folderPath;
    public File folder;
    public String lastFile;
    public long lastChange;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean enabled = false;
    public boolean doubleTapped = false;
    public boolean loading = false;
    public final GestureDetector gestureDetector;
    public final ArrayList<String> imageExtensions = new ArrayList<>(Arrays.asList("png", "jpg", "jpeg"));
    public final Handler handler = new Handler();
    public final DrawRunnable drawRunnable = new DrawRunnable(this, (byte) 0);
    public final SettingsChangeListener settingsListener;
    public final AnotherLWPService service;

    public WallpaperEngine(AnotherLWPService service) {
        service.super();
        this.service = service;
        Context context = service.getApplicationContext();
        String PREFS_NAME = PreferenceManager.getDefaultSharedPreferencesName(context);
        AnotherLWPService.setPrefs(this.service, context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        this.settingsListener = new SettingsChangeListener(this);
        AnotherLWPService.getPrefs(this.service).registerOnSharedPreferenceChangeListener(this.settingsListener);
        loadSettings();
        this.gestureDetector = new GestureDetector(this.service.getApplicationContext(), new DoubleTapListener(this));
        setTouchEventsEnabled(true);
    }

    // Cuando se crea la superficie del fondo de pantalla
    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        this.visible = true;
        if (holder.getSurface().isValid()) {
            this.handler.removeCallbacks(this.drawRunnable);
            this.handler.post(this.drawRunnable);
        }
    }

    // Cuando se destruye la superficie del fondo de pantalla
    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        this.handler.removeCallbacks(this.drawRunnable);
        this.visible = false;
    }

    // Cuando la visibilidad cambia
    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            if (getSurfaceHolder().getSurface().isValid()) {
                this.handler.removeCallbacks(this.drawRunnable);
                this.handler.post(this.drawRunnable);
            }
        } else {
            this.handler.removeCallbacks(this.drawRunnable);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.visible = false;
        this.handler.removeCallbacks(this.drawRunnable);
        this.executor.shutdownNow();
        AnotherLWPService.getPrefs(this.service).unregisterOnSharedPreferenceChangeListener(this.settingsListener);
    }

    // Carga la configuración guardada en las preferencias
    public final void loadSettings() {
        this.service.TIME = AnotherLWPService.getPrefs(this.service).getInt("LWP_Frequency", 900) * 1000;

        this.folderPath = AnotherLWPService.getPrefs(this.service).getString("LWP_FolderLocation", null);
        if (this.folderPath == null) this.folder = StorageUtils.getDirectory(this.service.getResources().getString(R.string.directory_name));
        else this.folder = new File(this.folderPath);

        this.lastFile = AnotherLWPService.getPrefs(this.service).getString("LWP_LastFile", null);

        Date date = Calendar.getInstance().getTime();
        this.lastChange = AnotherLWPService.getPrefs(this.service).getLong("LWP_LastChange", (date.getTime() / 1000L) - AnotherLWPService.getPrefs(this.service).getInt("LWP_Frequency", 900));
        this.enabled = AnotherLWPService.getPrefs(this.service).getBoolean("LWP_DoubleTap", false);
    }

    // Cuando se pulsa sobre el escritorio
    @Override
    public final void onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
    }

    // Decodifica la imagen submuestreada, la escala para cubrir el tamaño pedido y la recorta centrada
    public static Bitmap decodeScaled(File file, int requiredWidth, int requiredHeight) {
        if (file == null || !file.exists()) {
            String fileInfo = (file == null) ? "null" : file.getAbsolutePath();
            Log.d(AnotherLWPService.getTag(), "File is null or doesn't exist: " + fileInfo);
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;

        if (width <= 0 || height <= 0) {
            Log.d(AnotherLWPService.getTag(), "Failed to read image size: " + file.getAbsolutePath());
            return null;
        }

        int sample = 1;
        if (requiredWidth > 0 && requiredHeight > 0) {
            while (width / (sample * 2) >= requiredWidth &&
                    height / (sample * 2) >= requiredHeight) {
                sample *= 2;
            }
        }

        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap original = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        if (original == null) {
            Log.d(AnotherLWPService.getTag(), "Failed to decode file: " + file.getAbsolutePath());
            return null;
        }

        Bitmap scaled = null, finalBitmap = null;

        try {
            int width1 = original.getWidth();
            int height1 = original.getHeight();
            int targetWidth = requiredWidth;
            int targetHeight = requiredHeight;

            if (targetWidth * height1 / width1 >= targetHeight) {
                scaled = Bitmap.createScaledBitmap(original, targetWidth, targetWidth * height1 / width1, false);
                int excess = (targetWidth * height1 / width1) - targetHeight;
                finalBitmap = Bitmap.createBitmap(scaled, 0, excess / 2, targetWidth, targetHeight);
                Log.d(AnotherLWPService.getTag(), "Bitmap generated and scaled: " + file.getAbsolutePath());
            } else {
                scaled = Bitmap.createScaledBitmap(original, targetHeight * width1 / height1, targetHeight, false);
                int excess = (targetHeight * width1 / height1) - targetWidth;
                finalBitmap = Bitmap.createBitmap(scaled, excess / 2, 0, targetWidth, targetHeight);
                Log.d(AnotherLWPService.getTag(), "Bitmap generated and cropped: " + file.getAbsolutePath());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(AnotherLWPService.getTag(), "Exception during bitmap processing: " + ex.getMessage());
            finalBitmap = null;
        } finally {
            // Recycle intermediate Bitmaps if not returned
            if (scaled != null && scaled != original && scaled != finalBitmap) {
                scaled.recycle();
            }
            if (original != finalBitmap) {
                original.recycle();
            }
        }

        return finalBitmap;
    }

    // Dibuja un fondo negro con un texto blanco
    public final void drawNoFiles(Canvas canvas, String folderName) {
        canvas.drawColor(Color.BLACK);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        float dp = 17.0f;
        Resources res = this.service.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        float px = dp * metrics.scaledDensity;

        paint.setTextSize(px);

        float x = canvas.getWidth() / 2f;
        float y = (getDesiredMinimumHeight() / 2f);
        String text = String.format("No files found in %s folder", folderName);

        canvas.drawText(text, x, y, paint);
    }

    // Para seleccionar un archivo aleatorio
    public final File pickRandomFile(File[] files) {
        if (files.length == 1) {
            return files[0];
        }

        if (this.lastFile == null || AnotherLWPService.isLocationChanged(this.service)) {
            AnotherLWPService.setLocationChanged(this.service, false);
            int index = new Random().nextInt(files.length);
            this.lastFile = files[index].getAbsolutePath();
            return files[index];
        } else {
            ArrayList<File> list = new ArrayList<>(Arrays.asList(files));
            list.removeIf(f -> f.getAbsolutePath().equals(this.lastFile));
            if (!list.isEmpty()) {
                int index = new Random().nextInt(list.size());
                File selected = list.get(index);
                this.lastFile = selected.getAbsolutePath();
                return selected;
            } else {
                return new File(this.lastFile);
            }
        }
    }
}
