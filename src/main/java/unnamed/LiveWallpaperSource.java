/*
 * Interface combining the Source and Listenable contracts, declaring no members of its own.
 */
package unnamed;

public interface LiveWallpaperSource extends Source, Listenable {
}
