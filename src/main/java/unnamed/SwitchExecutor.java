package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class SwitchExecutor implements Executor {
    // Selects where the runnable runs: 0 uses the shared executor, 1 runs it inline, anything else goes through Proxy
    public final byte mode;

    public SwitchExecutor(byte mode) {
        this.mode = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                od.v().i.j.execute(runnable);
                return;
            case 1:
                runnable.run();
                return;
            default:
                Proxy.a(runnable);
                return;
        }
    }
}
