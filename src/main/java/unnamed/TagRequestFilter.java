package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class TagRequestFilter implements RequestQueue.RequestFilter {
    public final Object tag;

    public TagRequestFilter(Object tag) {
        this.tag = tag;
    }

    @Override // com.android.volley.RequestQueue.RequestFilter
    public final boolean apply(Request request) {
        return this.tag.equals(request.getTag());
    }
}
