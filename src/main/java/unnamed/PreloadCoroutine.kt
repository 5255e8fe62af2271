/*
 * Chains preference loaders over one value, and looks up or removes preload entries by ID in the
 * INTERSTITIAL map of an fl2.
 */
package unnamed

import dramerex.fl2
import dramerex.mu0
import dramerex.qw2

/** Applies every loader whose check accepts the current value and records it in [results]. */
suspend fun <T> loadPreferences(
    preferencesToLoad: List<PrefLoader<T>>,
    results: ArrayList<PreferenceResult<*>>,
    preLoaded: T
): T {
    var loaded: T = preLoaded
    for (prefLoader in preferencesToLoad) {
        // Each check sees the value from earlier loaders, so one loader's output can skip later
        // ones.
        if (!prefLoader.shouldLoad(loaded)) continue
        results.add(PreferenceResult(prefLoader, null, 0))
        loaded = prefLoader.load(PreferenceStore(prefLoader.preferences.value, prefLoader.keys), loaded)
    }
    return loaded
}

suspend fun fl2.loadPreload(
    preloadId: String
): Boolean {
    p.lock()
    val preloadItem = try {
        a(qw2.INTERSTITIAL)?.get(preloadId)
    } finally {
        p.unlock(null)
    } ?: return false.also {
        mu0.c("No preload found for preload ID $preloadId", null)
    }
    val adLoaded = (preloadItem.b())
    if (!adLoaded) {
        return false
    } else {
        return true
    }
}

suspend fun fl2.removePreload(preloadId: String): Boolean {
    p.lock()
    val preloadItem = try {
        a(qw2.INTERSTITIAL)?.remove(preloadId)
    } finally {
        p.unlock(null)
    } ?: return false
    // Called only after a successful removal, outside the lock.
    preloadItem.i()
    s()
    return true
}
