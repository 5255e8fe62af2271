/*
 * Touch forwarder for action-bar buttons that handles two kinds of view. Kind 0 is an
 * ActionMenuItemView forwarding its own touches. Kind 1 is an OverflowButton whose touches come
 * from a separate anchor. getPopup finds the popup each kind opens through its presenter.
 * performItemClick and tryOpenOverflow act on that same presenter.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemAdapter extends TouchForwarder {
    public final int kind;
    public final View view;

    public ActionMenuItemAdapter(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    public ActionMenuItemAdapter(OverflowButton button, OverflowButton anchor) {
        super(anchor);
        this.kind = 1;
        this.view = button;
    }

    @Override
    public final PopupWindowHandle getPopup() {
        View view = this.view;
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                // Kind 0 reaches its popup through the view's field m, cast to
                // ActionButtonPopupCallback, and then the presenter's actionButtonPopup. It
                // returns null if either link is missing.
                ItemPopupCallback popupCallback = actionMenuItemView.m;
                if (popupCallback != null) {
                    MenuPopupHelper popupHelper = ((ActionButtonPopupCallback) popupCallback).presenter.actionButtonPopup;
                    if (popupHelper != null) {
                        return popupHelper.getPopup();
                    }
                }
                return null;
            default:
                MenuPopupHelper overflowPopup = ((OverflowButton) view).presenter.overflowPopup;
                return overflowPopup != null ? overflowPopup.getPopup() : null;
        }
    }

    @Override
    public final boolean performItemClick() {
        ActionMenuItemView actionMenuItemView;
        switch (this.kind) {
            case 0:
                actionMenuItemView = (ActionMenuItemView) this.view;
                MenuItemInvoker invoker = actionMenuItemView.k;
                // Returns true only when the invoker k accepts item h and a popup is showing
                // afterwards. Otherwise it returns false.
                if (invoker != null && invoker.invoke(actionMenuItemView.h)) {
                    PopupWindowHandle popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            // The overflow kind always shows the overflow menu and reports success.
            default:
                ((OverflowButton) this.view).presenter.showOverflow();
                return true;
        }
    }

    @Override
    public boolean tryOpenOverflow() {
        boolean z = false;
        switch (this.kind) {
            // Returns true after hiding the overflow only when no open is pending in postedOpen.
            // With a pending open, it leaves it and returns false.
            case 1:
                ActionPresenter presenter = ((OverflowButton) this.view).presenter;
                if (presenter.postedOpen == null) {
                    presenter.hideOverflow();
                    z = true;
                }
                return z;
            default:
                return super.tryOpenOverflow();
        }
    }
}
