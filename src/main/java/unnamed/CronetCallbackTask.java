/*
 * Delivers one of two request callback events later. The kind byte decides whether the payload is
 * treated as a read buffer or as a redirect location string. The response info is wrapped by
 * ResponseInfoWrapper, and the adapter's callback receives the adapter's own request. Both
 * branches return null.
 */
package unnamed;

import android.net.http.UrlResponseInfo;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class CronetCallbackTask implements IoTask {
    public final byte kind;
    public final CallbackAdapter adapter;
    public final UrlResponseInfo info;
    public final Comparable payload;


    public CronetCallbackTask(CallbackAdapter adapter, UrlResponseInfo urlResponseInfo, Comparable comparable, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.info = urlResponseInfo;
        this.payload = comparable;
    }

    @Override
    public final Object runTask() throws IOException {
        byte kind = this.kind;
        Comparable req = this.payload;
        CallbackAdapter adapter = this.adapter;
        UrlResponseInfo responseInfo = this.info;
        switch (kind) {
            // Kind 0 needs a ByteBuffer payload and every other kind needs a String; a mismatched
            // payload fails with ClassCastException.
            case 0:
                adapter.callback.onReadCompleted(adapter.request, ResponseInfoWrapper.wrap(responseInfo), (ByteBuffer) req);
                return null;
            default:
                adapter.callback.onRedirectReceived(adapter.request, ResponseInfoWrapper.wrap(responseInfo), (String) req);
                return null;
        }
    }
}
