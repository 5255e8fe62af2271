package unnamed;

public final class LibraryLoader {
  static {
    NativeLibs.init();
  }
}
