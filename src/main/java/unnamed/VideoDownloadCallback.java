package unnamed;

/** A live wallpaper video download, owned by the preview screen that asked for it. */
public class VideoDownloadCallback {
    public final Object owner;

    public VideoDownloadCallback(Object owner) {
        this.owner = owner;
    }
}
