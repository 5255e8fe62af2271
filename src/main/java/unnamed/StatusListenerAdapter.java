/*
 * Bridges the platform android.net.http status callback to a Cronet UrlRequest.StatusListener,
 * passing each status code through unchanged.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusListenerAdapter implements android.net.http.UrlRequest.StatusListener
{
    public final UrlRequest.StatusListener statusListener;
    public StatusListenerAdapter(UrlRequest.StatusListener callback) {
        statusListener = callback;
    }
    @Override
    public final void onStatus(int i) {
        statusListener.onStatus(i);
    }
}
