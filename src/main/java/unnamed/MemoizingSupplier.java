package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements mc2, Serializable {
    public final mc2 delegateSupplier;
    public transient volatile boolean initialized;
    public final transient Object lock = new Object();
    public transient Object memoizedValue;

    public MemoizingSupplier(mc2 delegateSupplier) {
        delegateSupplier.getClass();
        this.delegateSupplier = delegateSupplier;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object str;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.initialized) {
            str = "<supplier that returned " + this.memoizedValue + ">";
        } else {
            str = this.delegateSupplier;
        }
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }

    @Override // unnamed.mc2
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegateSupplier.get();
                    this.memoizedValue = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.memoizedValue;
    }
}
