/*
 * Runnable that packs many small tasks into one class. taskId, fixed at construction, picks the
 * branch in run, and target and payload are cast to the types that branch needs. The branches
 * cover executor plumbing, future and provider completion, network request callbacks, and screen
 * updates for favourites, previews, categories and picture size. Several branches run on a
 * background thread and then post a follow-up TaskRunnable or another runnable to a main-thread
 * handler or executor, for example 11 to 12, 23 to 24 and 25 to 26. Any id above 28 falls to the
 * upload branch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Trace;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.FavouritesActivity;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.activities.PictureActivity;
import com.in.hdwallpapersapp.database.AppDatabase;
import com.in.hdwallpapersapp.database.AppExecutors;
import com.in.hdwallpapersapp.database.Favourite;
import com.in.hdwallpapersapp.model.entities.Category;
import com.in.hdwallpapersapp.model.responses.PreviewsResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
    /**
     * target is the object acted on and payload the value handed to it; the types of both depend
     * on taskId.
     */
    public final Object payload; public final Object target; public final int taskId;

    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId; this.target = target; this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskId) {
            // Forwards the collection payload to the receiver.
            case 0:
                ((CollectionReceiver) this.target).receive((AbstractImmutableCollection) this.payload);
                return;

            case 1:
                RequestFinishedListenerWrapper listener = (RequestFinishedListenerWrapper) this.target;
                RequestFinishedInfoWrapper requestInfo = (RequestFinishedInfoWrapper) this.payload;
                // Exceptions from the listener are logged and swallowed, so a failing observer
                // does not escape into the executor thread.
                try {
                    listener.onRequestFinished(requestInfo);
                } catch (Exception e) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e);
                }
                return;

            case 2:
                SequentialExecutor executor = (SequentialExecutor) this.target;
                Runnable task = (Runnable) this.payload;
                // scheduleNext runs in finally, so the next queued task starts even when this one
                // throws.
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;

            // Registers the back-invoker observer through the dispatcher's access helper.
            case 3: BackDispatcher._access$addObserverForBackInvoker((BackDispatcher) this.target, (androidx.activity.a) this.payload); return;

            case 4: DeferredProvider deferredProvider = (DeferredProvider) this.target; ValueProvider provider = (ValueProvider) this.payload;
                // The provider may be supplied only once, while the delegate is still the empty
                // marker. Under the lock the handler is taken and cleared and the delegate is set;
                // the handler is then called outside the lock.
                if (deferredProvider.delegate == DeferredProvider.EMPTY_DELEGATE) {
                    DeferredHandler pendingHandler;
                    synchronized (deferredProvider) {
                        pendingHandler = deferredProvider.handler; deferredProvider.handler = null; deferredProvider.delegate = provider;
                    }
                    pendingHandler.handle(provider);
                } else {
                    StateErrors.illegalState("provide() can be called only once.");
                }
                return;

            case 5: LazySetProvider setProvider = (LazySetProvider) this.target; ValueProvider pendingProvider = (ValueProvider) this.payload;
                // Under the provider's lock, a provider that arrives before the values are
                // resolved is queued. Once they are resolved, it is resolved at once and its value
                // is added.
                synchronized (setProvider) {
                    if (setProvider.resolvedValues == null) {
                        setProvider.pendingProviders.add(pendingProvider);
                    } else {
                        setProvider.resolvedValues.add(pendingProvider.get());
                    }
                }
                return;

            case 6:
                ValueSource source = (ValueSource) this.payload;
                // Each observer stores the source's current value before it is told of the change
                // with its own key.
                for (ValueObserver observer : (List<ValueObserver>) this.target) {
                    observer.lastValue = source.value;
                    observer.onValueChanged(observer.key, source.value);
                }
                return;

            case 7:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                PendingResult innerFuture = (PendingResult) this.payload;
                // Under worker.b, a set worker.c completes the outer future with a retry result.
                // Otherwise the outer future is chained to the inner one.
                synchronized (worker.b) {
                    if (worker.c) {
                        SettableResult future = worker.d;
                        String tag = WorkerLogTags.TAG;
                        future.set(new RetryResult());
                    } else {
                        worker.d.setFuture(innerFuture);
                    }
                }
                return;

            case 8:
                ((FlagRegistry) this.target).put((String) this.payload, Boolean.FALSE);
                return;

            case 9:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.target; Runnable command = (Runnable) this.payload;
                // The priority and an optional StrictMode policy are applied to the current
                // thread, and then the command runs on that thread.
                android.os.Process.setThreadPriority(threadFactory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
                return;

            case 10:
                Callable callable = (Callable) this.target; FutureHolder futureHolder = (FutureHolder) this.payload;
                CallableFuture resultFuture = (CallableFuture) futureHolder.future;
                // The callable's value completes the future. Any Exception it throws completes the
                // future exceptionally instead.
                try {
                    resultFuture.set(callable.call());
                } catch (Exception e) {
                    resultFuture.setException(e);
                }
                return;

            case 11:
                FavouritesActivity favouritesActivity = (FavouritesActivity) this.target; AppDatabase appDatabase = (AppDatabase) this.payload;
                int position = FavouritesActivity.scrollPosition;
                // Reads the favourites on the calling thread, then posts task 12 with the list to
                // the main-thread executor.
                List<Favourite> favouriteList = appDatabase.favouriteDao().getFavouriteList();
                AppExecutors.getInstance().mainThread().execute(new TaskRunnable(12, favouritesActivity, favouriteList));
                return;

            case 12:
                FavouritesActivity favouritesScreen = (FavouritesActivity) this.target;
                List loadedFavourites = (List) this.payload;
                int lastPosition = FavouritesActivity.scrollPosition;
                // Skips the update when the screen is finishing, destroyed or has no list view,
                // because the posted task may arrive after teardown.
                if (favouritesScreen.isFinishing() || favouritesScreen.isDestroyed() || favouritesScreen.recyclerView == null) {
                    return;
                }
                // The adapter gets a copy of the list, which also becomes the screen's favourites
                // list. The list then scrolls back to the saved position.
                ArrayList<Favourite> favouritesCopy = new ArrayList<>(loadedFavourites);
                favouritesScreen.favourites = favouritesCopy;
                FavouritesAdapter adapter = new FavouritesAdapter(favouritesCopy, favouritesScreen.itemWidth, favouritesScreen.itemHeight);
                favouritesScreen.recyclerView.setAdapter(adapter);
                ListLayoutManager layoutManager = favouritesScreen.recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.scrollToPosition(FavouritesActivity.scrollPosition);
                // With no favourites it shows the empty message and makes the icon visible (0 is
                // View.VISIBLE).
                if (favouritesScreen.favourites.isEmpty()) {
                    favouritesScreen.messageView.setText(R.string.message_favourites_empty);
                    favouritesScreen.favouriteIcon.setVisibility(0);
                }
                return;

            case 13:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TaskResultSource tokenSource = (TaskResultSource) this.payload;
                try {
                    // Fetches the token with a blocking call and completes the task source with
                    // either the token or the exception.
                    tokenSource.setResult(firebaseMessaging.blockingGetToken());
                } catch (Exception e) {
                    tokenSource.setException(e);
                }
                return;

            case 14:
                ResultComputation computation = (ResultComputation) this.target;
                TaskResultSource resultSource = (TaskResultSource) this.payload;
                try {
                    // Same pattern for an arbitrary computation: its result or its exception
                    // completes the source.
                    resultSource.setResult(computation.compute());
                } catch (Exception e) {
                    resultSource.setException(e);
                }
                return;

            // Passes the payload to the consumer.
            case 15: ((ValueConsumer) this.target).accept((ConsumedValue) this.payload);
                return;

            case 16:
                RequestTask callbackTask = (RequestTask) this.payload;
                TraceSections.begin("JavaUploadDataSinkBase#executeOnExecutor " + ((String) this.target) + " running callback");
                // the trace section begun above is closed on both the normal and the failing path
                try {
                    callbackTask.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    // Any failure in ending the section is attached to the original throwable as
                    // suppressed, and the original is rethrown.
                    throw e;
                }
                // On success the section is ended once, here.
                Trace.endSection();
                return;

            case 17:
                HttpUrlRequest urlRequest = (HttpUrlRequest) this.target; ResponseInfo responseInfo = (ResponseInfo) this.payload;
                CallbackInvoker callbackInvoker = urlRequest.callbackInvoker;
                String currentUrl = urlRequest.currentUrl;
                // Hands the response info and the current URL to the callback invoker as callback
                // kind 6, labelled onRedirectReceived.
                callbackInvoker.execute(new CallbackTask(6, callbackInvoker, responseInfo, currentUrl), "onRedirectReceived");
                return;

            case 18:
                HttpUrlRequest readRequest = (HttpUrlRequest) this.target;
                // Schedules a read into the given buffer as request task kind 2.
                readRequest.runTask(new RequestTask(readRequest, (ReadBuffer) this.payload, 2), "read");
                return;

            case 19:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                int schedulerState = JobInfoSchedulerService.a;
                // Reports the job as done; false tells the platform not to reschedule it.
                jobService.jobFinished(jobParameters, false);
                return;

            case 20:
                ObjectPool pool = (ObjectPool) this.target;
                PooledItem item = (PooledItem) this.payload;
                // The item is reset before it goes back on the pool's available deque, so the next
                // taker gets a cleared item.
                item.reset();
                ((ConcurrentLinkedDeque) pool.available).add(item);
                return;

            case 21:
                MainActivity mainActivity = (MainActivity) this.target; PreviewsResponse previewsResponse = (PreviewsResponse) this.payload;
                JsonParser resumeParser = MainActivity.jsonParser;
                // Loading state is cleared first, so it resets even when nothing is appended.
                mainActivity.setLoading(false);
                mainActivity.isLoadingMore = false;
                PreviewsAdapter previewsAdapter = mainActivity.previewsAdapter;
                // The total is updated and previews are appended only when both the adapter and
                // the response exist. A null response is logged, while a missing adapter is passed
                // over silently.
                if (previewsAdapter != null && previewsResponse != null) {
                    previewsAdapter.totalCount = previewsResponse.getCount();
                    mainActivity.previewsAdapter.addPreviews(previewsResponse.getPreviews());
                } else if (previewsResponse == null) {
                    Log.e("MainActivity", "PreviewsResponse is null in onResume onLoadMore");
                }
                return;

            case 22:
                MainActivity categoriesActivity = (MainActivity) this.target; Category[] loadedCategories = (Category[]) this.payload;
                JsonParser categoryParser = MainActivity.jsonParser;
                CategoriesAdapter categoriesAdapter = categoriesActivity.categoriesAdapter;
                // Categories are appended and the adapter refreshed only if the adapter exists,
                // and the loading flag is cleared only in that case too.
                if (categoriesAdapter != null) {
                    List categoryList = Arrays.asList(loadedCategories);
                    categoriesAdapter.categories.addAll(categoryList);
                    categoriesAdapter.notifyDataSetChanged();
                    categoriesActivity.isLoadingCategories = false;
                }
                return;

            case 23:
                LoadMoreCallback loadMoreCallback = (LoadMoreCallback) this.target; String loadMoreJson = (String) this.payload;
                Handler loadMoreHandler = loadMoreCallback.activity.handler;
                try {
                    JsonParser loadMoreParser = MainActivity.jsonParser;
                    JsonTypeToken<PreviewsResponse> loadMoreType = new JsonTypeToken<>(PreviewsResponse.class);
                    // Parses the JSON on the calling thread, then posts task 24 with the result to
                    // the activity's handler.
                    PreviewsResponse loadedPreviews = (PreviewsResponse) loadMoreParser.fromJson(loadMoreJson, loadMoreType);
                    loadMoreHandler.post(new TaskRunnable(24, loadMoreCallback, loadedPreviews));
                } catch (JsonSyntaxError e) {
                    Log.d("MainActivity", "onResponse: " + e.getMessage());
                    loadMoreHandler.post(new DispatchRunnable(14, loadMoreCallback));
                }
                return;

            case 24:
                LoadMoreCallback finishedCallback = (LoadMoreCallback) this.target;
                PreviewsResponse loadMoreResult = (PreviewsResponse) this.payload;
                MainActivity loadMoreActivity = finishedCallback.activity;
                JsonParser loadMoreResultParser = MainActivity.jsonParser;
                loadMoreActivity.setLoading(false);
                MainActivity hostActivity = finishedCallback.activity;
                // Hides the load-more progress (8 is View.GONE) and clears the flag before the
                // null checks, so both reset on every result.
                hostActivity.loadMoreProgress.setVisibility(8);
                hostActivity.isLoadingMore = false;
                PreviewsAdapter loadMoreAdapter = hostActivity.previewsAdapter;
                if (loadMoreAdapter == null || loadMoreResult == null) {
                    if (loadMoreResult == null) {
                        Log.e("MainActivity", "PreviewsResponse is null in onLoadMore");
                    }
                    return;
                }
                // Sets the new total before appending the page's previews.
                loadMoreAdapter.totalCount = loadMoreResult.getCount();
                finishedCallback.activity.previewsAdapter.addPreviews(loadMoreResult.getPreviews());
                return;

            case 25:
                RefreshCallback refreshCallback = (RefreshCallback) this.target;
                String refreshJson = (String) this.payload;
                Handler refreshHandler = refreshCallback.activity.handler;
                try {
                    JsonParser refreshParser = MainActivity.jsonParser;
                    JsonTypeToken<PreviewsResponse> refreshType = new JsonTypeToken<>(PreviewsResponse.class);
                    PreviewsResponse refreshedPreviews = (PreviewsResponse) refreshParser.fromJson(refreshJson, refreshType);
                    refreshHandler.post(new TaskRunnable(26, refreshCallback, refreshedPreviews));
                } catch (Exception e) {
                    Log.i("MainActivity", "response was: " + refreshJson);
                    refreshHandler.post(new DispatchRunnable(15, refreshCallback));
                }
                return;

            case 26:
                RefreshCallback finishedRefresh = (RefreshCallback) this.target;
                PreviewsResponse refreshResult = (PreviewsResponse) this.payload;
                MainActivity refreshActivity = finishedRefresh.activity;
                if (refreshResult != null) {
                    JsonParser refreshResultParser = MainActivity.jsonParser;
                    // A non-empty page resets paging to page 1 and shows the preview list.
                    if (refreshResult.getPreviews().length > 0) {
                        MainActivity previewsScreen = finishedRefresh.activity;
                        previewsScreen.currentPage = 1;
                        previewsScreen.previewsView.setVisibility(0);
                        finishedRefresh.activity.showPreviews(true);
                        MainActivity.setViewVisible(finishedRefresh.activity.previewsView, true);
                    }
                    // Existing items are cleared before adding, so a refresh replaces the list
                    // rather than appending to it.
                    if (finishedRefresh.activity.previewsAdapter.getItemCount() > 0) {
                        finishedRefresh.activity.previewsAdapter.setPreviews(null);
                    }
                    finishedRefresh.activity.previewsAdapter.totalCount = refreshResult.getCount();
                    finishedRefresh.activity.previewsAdapter.addPreviews(refreshResult.getPreviews());
                } else {
                    Log.e("MainActivity", "PreviewsResponse is null after parsing");
                }
                // The progress indicator and the refresh spinner are stopped whether or not a
                // response was parsed.
                JsonParser finishParser = MainActivity.jsonParser;
                refreshActivity.setLoading(false);
                finishedRefresh.activity.loadMoreProgress.setVisibility(8);
                MainActivity.setViewVisible(finishedRefresh.activity.previewsView, true);
                finishedRefresh.activity.swipeRefreshLayout.setRefreshing(false);
                return;

            case 27:
                PictureActivity pictureActivity = (PictureActivity) this.target;
                Handler mainHandler = (Handler) this.payload;
                ImageRequestConfig requestConfig = PictureActivity.REQUEST_CONFIG;
                try {
                    // Opens a connection to the info URL to read its content length, formats it
                    // into sizeText, then disconnects and posts picture runnable 9.
                    // getContentLength gives -1 when the length is unknown.
                    URLConnection connection = new URL(pictureActivity.infoUrl).openConnection();
                    connection.connect();
                    pictureActivity.sizeText = SizeFormatter.formatSize(connection.getContentLength());
                    ((HttpURLConnection) connection).disconnect();
                    mainHandler.post(new PictureActivityRunnable(pictureActivity, 9));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;

            case 28:
                ((ItemReleaser) this.target).release((ReleasableItem) this.payload, false);
                return;

            default:
                UploadTrigger uploadTrigger = (UploadTrigger) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                try {
                    // Uploads with the transport's context raised to the highest priority, and any
                    // Exception from this is ignored.
                    TransportContextInfo prioritizedContext = ((TransportContextInfo) uploadTrigger.transport.context).withPriority(TransportPriority.HIGHEST);
                    TransportRuntimeHolder.getInstance().uploader.upload(prioritizedContext, 1);
                } catch (Exception ignored) {}
                // The latch is counted down both after success and after an ignored Exception, so
                // a waiting thread is released.
                latch.countDown();
        }
    }
}
