/*
 * Combines several Volley request filters into a single filter that matches when any one of them
 * matches.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches a request that any of the given filters matches. */
public final class CompositeRequestFilter implements RequestQueue.RequestFilter {
    public final RequestQueue.RequestFilter[] filters;

    public CompositeRequestFilter(RequestQueue.RequestFilter[] filters) {
        this.filters = filters;
    }

    @Override
    public final boolean apply(Request<?> request) {
        // Filters are tried in array order and the first match stops the loop. An empty array
        // matches no request.
        for (RequestQueue.RequestFilter filter : filters) {
            if (filter.apply(request)) return true;
        }
        return false;
    }
}
