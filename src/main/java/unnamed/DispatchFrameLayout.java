package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DispatchFrameLayout extends ContentFrameLayout {
    public final pb delegate;

    @Override // android.view.View
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.delegate.u(event) || super.dispatchKeyEvent(event);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == 0) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                pb owner = this.delegate;
                owner.s(owner.z(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int resid) {
        setBackgroundDrawable(ba3.k(getContext(), resid));
    }

    public DispatchFrameLayout(pb owner, ty context) {
        super(context);
        this.delegate = owner;
    }
}
