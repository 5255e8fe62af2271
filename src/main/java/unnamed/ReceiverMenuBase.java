package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.util.HashSet;
import java.util.Map;

/**
 * Abstract base whose two slots hold different paired state depending on
 * the constructor used: a broadcast receiver and its host, a context and a
 * menu item cache, a listener group and a member, span counts, or ads SDK
 * state and an execution context.
 */
public abstract class ReceiverMenuBase {

    public Object primary;
    public Object secondary;

    public ReceiverMenuBase() {
        this.primary = new SparseIntArray();
        this.secondary = new SparseIntArray();
    }

    public ReceiverMenuBase(dramerex.jr0 context, ExecutionContext scope) {
        context.getClass();
        scope.getClass();
        this.primary = context;
        this.secondary = scope;
    }

    public ReceiverMenuBase(Context context) {
        this.primary = context;
    }

    public ReceiverMenuBase(ListenerGroup wallpaperView, GroupMember scrollListener) {
        this.primary = wallpaperView;
        this.secondary = scrollListener;
    }

    public ReceiverMenuBase(tz scope, Map extraArgs) {
        scope.getClass();
        extraArgs.getClass();
        this.primary = scope;
        this.secondary = extraArgs;
    }

    public ReceiverMenuBase(ReceiverHost receiver) {
        this.secondary = receiver;
    }

    public final void clearCounts() {
        ((SparseIntArray) primary).clear();
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onDispose();

    public final void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        ChargingReceiver chargingReceiver = (ChargingReceiver) primary;
        if (chargingReceiver == null) {
            chargingReceiver = new ChargingReceiver(this, (byte) 0);
            primary = chargingReceiver;
        }
        ReceiverHost host = (ReceiverHost) secondary;
        host.context.registerReceiver(chargingReceiver, intentFilter);
    }

    // Runs the block in the stored execution context when the ads flag asks for UI-thread calls
    public final Object callOnUiThreadIfEnabled(SuspendBlock block, ResumeHandle handle) {
        dramerex.yu flags = (dramerex.jr0) primary;
        if ((Boolean) flags.a("gads:call_all_methods_on_ui_thread:enabled", Boolean.FALSE, dramerex.ao.a$11)) {
            return ContextRunner.runIn((ExecutionContext) secondary, new dramerex.lo(block, null, (byte) 0), handle);
        }
        return block.invoke(handle);
    }

    public final void removeListener() {
        ListenerGroup group = (ListenerGroup) primary;
        GroupMember member = (GroupMember) secondary;
        HashSet hashSet = group.members;
        if (hashSet.remove(member)) {
            if (hashSet.isEmpty()) {
                group.release();
            }
        }
    }

    public final void unregisterReceiver() {
        ChargingReceiver chargingReceiver = (ChargingReceiver) primary;
        if (chargingReceiver != null) {
            try {
                ReceiverHost host = (ReceiverHost) secondary;
                host.context.unregisterReceiver(chargingReceiver);
            } catch (IllegalArgumentException e) {
            }
            primary = null;
        }
    }

    public abstract int getItemCount();

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof InternalMenuItem) {
            InternalMenuItem internalItem = (InternalMenuItem) item;
            if (this.secondary == null) {
                this.secondary = new SmallArrayMap(0);
            }
            SmallArrayMap itemMap = (SmallArrayMap) this.secondary;
            MenuItem menuItem = (MenuItem) itemMap.get(internalItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapper((Context) this.primary, internalItem);
                itemMap.put(internalItem, menuItem);
            }
            return menuItem;
        }
        return item;
    }

    public final int countRows(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int i = 0;
        int i2 = 0;
        for (int j = 0; j < position; j++) {
            int spanSize2 = getSpanSize(j);
            i += spanSize2;
            if (i == spanCount) {
                i2++;
                i = 0;
            } else if (i > spanCount) {
                i2++;
                i = spanSize2;
            }
        }
        if (i + spanSize > spanCount) {
            return i2 + 1;
        }
        return i2;
    }

    public int computeOffset(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int i = 0;
        for (int i2 = 0; i2 < position; i2++) {
            int spanSize2 = getSpanSize(i2);
            i += spanSize2;
            if (i == spanCount) {
                i = 0;
            } else if (i > spanCount) {
                i = spanSize2;
            }
        }
        if (spanSize + i <= spanCount) {
            return i;
        }
        return 0;
    }

    public abstract int getSpanSize(int position);
}
