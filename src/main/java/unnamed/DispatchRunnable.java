/*
 * Runs one of many small deferred jobs against a single target object, with a byte code choosing
 * the job, so that one Runnable class can be posted to handlers, executors or frame callbacks for
 * unrelated work. The jobs include font loading, spring animation frames, serial task draining,
 * preference and key writes, activity UI updates and ad loading. run() switches on the code, casts
 * the target to the type that branch expects and does the work, and three longer branches sit in
 * private helpers. Each branch touches only its target and objects reachable from it. A mismatched
 * code and target fails with a ClassCastException at the branch's first cast.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.webkit.WebViewCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.LivePreviewActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.activities.SearchActivity;
import com.in.hdwallpapersapp.activities.SetWallpaperActivity;
import com.in.hdwallpapersapp.activities.WallpaperTypeActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred tasks, selected by {@code type}, against {@code target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and any other value,
     * negative bytes included, falls to the default case.
     */
    public final byte type;
    /**
     * Object the chosen branch works on. Its runtime type must be the one that branch casts to,
     * and the reference stays fixed for the life of the runnable.
     */
    public final Object target;

    /**
     * Both values are stored as given with no check, so a target that does not match the type only
     * fails once run() executes.
     */
    public DispatchRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    // Loads the emoji font and hands the parsed metadata to the pending callback.
    private final void loadEmojiFont() {
        // The callback is checked under the lock first, so no font is fetched when nothing is
        // waiting for the result; this early return also skips finish().
        EmbeddedFontFetcher embeddedFontFetcher = (EmbeddedFontFetcher) this.target;
        synchronized (embeddedFontFetcher.lock) {
            if (embeddedFontFetcher.callback == null) {
                return;
            }
        }
        // Any failure from here on, including the status check and the file mapping below, lands
        // in the catch block and reaches the callback through onFailed instead of escaping the
        // runnable.
        try {
            FontFetchResult fetchFonts = embeddedFontFetcher.fetchFonts();
            int status = fetchFonts.status;
            if (status == 2) {
                synchronized (embeddedFontFetcher.lock) {
                }
            }
            // Any status other than 0 counts as a failure, and the exception carries the status
            // code into onFailed through the catch below.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            MetadataRepo metadataRepo;
            try {
                // The two trace sections nest: the inner finally closes the MetadataRepo section
                // and the outer finally closes this one, so each beginSection is matched even when
                // parsing throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface load = TypefaceLoader.load(embeddedFontFetcher.context, new FontFetchResult[]{fetchFonts}, 0);
                MappedByteBuffer buffer = FontFileReader.mapFile(embeddedFontFetcher.context, fetchFonts.path);
                // Building the repo needs both the typeface and the mapped font bytes, so a
                // missing one is treated as a failed load.
                if (buffer == null || load == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(load, MetadataParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared during
            // the load; a cleared callback drops the result, but finish() still runs.
            synchronized (embeddedFontFetcher.lock) {
                LoaderCallback callback = embeddedFontFetcher.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            // finish() runs after the callback on both the success path here and the failure path
            // below, outside the lock in both cases.
            embeddedFontFetcher.finish();
        } catch (Throwable th) {
            // The failure path reads the callback under the same lock as the success path, so
            // onFailed is delivered while that lock is held.
            synchronized (embeddedFontFetcher.lock) {
                LoaderCallback callback = embeddedFontFetcher.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            embeddedFontFetcher.finish();
        }
    }

    // Stores the pending topic operations as a comma separated list.
    private final void saveTopicOperationQueue() {
        // Holding the deque's monitor keeps other code that locks the same deque from changing it
        // during the copy, so the stored string is one consistent snapshot.
        TopicQueueStore store = (TopicQueueStore) this.target;
        synchronized ((ArrayDeque) store.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) store.prefs).edit();
            // Every operation is followed by a comma, the last one included, so a queue holding a
            // and b is stored as "a,b," and an empty queue as an empty string.
            StringBuilder builder = new StringBuilder();
            for (String operation : (ArrayDeque<String>) store.queue) {
                builder.append(operation);
                builder.append(",");
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this task does not block on storage.
            editor.putString("topic_operation_queue", builder.toString()).apply();
        }
    }

    // Writes a snapshot of the keys if they changed since the last write.
    private final void persistKeys() {
        MetadataKeys metadataKeys = (MetadataKeys) this.target;
        AtomicReference pendingWrite = (AtomicReference) metadataKeys.pendingWrite;
        Map map = null;
        // The pending reference is emptied before the keys are read, so any value set into it
        // after this point comes after the snapshot taken below.
        pendingWrite.set(null);
        synchronized (metadataKeys) {
            // Only a marked reference leads to a write. The mark is cleared once the copy is
            // taken, so a second run with no new mark writes nothing.
            if (((AtomicMarkableReference) metadataKeys.keysRef).isMarked()) {
                KeysMap keysMap = (KeysMap) ((AtomicMarkableReference) metadataKeys.keysRef).getReference();
                synchronized (keysMap) {
                    // The keys are copied under the KeysMap lock into a new HashMap and wrapped
                    // read-only, so the write below sees a snapshot that later changes to keys
                    // cannot alter.
                    map = Collections.unmodifiableMap(new HashMap<>(keysMap.keys));
                }
                AtomicMarkableReference keysRef = (AtomicMarkableReference) metadataKeys.keysRef;
                // Keeps the same KeysMap but clears its mark, all inside the metadataKeys lock so
                // the check and the reset happen together.
                keysRef.set((KeysMap) keysRef.getReference(), false);
            }
        }
        // The store call runs after both locks are released, so it never runs while metadataKeys
        // is locked.
        if (map != null) {
            MetadataWriter writer = (MetadataWriter) metadataKeys.writer;
            ((MetadataStore) writer.store).writeKeys((String) writer.sessionId, map, metadataKeys.internal);
        }
    }

    @Override
    public final void run() {
        // Each case ends in return or a throw, so nothing after the switch runs.
        switch (this.type) {
            case 0: {
                // The registration set is static and guarded by the class lock, so each topic
                // passes at most once per process; a topic already in the set returns before any
                // request is built.
                TopicRegistry topicRegistry = (TopicRegistry) this.target;
                synchronized (TopicRegistry.class) {
                    if (!TopicRegistry.registered.add(topicRegistry.topic)) {
                        return;
                    }
                }
                String topic = topicRegistry.topic;
                // The request parameters carry only the topic in their first slot; every other
                // slot is an empty collection, an empty Bundle or null.
                TopicRequestParams topicRequestParams = new TopicRequestParams(topic, new LinkedHashSet(), null, new LinkedHashMap(), new Bundle(), new HashSet(), new HashSet(), new LinkedHashMap(), null);
                TopicRequest topicRequest = new TopicRequest(topicRequestParams);
                String requestTopic = topicRegistry.topic;
                RequestOptions requestOptions = new RequestOptions((byte) 16);
                dramerex.fl2 preloader = (dramerex.fl2) ((dramerex.db0) dramerex.gu0.a()).v1.get();
                AdFormatInfo formatInfo = dramerex.qw2.b;
                BlockingRunner.run(new dramerex.ti3(), new PreloadCheck(null, requestOptions, topicRequest, preloader, requestTopic));
                return;
            }
            case 1: {
                // One animation frame: each registered spring steps by the time since its last
                // frame, finished springs are taken out, and another frame callback is posted
                // while any remain.
                AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) this.target).scheduler.handler;
                // Two clock reads are taken: uptimeMillis becomes each spring's frame time, while
                // uptimeMillis2 is only compared with delay entries.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = animationHandler.callbacks;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // The list is walked by index and may hold null slots for springs taken out during
                // iteration; they are skipped here and compacted after the loop.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    SpringAnimation springAnimation = (SpringAnimation) arrayList.get(i2);
                    if (springAnimation != null) {
                        DelayMap delayMap = animationHandler.delayMap;
                        // A spring with a delay entry is skipped while its time is at or after
                        // now. On the first frame past that time the entry is removed and the
                        // spring steps normally.
                        Long l = (Long) delayMap.get(springAnimation);
                        if (l != null) {
                            if (l.longValue() >= uptimeMillis2) {
                                continue;
                            }
                            delayMap.remove(springAnimation);
                        }
                        long lastTime = springAnimation.lastTime;
                        // A lastTime of 0 marks a spring's first frame: the time is recorded and
                        // the current value reported without a physics step, so the first real
                        // step has a measured interval.
                        if (lastTime == 0L) {
                            springAnimation.lastTime = uptimeMillis;
                            springAnimation.notifyUpdate(springAnimation.value);
                        } else {
                            springAnimation.lastTime = uptimeMillis;
                            float f = AnimationHandler.get().scaleFactor;
                            // Elapsed time is divided by the duration scale: with scale 0.5, a 16
                            // ms frame becomes a 32 ms step. A scale of 0 makes the step
                            // Integer.MAX_VALUE milliseconds instead of dividing by zero.
                            long j = f == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastTime) / f);
                            boolean reset = springAnimation.reset;
                            float pendingTarget = springAnimation.pendingTarget;
                            boolean z;
                            // With reset set, the spring takes any pending target, snaps to its
                            // final position with zero velocity and counts as finished this frame.
                            if (reset) {
                                // Float.MAX_VALUE is the sentinel for no pending target, and it is
                                // restored after each use.
                                if (pendingTarget != Float.MAX_VALUE) {
                                    springAnimation.force.finalPosition = pendingTarget;
                                    springAnimation.pendingTarget = Float.MAX_VALUE;
                                }
                                springAnimation.value = (float) springAnimation.force.finalPosition;
                                springAnimation.velocity = 0.0f;
                                springAnimation.reset = false;
                                z = true;
                            } else {
                                SpringForce springForce = springAnimation.force;
                                float value = springAnimation.value;
                                float velocity = springAnimation.velocity;
                                float newValue;
                                if (pendingTarget != Float.MAX_VALUE) {
                                    // Advance half the step toward the old target, then half toward the new one.
                                    long halfStep = j / 2L;
                                    // With j = 33 each half step is 16 ms, so the spring moves 32
                                    // ms in all; integer division drops the odd millisecond.
                                    MassState state = springForce.update(value, velocity, halfStep);
                                    SpringForce nextForce = springAnimation.force;
                                    // The new target replaces the final position only after the
                                    // first half step, which is why the second update starts from
                                    // the intermediate state.
                                    nextForce.finalPosition = springAnimation.pendingTarget;
                                    springAnimation.pendingTarget = Float.MAX_VALUE;
                                    MassState nextState = nextForce.update(state.value, state.velocity, halfStep);
                                    newValue = nextState.value;
                                    springAnimation.value = newValue;
                                    springAnimation.velocity = nextState.velocity;
                                } else {
                                    MassState state = springForce.update(value, velocity, j);
                                    newValue = state.value;
                                    springAnimation.value = newValue;
                                    springAnimation.velocity = state.velocity;
                                }
                                // The value is clamped to the float range before the settle test,
                                // so an overshoot to positive infinity becomes Float.MAX_VALUE.
                                float min = springAnimation.value = Math.min(springAnimation.value = Math.max(newValue, -3.4028235E38f), Float.MAX_VALUE);
                                float currentVelocity = springAnimation.velocity;
                                SpringForce currentForce = springAnimation.force;
                                // The spring settles only when both speed and distance are under
                                // their thresholds. A velocity under its threshold still keeps the
                                // spring running if the value is farther than valueThreshold from
                                // the final position.
                                if (Math.abs(currentVelocity) < currentForce.velocityThreshold && Math.abs(min - (float) currentForce.finalPosition) < currentForce.valueThreshold) {
                                    springAnimation.value = (float) springAnimation.force.finalPosition;
                                    springAnimation.velocity = 0.0f;
                                    z = true;
                                } else {
                                    z = false;
                                }
                            }
                            // The value is clamped again and written back before listeners get it,
                            // which also covers the reset path that skipped the first clamp.
                            springAnimation.notifyUpdate(springAnimation.value = Math.max(springAnimation.value = Math.min(springAnimation.value, Float.MAX_VALUE), -3.4028235E38f));
                            // A finished spring leaves the handler by having its slot set to null
                            // rather than removed, so the outer index loop does not shift; dirty
                            // tells the code after the loop to compact.
                            if (z) {
                                ArrayList arrayList2 = springAnimation.listeners;
                                springAnimation.running = false;
                                AnimationHandler animationHandler2 = AnimationHandler.get();
                                animationHandler2.delayMap.remove(springAnimation);
                                ArrayList arrayList3 = animationHandler2.callbacks;
                                int indexOf = arrayList3.indexOf(springAnimation);
                                if (indexOf >= 0) {
                                    arrayList3.set(indexOf, null);
                                    animationHandler2.dirty = true;
                                }
                                // Zeroing lastTime sends the spring's next start through the
                                // first-frame path above.
                                springAnimation.lastTime = 0L;
                                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                                    if (arrayList2.get(i3) != null) {
                                        throw ConcurrentHelper.create(i3, arrayList2);
                                    }
                                }
                                // Null listener slots are removed back to front, so each removal
                                // does not move entries that are still to be visited.
                                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                                    if (arrayList2.get(size) == null) {
                                        arrayList2.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction also runs back to front for the same reason, and it only happens when
                // some spring finished this frame.
                if (animationHandler.dirty) {
                    for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                        if (arrayList.get(size2) == null) {
                            arrayList.remove(size2);
                        }
                    }
                    // With no springs left on API 33 and above, the duration scale listener is
                    // unregistered and its holder cleared, so the handler stops listening while
                    // idle.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DurationScaleHolder durationHolder = animationHandler.durationHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) durationHolder.listener);
                        durationHolder.listener = null;
                    }
                    animationHandler.dirty = false;
                }
                // Another frame is requested only while springs remain, and an empty list ends the
                // chain of frame callbacks.
                if (arrayList.size() > 0) {
                    FrameScheduler frameScheduler = animationHandler.frameScheduler;
                    DispatchRunnable dispatch = animationHandler.dispatch;
                    ((Choreographer) frameScheduler.choreographer).postFrameCallback(new FrameCallback(dispatch));
                }
                return;
            }
            case 2:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 3: {
                // The runnable is cleared only after it returns normally, so a second dispatch
                // finds null and does nothing; if it throws, the field keeps its value.
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.runnable;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.runnable = null;
                }
                return;
            }
            case 4:
                Flusher.flush((Flusher) this.target);
                return;
            case 5:
                loadEmojiFont();
                return;
            case 6: {
                GlassEffect glassEffect = (GlassEffect) this.target;
                // The flag is turned off before refresh() so that the refresh sees the disabled
                // state.
                glassEffect.enabled = false;
                glassEffect.refresh();
                return;
            }
            case 7:
                ((CounterHolder) this.target).count++;
                return;
            case 8: {
                WallpaperApplyTask wallpaperApplyTask = (WallpaperApplyTask) this.target;
                TraceHelper.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                // If the task throws, the trace section is still closed, and an error from
                // endSection is added as suppressed so the task's own exception is the one
                // rethrown.
                try {
                    wallpaperApplyTask.run();
                } catch (Throwable th2) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }
                Trace.endSection();
                return;
            }
            case 9: {
                TrafficInfoHolder trafficInfoHolder = (TrafficInfoHolder) this.target;
                // A RuntimeException from building or logging the traffic info is logged at info
                // level and not rethrown, so it never reaches the thread running this task; other
                // Throwables still propagate.
                try {
                    TrafficLogger logger = trafficInfoHolder.logger;
                    logger.sink.logTraffic(logger.callerInfo, trafficInfoHolder.trafficInfo());
                } catch (RuntimeException e) {
                    Log.i("a01", "Error while trying to log CronetTrafficInfo: ", e);
                }
                return;
            }
            case 10: {
                // Drains the executor's queue one task at a time. active is true while a drain is
                // running, so a second dispatch that finds it set returns at once instead of
                // draining in parallel.
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable runnable2;
                synchronized (serialExecutor.tasks) {
                    if (serialExecutor.active) {
                        return;
                    }
                    runnable2 = (Runnable) serialExecutor.tasks.pollFirst();
                    // active follows whether a task was taken, so an empty queue leaves it false
                    // and a later submission can start a new drain.
                    serialExecutor.active = runnable2 != null;
                }
                // Each task runs outside the lock, so new tasks can be queued while it runs, and
                // the next one is polled under the lock afterwards.
                while (runnable2 != null) {
                    try {
                        runnable2.run();
                    } catch (Throwable th4) {
                        // Hand the remaining tasks to a new drain before rethrowing.
                        synchronized (serialExecutor.tasks) {
                            serialExecutor.active = false;
                            try {
                                // If the executor refuses the new drain, the exception is dropped
                                // and the remaining tasks stay queued with active false until
                                // another drain starts.
                                serialExecutor.executor.execute(serialExecutor.drainTask);
                            } catch (RejectedExecutionException ignored) {
                            }
                        }
                        // The task's own Throwable is rethrown to the thread that ran this drain
                        // after the hand-off.
                        throw th4;
                    }
                    synchronized (serialExecutor.tasks) {
                        runnable2 = (Runnable) serialExecutor.tasks.pollFirst();
                        serialExecutor.active = runnable2 != null;
                    }
                }
                return;
            }
            case 11: {
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) ((ActivityTask) this.target).activity;
                // The download is marked as ended in failure. A set that was already requested
                // goes ahead, and otherwise the set button returns unless a reward is pending or
                // reserved is set.
                livePreviewActivity.downloading = false;
                livePreviewActivity.downloadFailed = true;
                if (livePreviewActivity.pendingSet) {
                    livePreviewActivity.completeSetWallpaper();
                } else if (!livePreviewActivity.rewardPending && !livePreviewActivity.reserved) {
                    livePreviewActivity.showSetButton();
                }
                return;
            }
            case 12: {
                MainActivity mainActivity = (MainActivity) this.target;
                ByteTag tag = MainActivity.TAG;
                // The rating dialog is built only after at least 15 app opens, when RatingHelper
                // allows it and requestInFlight is set; otherwise the branch does nothing.
                if (mainActivity.openAppCount >= 15 && RatingHelper.canShow(mainActivity) && mainActivity.requestInFlight) {
                    mainActivity.welcomeDialog.setOnCancelListener(new DialogCancelListener());
                    mainActivity.welcomeDialog.requestWindowFeature(1);
                    mainActivity.welcomeDialog.setCancelable(true);
                    mainActivity.welcomeDialog.setContentView(R.layout.dialog_rating);
                    TextView textView = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvRating);
                    TextView textView2 = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvLater);
                    TextView textView3 = (TextView) mainActivity.welcomeDialog.findViewById(R.id.tvSubmit);
                    RatingBar ratingBar = (RatingBar) mainActivity.welcomeDialog.findViewById(R.id.ratingBar);
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(mainActivity, textView));
                    textView2.setOnClickListener(new LaterClickListener(mainActivity, (byte) 2));
                    textView3.setOnClickListener(new SubmitClickListener(mainActivity, ratingBar, (byte) 4));
                    // The prefs field is reloaded on each call. A stored NEVER flag suppresses the
                    // dialog and cancels one that is already showing.
                    mainActivity.prefs = mainActivity.getSharedPreferences(PrefsName.forContext(mainActivity), 0);
                    if (!mainActivity.prefs.getBoolean("NEVER", false)) {
                        // Showing needs window focus and an activity that is not finishing, and
                        // any exception from show() or the window setup is logged rather than
                        // rethrown.
                        if (mainActivity.hasWindowFocus() && !mainActivity.isFinishing()) {
                            try {
                                mainActivity.welcomeDialog.show();
                                Window window = mainActivity.welcomeDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                    // The dialog is inset 24 dp on each side: at density 2.0 the
                                    // margin is 48 px, so a 1080 px screen gives 1080 - 96 = 984
                                    // px. Height -2 is WRAP_CONTENT and gravity 17 centres the
                                    // window.
                                    int i6 = (int) (mainActivity.getResources().getDisplayMetrics().density * 24.0f);
                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                    attributes.width = mainActivity.getResources().getDisplayMetrics().widthPixels - (i6 << 1);
                                    attributes.height = -2;
                                    window.setAttributes(attributes);
                                    window.setGravity(17);
                                }
                            } catch (Exception e2) {
                                Log.e("MainActivity", "Error showing rating dialog", e2);
                            }
                        }
                    } else if (mainActivity.welcomeDialog.isShowing()) {
                        mainActivity.welcomeDialog.cancel();
                    }
                }
                return;
            }
            case 13: {
                MainActivity mainActivity2 = ((LoaderHideTask) this.target).activity;
                ByteTag tag = MainActivity.TAG;
                mainActivity2.setLoaderVisible(false);
                // Visibility 8 is View.GONE, so the progress bar also stops taking layout space.
                mainActivity2.bottomProgress.setVisibility(8);
                mainActivity2.searchPending = false;
                return;
            }
            case 14: {
                // Unlike case 13, this case also shows the grid again and stops the
                // pull-to-refresh spinner, and it leaves searchPending unchanged.
                MainActivity mainActivity3 = ((RefreshDoneTask) this.target).activity;
                ByteTag tag = MainActivity.TAG;
                mainActivity3.setLoaderVisible(false);
                mainActivity3.bottomProgress.setVisibility(8);
                MainActivity.setViewVisible(mainActivity3.recyclerGrid, true);
                mainActivity3.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 15:
                ((ApplyTask) this.target).apply();
                return;
            // Visibility 0 is View.VISIBLE.
            case 16:
                ((PictureActivity) ((ActivityHolder) this.target).activity).bottomContainer.setVisibility(0);
                return;
            case 17: {
                LifecycleCounter lifecycleCounter = (LifecycleCounter) this.target;
                androidx.lifecycle.a registry = lifecycleCounter.registry;
                // ON_PAUSE is sent when resumedCount is zero. ON_STOP also needs paused, so it is
                // only sent after a pause has been recorded, whether in this run or an earlier
                // one.
                if (lifecycleCounter.resumedCount == 0) {
                    lifecycleCounter.paused = true;
                    registry.e(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleCounter.startedCount == 0 && lifecycleCounter.paused) {
                    registry.e(LifecycleEvent.ON_STOP);
                    lifecycleCounter.stopped = true;
                }
                return;
            }
            case 18: {
                // Builds a REWARDED load for the task's URL from providers on the dramerex
                // component, then launches it in the loader's scope, with results going to a
                // LoadEventHandler bound to this task.
                ImageLoadTask imageLoadTask = (ImageLoadTask) this.target;
                String url = imageLoadTask.url;
                // The URL fills the first slot of the same parameter shape that case 0 uses, and
                // every other slot is empty or null.
                TopicRequestParams topicRequestParams = new TopicRequestParams(url, new LinkedHashSet(), null, new LinkedHashMap(), new Bundle(), new HashSet(), new HashSet(), new LinkedHashMap(), null);
                LoadEventHandler loadEventHandler = new LoadEventHandler(imageLoadTask, (byte) 23);
                dramerex.of1 adLoader = (dramerex.of1) ((dramerex.db0) dramerex.gu0.a()).h3.get();
                dramerex.db0 component = ((dramerex.db0) dramerex.gu0.a()).c;
                dramerex.qw2 format = dramerex.qw2.REWARDED;
                Boolean disabled = Boolean.FALSE;
                dramerex.hb1 empty = EmptyProviders.empty;
                dramerex.z2 emptyTriple = new dramerex.z2(empty, empty, empty);
                dramerex.gj0 tripleProvider = new dramerex.gj0(emptyTriple);
                InstanceProvider u0Provider = component.u0;
                dramerex.qv wrapped = new dramerex.qv(u0Provider, (byte) 21);
                dramerex.gj0 wrappedProvider = new dramerex.gj0(wrapped);
                dramerex.hb1 formatProvider = dramerex.hb1.a(format);
                dramerex.hb1 flagProvider = dramerex.hb1.a(disabled);
                dramerex.hb1 paramsProvider = dramerex.hb1.a(topicRequestParams);
                dramerex.v80 paramsWrapper = new dramerex.v80(paramsProvider);
                dramerex.hb1 secondFlagProvider = dramerex.hb1.a(disabled);
                dramerex.rg0 m0Provider = component.M0;
                InstanceProvider hProvider = component.h;
                InstanceProvider tProvider = component.t;
                dramerex.e71 requestFactory = new dramerex.e71(m0Provider, formatProvider, paramsWrapper, wrappedProvider, secondFlagProvider, hProvider, tProvider, empty);
                dramerex.gj0 requestProvider = new dramerex.gj0(requestFactory);
                dramerex.hb1 secondParamsProvider = dramerex.hb1.a(topicRequestParams);
                ProviderFactory providerFactory = DefaultFactories.instance;
                dramerex.gj0 factoryProvider = new dramerex.gj0(providerFactory);
                dramerex.rg0 uProvider = component.u;
                dramerex.bc bound = new dramerex.bc(uProvider, factoryProvider, (byte) 8);
                dramerex.gj0 boundProvider = new dramerex.gj0(bound);
                InstanceProvider s3Provider = component.S3;
                InstanceProvider secondTProvider = component.t;
                InstanceProvider gProvider = component.G;
                InstanceProvider dProvider = component.d;
                dramerex.bb0 u3Provider = component.U3;
                InstanceProvider b0Provider = component.b0;
                dramerex.jm graph = new dramerex.jm(s3Provider, uProvider, tripleProvider, secondTProvider, gProvider, wrappedProvider, formatProvider, dProvider, flagProvider, requestProvider, secondParamsProvider, u3Provider, boundProvider,
                        b0Provider, (byte) 7);
                dramerex.vr2 rewardedLoader = (dramerex.vr2) new dramerex.gj0(graph).get();
                dramerex.kn3 loadCall = new dramerex.kn3(rewardedLoader, loadEventHandler, null, (byte) 1);
                TaskScope scope = adLoader.b;
                LoadBlock loadBlock = new LoadBlock(adLoader, loadCall, null, (byte) 12);
                EmptyContext context = EmptyContext.INSTANCE;
                Launcher.launch(scope, context, null, new SuspendBlock(loadBlock, null, (byte) 2), 2);
                return;
            }
            case 19: {
                ImageLoadTask imageLoadTask2 = (ImageLoadTask) ((LoadEventHandler) this.target).task;
                // The result is cleared before the state becomes FAILED, then the done callback
                // runs if one is set; without a callback, the state is left for later reads.
                imageLoadTask2.result = null;
                imageLoadTask2.state = LoadState.FAILED;
                LoadDoneCallback loadDoneCallback = imageLoadTask2.callback;
                if (loadDoneCallback != null) {
                    loadDoneCallback.run();
                }
                return;
            }
            case 20: {
                LivePreviewActivity livePreviewActivity3 = (LivePreviewActivity) ((ActivityHolder) this.target).activity;
                livePreviewActivity3.rewardPending = false;
                livePreviewActivity3.rewardAdManager.reset();
                livePreviewActivity3.requestSetWallpaper();
                return;
            }
            case 21: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                ByteTag tag = SearchActivity.sDefaultTag;
                // The suggest request is tagged with suggestTag, and each new query cancels any
                // request with that tag before queueing its own.
                Object requestTag = searchActivity.suggestTag;
                String normalizeQuery = SearchActivity.normalizeQuery(searchActivity.searchField.getText().toString());
                // Queries shorter than two characters after normalizing send nothing: "a" is
                // ignored, while "ab" starts a request.
                if (normalizeQuery.length() >= 2 && !searchActivity.isFinishing()) {
                    VolleySingleton.getInstance(searchActivity).cancelAll(new TagRequestFilter(requestTag));
                    // Method 0 is a GET, and the URL is built from the normalized query.
                    StringRequest stringRequest = new StringRequest(0, searchActivity.buildSuggestUrl(normalizeQuery), new SuggestResponseListener(searchActivity, normalizeQuery, (byte) 0),
                            new SuggestErrorListener((byte) 10));
                    // The request times out after 8000 ms with 0 retries, so the backoff
                    // multiplier of 1.0 never takes effect.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1.0f));
                    VolleySingleton.getInstance(searchActivity).addToRequestQueue(stringRequest, requestTag);
                }
                return;
            }
            case 22: {
                SetWallpaperActivity setWallpaperActivity = (SetWallpaperActivity) this.target;
                Uri uri = SetWallpaperActivity.pendingImageUri;
                // cropReady chooses the success toast and closes the activity; otherwise an error
                // toast shows and the activity stays open. In both cases a progress dialog that is
                // still showing is dismissed.
                if (setWallpaperActivity.cropReady) {
                    Toast.makeText(setWallpaperActivity, setWallpaperActivity.getString(R.string.wallpaper_set), 0).show();
                    setWallpaperActivity.finish();
                } else {
                    Toast.makeText(setWallpaperActivity, setWallpaperActivity.getString(R.string.err_set_wall), 0).show();
                }
                Dialog dialog = setWallpaperActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    setWallpaperActivity.progressDialog.dismiss();
                }
                return;
            }
            case 23:
                saveTopicOperationQueue();
                return;
            case 24: {
                SideSheetOpener sideSheetOpener = (SideSheetOpener) this.target;
                // While the drag helper is still settling, settleTo is called again with the saved
                // state; otherwise the behaviour may be moved straight to that state.
                sideSheetOpener.scheduled = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetOpener.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sideSheetOpener.settleTo(sideSheetOpener.state);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.w(sideSheetOpener.state);
                }
                return;
            }
            case 25: {
                // Asks the input method service to show the keyboard for this view, with flags 0
                // so no extra show mode is requested.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 26: {
                View view2 = ((ViewRemover) this.target).view;
                // Only a ViewGroup parent can remove a child, so a detached view or one with
                // another kind of parent is left as it is.
                ViewParent parent = view2.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view2);
                }
                return;
            }
            case 27:
                persistKeys();
                return;
            case 28: {
                WallpaperTypeActivity wallpaperTypeActivity = (WallpaperTypeActivity) this.target;
                int defaultType = WallpaperTypeActivity.DEFAULT_TYPE;
                // Makes the four setup views visible together; 0 is View.VISIBLE.
                wallpaperTypeActivity.contentLayout.setVisibility(0);
                wallpaperTypeActivity.laterLayout.setVisibility(0);
                wallpaperTypeActivity.radioGroup.setVisibility(0);
                wallpaperTypeActivity.continueButton.setVisibility(0);
                return;
            }
            default: {
                // Any type outside 0 to 28 reaches here and reports success to the WebView
                // start-up callback.
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.target;
                Uri uri2 = WebViewCompat.a;
                webViewStartUpCallback.onSuccess(new StartUpResult((byte) 3));
                return;
            }
        }
    }
}
