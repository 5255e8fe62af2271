/*
 * Lets a press that starts on a host view slide out and continue in a popup's list view. onTouch
 * keeps a forwarding flag across events. While not forwarding, it posts two delayed runnables on
 * DOWN, tracks the active pointer on MOVE, and cancels both runnables on UP or CANCEL. When the
 * pointer leaves the view's bounds plus touch slop, it cancels the runnables, blocks the parent
 * from intercepting, and lets onForwardingStarted decide whether forwarding begins. While
 * forwarding, each event is moved into the popup view's coordinates and handed to it; when that
 * ends, dismissPopup runs.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class ForwardingListener implements View.OnTouchListener,
		View.OnAttachStateChangeListener {
	/**
	 * Scaled slop in pixels from the host's context, added to every side of the bounds test on
	 * MOVE.
	 */
	public final float touchSlop;
	/**
	 * Delay for the first runnable posted on DOWN.
	 */
	public final int tapTimeout;

	// Delay before the long-press runnable runs.
	public final int longPressTimeout;
	public final View hostView;

	// Cached reference for temporary location information.
	public final int[] tmpLocation = new int[2];

	// Indicates whether events are currently being forwarded to the popup.
	public boolean forwarding;

	/**
	 * Set from pointer index 0 on DOWN, looked up again with findPointerIndex on MOVE, and passed
	 * to forwardTouchEvent. Detach resets it to INVALID_POINTER_ID.
	 */
	public int activePointerId;

	/**
	 * Both runnables are created on the first DOWN and reused afterwards, so removeCallbacks
	 * always targets the same instance that was posted.
	 */
	public PressTimeoutRunnable pendingTapRunnable;
	public PressTimeoutRunnable pendingLongPressRunnable;

	/**
	 * With a tap timeout of 100 ms and a long-press timeout of 500 ms, longPressTimeout becomes
	 * (100 + 500) / 2 = 300 ms.
	 */
	public ForwardingListener(View host) {
		hostView = host;
		host.setLongClickable(true);

		// Registering for attach changes lets detaching reset the forwarding state.
		host.addOnAttachStateChangeListener(this);

		touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
		tapTimeout = ViewConfiguration.getTapTimeout();

		// Use a medium-press timeout. Halfway between tap and long-press.
		longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
	}

	@Override
	public final void onViewAttachedToWindow(View view) {
	}

	@Override
	public final void onViewDetachedFromWindow(View view) {
		forwarding = false;
		activePointerId = MotionEvent.INVALID_POINTER_ID;

		if (pendingTapRunnable != null) {
			hostView.removeCallbacks(pendingTapRunnable);
		}
	}

	/**
	 * Returns the popup to which this listener is forwarding events.
	 *
	 * @return the popup to which this listener is forwarding events
	 */
	public abstract ShowablePopup getPopup();

	/**
	 * Called when forwarding would like to start.
	 *
	 * @return {@code true} to start forwarding, {@code false} otherwise
	 */
	public abstract boolean onForwardingStarted();

	/**
	 * Called when forwarding would like to stop.
	 * <p/>
	 * By default, this will dismiss the popup computed by
	 * {@link #getPopup()}.
	 *
	 * @return {@code true} to halt forwarding, {@code false} otherwise
	 */
	public boolean dismissPopup() {
		final ShowablePopup popup = getPopup();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// Returning true lets onTouch end forwarding; a subclass returning false keeps the event
		// handled, so forwarding goes on.
		return true;
	}

	/**
	 * The null checks cover gestures where no DOWN was seen yet, because the runnables only exist
	 * after the first DOWN.
	 */
	public final void cancelPendingPresses() {
		if (pendingLongPressRunnable != null) {
			hostView.removeCallbacks(pendingLongPressRunnable);
		}
		if (pendingTapRunnable != null) {
			hostView.removeCallbacks(pendingTapRunnable);
		}
	}

	/**
	 * Forwards touch events to the popup once forwarding has started.
	 *
	 * @return true if the event is consumed by forwarding
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The old flag is ORed into the result, so the event that ends forwarding is still
		// reported as consumed.
		final boolean wasForwarding = forwarding;
		boolean handled = false;
		if (wasForwarding) {
			final ShowablePopup popup = getPopup();
			if (popup != null && popup.isShowing()) {
				final PopupListView popupView = popup.getListView();
				if (popupView != null && popupView.isShown()) {
					// The popup is showing, forward motion events to
					// it
					final MotionEvent popupEvent = MotionEvent.obtainNoHistory(event);
					final int[] location = tmpLocation;

					// Convert the coordinates into the target's coordinate
					// system. First to absolute...
					hostView.getLocationOnScreen(location);
					// Example: host at screen (100, 200), popup view at (50, 400), touch at (10,
					// 5) becomes (110, 205) and then (60, -195).
					popupEvent.offsetLocation(location[0], location[1]);

					// Then back to relative to the target.
					popupView.getLocationOnScreen(location);
					popupEvent.offsetLocation(-location[0], -location[1]);

					// Forward the mimic events to the popup view.
					final boolean forwarded = popupView.forwardTouchEvent(popupEvent, activePointerId);

					popupEvent.recycle();

					// Always halt forwarding after the "up" edge of a
					// touch/click.
					final int action = event.getActionMasked();
					// Forwarding continues only while the popup view consumes events; UP and
					// CANCEL always end it.
					handled = forwarded && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
				}
			}

			// If dismissPopup returns false, handled is forced true, so forwarding stays on for
			// the next event.
			if (!handled && !dismissPopup()) {
				handled = true;
			}
		} else {
			// Only enter a forwarding state if the host view is enabled.
			if (hostView.isEnabled()) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN: {
						activePointerId = event.getPointerId(0);

						if (pendingTapRunnable == null) {
							pendingTapRunnable = new PressTimeoutRunnable(this, (byte) 0);
						}
						hostView.postDelayed(pendingTapRunnable, tapTimeout);

						if (pendingLongPressRunnable == null) {
							pendingLongPressRunnable = new PressTimeoutRunnable(this, (byte) 1);
						}
						hostView.postDelayed(pendingLongPressRunnable, longPressTimeout);
					}
					break;
					case MotionEvent.ACTION_MOVE: {
						final int index = event.findPointerIndex(activePointerId);
						if (index >= 0) {

							// Start forwarding if the pointer slides out of the
							// host view's bounds (plus the touch slop).
							final float x = event.getX(index);
							final float y = event.getY(index);
							final float slop = touchSlop;

							// Example: width 200 and slop 8 accept x from -8 up to but not
							// including 208; x = 210 is out of bounds and starts forwarding.
							final float boundleft = -slop;
							final float boundright = hostView.getRight() - hostView.getLeft() + slop;
							final boolean x_in_bounds = x >= boundleft && x < boundright;

							final float boundtop = -slop;
							final float boundbottom = hostView.getBottom() - hostView.getTop() + slop;
							final boolean y_in_bounds = y >= boundtop && y < boundbottom;

							if (!x_in_bounds || !y_in_bounds) {
								cancelPendingPresses();

								// Prevent the parent view from intercepting touch
								// events.
								final ViewParent parent = hostView.getParent();
								parent.requestDisallowInterceptTouchEvent(true);
								// If the subclass returns false, no cancel event is sent and the
								// flag stays off.
								handled = onForwardingStarted();
							}
						}
					}
					break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL: {
						cancelPendingPresses();
					}
					break;
				}
			}

			// The touch event is now being forwarded
			if (handled) {
				// Send the host view a cancel event so it stops handling this gesture.
				final long now = SystemClock.uptimeMillis();
				final MotionEvent cancelEvent = MotionEvent.obtain(now, now,
						MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
				hostView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
		}

		// Stored for the next event; a false value here also ends forwarding after dismissPopup
		// has run.
		forwarding = handled;
		return handled || wasForwarding;
	}
}
