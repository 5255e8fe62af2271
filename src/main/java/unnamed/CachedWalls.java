package unnamed;

import com.in.hdwallpapersapp.model.responses.LiveWallsResponse;

/** A first page of live walls kept in LiveActivity.WALL_CACHE with the elapsedRealtime it was stored at. */
public final class CachedWalls {
    public final LiveWallsResponse response;
    public final long cachedAt;

    public CachedWalls(LiveWallsResponse response, long cachedAt) {
        this.response = response;
        this.cachedAt = cachedAt;
    }
}
