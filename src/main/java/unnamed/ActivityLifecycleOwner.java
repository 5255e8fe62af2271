/*
 * Adapts a HostActivity into a host that supplies its lifecycle, saved-state registry, view-model
 * store and views, passing each request to that activity. The same activity is held in three
 * fields. Each instance builds its own EventRegistry and Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityLifecycleOwner extends HostBase implements ViewModelStoreProvider, LifecycleProvider, SavedStateProvider, HostListener {
  public final EventRegistry eventRegistry;

  public final HostActivity activity;

  public final HostActivity lifecycleOwner;

  public final HostActivity viewModelOwner;

  public final Handler handler;

  public ActivityLifecycleOwner(HostActivity activity) {
    super((byte) 9);
    this.activity = activity;
    // The no-argument Handler binds to the constructing thread's Looper and throws if that thread
    // has none.
    Handler handler = new Handler();
    this.eventRegistry = new EventRegistry();
    this.lifecycleOwner = activity;
    this.viewModelOwner = activity;
    this.handler = handler;
  }

  /**
   * Does nothing.
   */
  @Override
  public final void invalidate() {
  }

  @Override
  public final LifecycleHandle getLifecycle() {
    return this.activity.lifecycle;
  }

  @Override
  public final SavedStateStore getSavedStateRegistry() {
    return this.activity.getSavedStateRegistry();
  }

  @Override
  public final ViewModelStorage getViewModelStore() {
    return this.activity.getViewModelStore();
  }

  @Override
  public final View findView(int i) {
    return this.activity.findViewById(i);
  }

  @Override
  public final boolean hasView() {
    // peekDecorView does not create the decor view, unlike getDecorView. So this is true only once
    // the window exists and its decor has already been built.
    Window window = this.activity.getWindow();
    return window != null && window.peekDecorView() != null;
  }
}
