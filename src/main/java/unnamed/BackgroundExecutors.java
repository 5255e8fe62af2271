package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor. */
public final class BackgroundExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
