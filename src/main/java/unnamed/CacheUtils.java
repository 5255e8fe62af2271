package unnamed;

import android.content.Context;

import java.io.File;

/** The app's cached files: the image folder, the size of a folder and its removal. */
public final class CacheUtils {

    private CacheUtils() {
    }

    // pictures kept for sharing, in the app's private files
    public static File getImageDir(Context context) {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        return dir;
    }

    // bytes of a file, or of everything below a folder
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteRecursive(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }
}
