/*
 * Combines Volley request filters with AND, so a queue cancel using it removes only the requests
 * that every filter accepts.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches a request only when every given filter matches it. */
public final class RequestCancelFilter implements RequestQueue.RequestFilter {
    public final RequestQueue.RequestFilter[] filters;

    public RequestCancelFilter(RequestQueue.RequestFilter... filters) {
        this.filters = filters;
    }

    @Override
    public final boolean apply(Request<?> request) {
        // Stops at the first filter that rejects; with no filters given, every request matches.
        for (RequestQueue.RequestFilter f : filters) if (!f.apply(request)) return false;
        return true;
    }
}
