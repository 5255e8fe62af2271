/*
 * Worker thread of a task scheduler that drains a shared queue. The thread must take one of the
 * owner's permits before working, and it runs tasks until the queue has stayed empty through a
 * 30-second wait. It then calls finish, which under the owner's threadLock gives the permit back,
 * wakes waiters and clears the owner's reference to this thread.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    /**
     * lock is waited on only while the thread is idle, and quit records that finish has already
     * run.
     */
    public final BlockingQueue queue; public final Object lock; public boolean quit; public final TaskScheduler owner;
    public WorkerThread(TaskScheduler owner, String name, BlockingQueue queue) {
        this.quit = false;
        this.owner = owner; this.lock = new Object();
        Checks.checkNotNull(queue);
        this.queue = queue;
        setName(name);
    }
    public final void finish() {
        synchronized (this.owner.threadLock) {
            // The quit flag makes finish do its work once, even though run calls it both on idle
            // exit and again in finally.
            if (!this.quit) {
                this.owner.threadPermits.release();
                this.owner.threadLock.notifyAll();
                TaskScheduler scheduler = this.owner;
                // Clears whichever owner slot points at this thread; a thread found in neither
                // slot is logged as an error.
                if (this == scheduler.workerThread) {
                    scheduler.workerThread = null;
                } else if (this == scheduler.networkThread) {
                    scheduler.networkThread = null;
                } else {
                    ServiceHost host = (ServiceHost) this.owner.service;
                    ServiceLogger logger = host.logger;
                    ServiceHost.ensureInitialized(logger);
                    logger.error.log("Current scheduler thread is neither worker nor network");
                }
                this.quit = true;
            }
        }
    }
    @Override
    public final void run() {
        int acquired = 0;
        // Retries acquiring the permit until it succeeds; interrupts are logged, not propagated.
        while (acquired == 0) {
            try {
                this.owner.threadPermits.acquire();
                acquired = 1;
            } catch (InterruptedException e) {
                ServiceHost host = (ServiceHost) this.owner.service;
                ServiceLogger logger = host.logger;
                ServiceHost.ensureInitialized(logger);
                logger.warning.logWithValue(e, String.valueOf(getName()).concat(" was interrupted"));
            }
        }
        try {
            // The starting priority is saved so that tasks which keep priority run at it.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                ScheduledTask task = (ScheduledTask) this.queue.poll();
                if (task != null) {
                    // Tasks without keepPriority run at priority 10, the platform's background
                    // level, and the others run at the saved priority.
                    android.os.Process.setThreadPriority(true != task.keepPriority ? 10 : threadPriority);
                    task.run();
                } else {
                    // waits up to 30 seconds for new work before the thread exits
                    Object waitLock = this.lock;
                    synchronized (waitLock) {
                        // Waits only if the queue is still empty once the lock is held.
                        if (this.queue.peek() == null) {
                            try {
                                waitLock.wait(30000L);
                            } catch (InterruptedException e) {
                                ServiceHost host = (ServiceHost) this.owner.service;
                                ServiceLogger logger = host.logger;
                                ServiceHost.ensureInitialized(logger);
                                logger.warning.logWithValue(e, String.valueOf(getName()).concat(" was interrupted"));
                            }
                        }
                    }
                    // The exit is decided under the owner's threadLock, so the final empty check
                    // and finish happen within one hold of that lock.
                    synchronized (this.owner.threadLock) {
                        if (this.queue.peek() == null) {
                            finish();
                            return;
                        }
                    }
                }
            }
        } finally {
            finish();
        }
    }
}
