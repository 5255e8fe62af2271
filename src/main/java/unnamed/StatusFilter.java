package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches a request that is not cancelled yet. */
public final class StatusFilter implements RequestQueue.RequestFilter {
    @Override
    public final boolean apply(Request<?> request) {
        return !request.isCanceled();
    }
}
