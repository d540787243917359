/*
 * Robolectric tests that wrap many kinds of objects in DispatchRunnable and check the effect of
 * running it, mostly by posting it to the main Looper and idling so it runs at once. The test
 * class is itself the AdEventListener. Its listener methods, the recording Handler and the
 * executing Executor all append to one shared got list, which most assertions read in order. setUp
 * installs fresh Services and FlagStore singletons before each test, because the code under test
 * reads them statically, and tearDown stops the scheduler handed to connections.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.*;

import ads.*;

import client.*;

import com.google.android.gms.ads.internal.util.Value;
import com.google.android.gms.internal.ads.*;

import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import overlay.*;

import runtime.Services;

import status.ResultStatus;

@RunWith(RobolectricTestRunner.class)
public final class DispatchRunnableTest implements AdEventListener {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A real single-thread scheduler for each MessengerIpcClient; tearDown shuts it down so its
     * thread does not outlive the test.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final List<Object> got = new ArrayList<>();
    /**
     * Adds a copy of each message it handles, because the Looper recycles a Message after dispatch
     * and would clear its fields before the assertions read them; returning true marks the message
     * handled.
     */
    private final Handler recorder = new Handler(Looper.getMainLooper(), message -> got.add(Message.obtain(message)));
    /**
     * Records each task before running it inline on the caller's thread, so a test can check which
     * Runnable type was handed over.
     */
    private final Executor executing = task -> {
        got.add(task);
        task.run();
    };

    @Override
    public void onFailure(AdError error) {
        // Recorded as "code: message", so a one-argument AdError reads "0: ...".
        got.add(error.code + ": " + error.message);
    }

    @Override
    public void onAdFailedToLoad(int code) {
        got.add(code);
    }

    @Before
    public void setUp() {
        // Must come before any construction that reads Services.instance, such as an
        // AdapterInitializer's start time.
        Services.instance = new Services(context);
        // A fresh store puts both flags back to false, so a test that sets them cannot leak into
        // the next one.
        FlagStore.instance = new FlagStore();
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    /**
     * Robolectric's main Looper keeps posted work queued until it is idled, so idling here means
     * the action has run on the main thread before post returns.
     */
    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a Connection from the given primary and fallback messengers and a reply messenger
     * that targets the recorder, queues the requests, then runs a DispatchRunnable on it.
     */
    private Connection send(Object primary, Object fallback, Request... requests) {
        Connection connection = new Connection(new MessengerIpcClient(context, executor), new d0_2(primary, fallback), new Messenger(recorder));
        connection.pendingRequests.addAll(List.of(requests));
        post(new DispatchRunnable(connection));
        return connection;
    }

    @Test
    public void sendsQueuedRequestsAndIdlesOnlyWhenNoReplyIsAwaited() {
        Bundle data = new Bundle();
        // Request 1 is one-way and request 2 is not, and both share one Bundle.
        Connection connection = send(new Messenger(recorder), null, new Request(1, 7, true, data), new Request(2, 8, false, data));
        Message first = (Message) got.get(0);
        // The first message carries what 7 and id 1 in arg1, and the second carries id 2, so
        // requests leave in queue order.
        assertEquals(List.of(7, 1, 2), List.of(first.what, first.arg1, ((Message) got.get(1)).arg1));
        assertSame(connection.replyMessenger, first.replyTo);
        // The oneWay extra mirrors the request, and pkg holds Robolectric's default application
        // package name.
        assertEquals("true org.robolectric.default", first.getData().getBoolean("oneWay") + " " + first.getData().getString("pkg"));
        assertSame(data, first.getData().getBundle("data"));
        // Both ids stay in sentRequests, the one-way request included.
        assertEquals(Set.of(1, 2), connection.sentRequests.keySet());
        assertEquals(2, connection.state);
        // The state stays 2 while replies are awaited, but a connection sent with no requests ends
        // at 3, idle.
        assertEquals(3, send(null, null).state);
    }

    @Test
    public void fallsBackToTheCompatMessengerAndFailsWhenItRefuses() {
        // With no primary messenger, the request goes out through the CompatMessenger to the
        // recorder.
        send(null, new CompatMessenger(recorder), new Request(1, 7, false, null));
        assertEquals(1, ((Message) got.get(0)).arg1);
        HandlerThread thread = new HandlerThread("service");
        thread.start();
        Handler quit = new Handler(thread.getLooper());
        // A Handler whose Looper has quit refuses messages, so sendMessage returns false and
        // CompatMessenger throws.
        thread.quit();
        Request sent = new Request(1, 7, false, null);
        Request pending = new Request(2, 7, false, null);
        Connection refused = send(null, new CompatMessenger(quit), sent, pending);
        // One refusal fails the whole connection: state 4, and both collections emptied.
        assertEquals(4, refused.state);
        assertTrue(refused.sentRequests.isEmpty() && refused.pendingRequests.isEmpty());
        assertTrue(sent.completion.exception.getMessage().startsWith("2: "));
        // The failure message starts with code 2, and the same exception object also reaches the
        // request that was never sent.
        assertSame(sent.completion.exception, pending.completion.exception);
    }

    @Test
    public void timesOutOnlyARequestStillAwaited() {
        Connection connection = send(null, null);
        Request awaited = new Request(1, 7, false, null);
        Request answered = new Request(2, 7, false, null);
        // This completion has already failed, so a later trySetException keeps its "reply"
        // exception.
        answered.completion.trySetException(new IOException("reply"));
        connection.sentRequests.put(1, awaited);
        connection.sentRequests.put(2, answered);
        // RequestTimeout removes the id under the connection's lock before dispatching. The
        // assertions expect the awaited request to fail with TIMEOUT and a "No response" entry
        // under the Rpc tag.
        new RequestTimeout(connection, awaited).run();
        new RequestTimeout(connection, answered).run();
        assertTrue(connection.sentRequests.isEmpty());
        assertEquals("TIMEOUT reply", awaited.completion.exception.getMessage() + " " + answered.completion.exception.getMessage());
        assertEquals("No response", ShadowLog.getLogsForTag("Rpc").get(0).msg);
    }

    @Test
    public void notifiesListeners() {
        // The cast makes got::add a ClientCallbacksAdapter, so its ResultStatus lands first in got
        // with code 4.
        post(new DispatchRunnable(new CallbackTask((ClientCallbacksAdapter) got::add)));
        post(new DispatchRunnable(new CompletionNotifier(got::add)));
        post(new DispatchRunnable(new CompletionNotifier(null)));
        post(new DispatchRunnable(new FailureNotifier(this)));
        post(new DispatchRunnable(new FailureNotifier(null)));
        post(new DispatchRunnable(new j4_2(new LoadCallbacks(null, this))));
        LoadTimeout loaded = new LoadTimeout(this);
        // A loaded timeout stays silent, so only the second LoadTimeout reports.
        loaded.loaded = true;
        post(new DispatchRunnable(loaded));
        post(new DispatchRunnable(new LoadTimeout(this)));
        assertEquals(4, ((ResultStatus) got.get(0)).code);
        // In order: an empty results list from the completion notifier, code 1 from the failure
        // notifier, then code 4 with a null message, then the timeout. The null-listener notifiers
        // add nothing.
        assertEquals(List.of(List.of(), 1, "4: null", "0: Timeout for load call."), got.subList(1, got.size()));
    }

    @Test
    public void setsTaskAndTrackerState() {
        Queue<QueuedTask> queue = new ArrayDeque<>();
        QueuedTask task = new QueuedTask(queue);
        QueuedTask cancelled = new QueuedTask(queue);
        cancelled.cancelled = true;
        post(new DispatchRunnable(task));
        post(new DispatchRunnable(cancelled));
        // Only the uncancelled task is requeued, and only once.
        assertEquals(List.of(task), List.copyOf(queue));

        StateTracker tracker = new StateTracker();
        ShowTracker shown = new ShowTracker(this);
        post(new DispatchRunnable(tracker));
        post(new DispatchRunnable(shown));
        assertEquals(3, tracker.state);
        assertTrue(shown.timedOut);
        // Running a StateTracker leaves state 3, while a ShowTracker is marked timed out and
        // reports one error with code 0.
        assertEquals(List.of("0: Timeout for show call succeed."), got);
    }

    @Test
    public void reportsEventsWithMergedParamsUntilInterrupted() throws Exception {
        i0_2 reporter = new i0_2(Map.of("base", "1"));
        // Runs on its own thread, because the reporter is expected to keep taking events until it
        // is interrupted.
        Thread thread = new Thread(new DispatchRunnable(reporter));
        thread.start();
        // This event has an empty address, and the poll below expects nothing to be reported for
        // it.
        reporter.a.add(new m0_2(Map.of("event", "2"), new d0_2("", null)));
        reporter.a.add(new m0_2(Map.of("event", "3"), new d0_2("https://report.test/csi", null)));
        // The reported address merges the reporter's base parameter ahead of the event's own.
        assertEquals("https://report.test/csi?base=1&event=3", reporter.reported.poll(5, TimeUnit.SECONDS));
        thread.interrupt();
        thread.join(5000);
        assertFalse(thread.isAlive());
        // The interrupt ends the loop within the five-second join, and nothing more has been
        // reported.
        assertTrue(reporter.reported.isEmpty());
    }

    @Test
    public void updatesStopsAndRemovesViews() {
        a2_2 player = new a2_2();
        player.position = 5;
        PlaybackMonitor monitor = new PlaybackMonitor(player);
        post(new DispatchRunnable(monitor));
        // Two checks at position 5: the first sees 5 against 0 and reports, the second sees no
        // change.
        post(new DispatchRunnable(monitor));
        post(new DispatchRunnable(player));
        post(new DispatchRunnable(new h2_2(player)));
        assertEquals(List.of("timeupdate[time, 5]", "surfaceDestroyed[]"), player.events);
        // After running the player and an h2_2 on it, the events list also holds surfaceDestroyed
        // and the player is stopped.
        assertTrue(player.stopped);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View content = new View(activity);
        View adView = new View(activity);
        container.addView(content);
        container.addView(adView);
        player.overlay = new AdOverlay(activity, container, content);
        // With an overlay attached, h2_2 is expected to finish the Activity.
        post(new DispatchRunnable(new h2_2(player)));
        post(new DispatchRunnable(new ViewUpdater(content, new ViewGroup.LayoutParams(10, 20))));
        post(new DispatchRunnable(new h1_2(new j4_2(new LoadCallbacks(new AdSession(adView), null)))));
        assertTrue(activity.isFinishing());
        // The container must end empty, so both the overlay's content and the session's adView are
        // taken off.
        assertEquals(0, container.getChildCount());
        // The 10 by 20 params stay on content whatever its parent is, so the height reads 20.
        assertEquals(20, content.getLayoutParams().height);
    }

    @Test
    public void runsOutsideWorkAndAWrappedRunnableOnce() {
        AtomicInteger runs = new AtomicInteger();
        post(new DispatchRunnable(new com.google.android.gms.common.api.internal.d_2(runs::incrementAndGet)));
        post(new DispatchRunnable(new com.google.android.gms.internal.ads.d_2(runs::incrementAndGet)));
        post(new DispatchRunnable(new j2_2(runs::incrementAndGet)));
        DispatchRunnable once = new DispatchRunnable(new AtomicReference<Runnable>(runs::incrementAndGet));
        post(once);
        post(once);
        // Three single runs plus the AtomicReference wrapper, posted twice but expected to run
        // once, make 4.
        assertEquals(4, runs.get());
    }

    @Test
    public void clearsAStoredValueWhoseDigestNoLongerMatches() {
        SharedPreferences preferences = context.getSharedPreferences("settings", 0);
        // commit writes synchronously, so both values are in place before the task reads them.
        preferences.edit().putBoolean("enabled", true).putString("value", "stored").commit();
        post(new DispatchRunnable(new m2_2("key", new Value("d26bb8f9ff40fc8972fdf71d1d906ecaf13d3040170feff5ec759f1e6c122174"))));
        assertEquals("stored", preferences.getString("value", null));
        post(new DispatchRunnable(new m2_2("key", new Value("stale"))));
        // With the first digest the stored value survives. With "stale" both entries are reset:
        // enabled becomes false and the value the empty string.
        assertEquals("false ", preferences.getBoolean("enabled", true) + " " + preferences.getString("value", null));
    }

    @Test
    public void startsTheOverlayAndHandsOnSignals() {
        // Starting an Activity from the application context rather than an Activity requires the
        // NEW_TASK flag.
        Intent intent = new Intent(context, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // executing runs and records what n2_2 hands it, which the assertion below expects to be
        // an OverlayTask.
        post(new DispatchRunnable(new n2_2(executing, context, intent)));
        assertEquals(intent.getComponent(), shadowOf(context).getNextStartedActivity().getComponent());
        post(new DispatchRunnable(new n_2(Map.of("signal", 1), new SignalCollector(got::add))));
        assertTrue(got.get(0) instanceof OverlayTask);
        // The signal map reaches SignalCollector's consumer unchanged, right after the
        // OverlayTask.
        assertEquals(Map.of("signal", 1), got.get(1));
    }

    @Test
    public void timesOutAnUnfinishedInitialization() throws Exception {
        AdapterInitializer initializer = new AdapterInitializer();
        AdapterInitializer finished = new AdapterInitializer();
        finished.finished = true;
        // Moves the clock 5000 ms past both initializers' start times, and that figure reappears
        // as the latency.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        post(new DispatchRunnable(initializer));
        post(new DispatchRunnable(finished));
        assertTrue(initializer.toJson().toString().endsWith("{\"ready\":false,\"latency\":5000,\"description\":\"Timeout.\"}}"));
        // The unfinished initializer gains a not-ready status with description "Timeout." and its
        // future fails.
        assertThrows(ExecutionException.class, initializer.future::get);
        // A finished initializer is left alone, with no statuses and a future still pending.
        assertTrue(finished.statuses.isEmpty() && !finished.future.isDone());
    }

    @Test
    public void sendsTheInspectorInfo() throws Exception {
        AdInspectorState state = new AdInspectorState("1.2", new AdapterInitializer(), new AppInfo("app", "2"));
        state.adSlots.add(new JSONObject().put("slot", 1));
        // One second in the past, measured in seconds, so the extras count as expired: the info
        // shows {} and the field is reset.
        state.extrasExpiry = Services.instance.clock.currentTimeMillis() / 1000 - 1;
        state.networkExtras = "{\"extra\":1}";
        state.policyViolations = "{\"violation\":1}";
        state.openAction = "open";
        state.gesture = "tap";
        AdInspector inspector = new AdInspector(new InspectorWebView(context), state);
        // The expected prefix: adapters is {} because this initializer has no statuses, and the
        // optional fields are absent.
        String info = "window.inspectorInfo = {\"platform\":\"ANDROID\",\"internalSdkVersion\":\"1.2\","
                + "\"adapters\":{},"
                + "\"networkExtras\":\"{}\",\"adSlots\":[{\"slot\":1}],\"appInfo\":{\"packageName\":\"app\",\"version\":\"2\"}";
        // With both flags false, the info closes right after appInfo.
        post(new DispatchRunnable(inspector));
        assertEquals(info + "};", shadowOf(inspector.webView).getLastEvaluatedJavascript());
        assertEquals("{}", state.networkExtras);

        FlagStore.instance.values.put(Flags.POLICY_VIOLATIONS_ENABLED, true);
        FlagStore.instance.values.put(Flags.OPEN_ACTION_ENABLED, true);
        post(new DispatchRunnable(inspector));
        // With both flags on, policyViolations is embedded as a JSON object, and openAction and
        // gesture as strings.
        assertEquals(info + ",\"policyViolations\":{\"violation\":1},\"openAction\":\"open\",\"gesture\":\"tap\"};",
                shadowOf(inspector.webView).getLastEvaluatedJavascript());

        // A cld setting that is not JSON drops the optional fields again, even though both flags
        // are still on.
        context.getSharedPreferences("settings", 0).edit().putString("cld", "not json").commit();
        post(new DispatchRunnable(inspector));
        assertEquals(info + "};", shadowOf(inspector.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void loadsInlineOnTheMainThreadAndDefersElsewhere() throws Exception {
        // Every load below resolves its executor to executing, so deferred work is recorded and
        // run at once.
        ExecutorHolder holder = () -> executing;
        m4_2 inline = new m4_2(holder);
        // On the main thread the load finishes inline with code 5, and nothing passes through the
        // executor.
        post(new DispatchRunnable(new RetryTask(inline)));
        assertEquals(5, inline.code);
        assertTrue(got.isEmpty());

        m4_2 offMain = new m4_2(holder);
        // Off the main thread the load is handed over as a DeferredLoad, which executing runs at
        // once, so its code is 5 after the join.
        Thread thread = new Thread(new DispatchRunnable(offMain));
        thread.start();
        thread.join();
        o4_2 deferred = new o4_2(holder);
        post(new DispatchRunnable(deferred));
        // o4_2 defers even when posted on the main thread, so both recorded tasks are
        // DeferredLoads.
        assertTrue(got.get(0) instanceof DeferredLoad && got.get(1) instanceof DeferredLoad);
        assertEquals(List.of(5, 5), List.of(offMain.code, deferred.code));

        WebView webView = new WebView(context);
        post(new DispatchRunnable(new ReloadTask(webView)));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
