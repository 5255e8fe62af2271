/*
 * Lets a queue-wide call such as RequestQueue.cancelAll reach every request, whatever its tag.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches every queued request. */
public final class AllRequestsFilter implements RequestQueue.RequestFilter {
    @Override
    public final boolean apply(Request<?> request) {
        return true;
    }
}
