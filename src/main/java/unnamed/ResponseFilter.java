package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Matches a request whose response has not been delivered yet. */
public final class ResponseFilter implements RequestQueue.RequestFilter {
    @Override
    public final boolean apply(Request<?> request) {
        return !request.hasHadResponseDelivered();
    }
}
