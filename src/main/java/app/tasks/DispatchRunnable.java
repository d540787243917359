/*
 * A single Runnable carries many small deferred actions. Each constructor stores its argument in
 * target together with a fixed number in kind. run() switches on kind, casts target back to that
 * argument's type and performs the matching action. The actions include draining a connection's
 * request queue into a messenger, firing timeouts for pending completions, show calls and adapter
 * initialization, notifying listeners of failures or completion, and pushing ad inspector state
 * into a web view. Both fields are final, so an instance performs the same action on every run.
 * The number each constructor assigns must agree with the case label that casts to that
 * constructor's type.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.d0_2;

import com.google.android.gms.ads.internal.util.f_2;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.j4_2;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.m4_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.o4_2;

import client.CallbackTask;
import client.ClientCallbacksAdapter;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.AdOverlay;
import overlay.OverlayTask;

import runtime.Services;

import ads.AdError;
import ads.AdEventListener;
import ads.AdInspector;
import ads.AdInspectorState;
import ads.AdSession;
import ads.AdapterInitializer;
import ads.AdapterStatus;
import ads.CompletionListener;
import ads.CompletionNotifier;
import ads.DeferredLoad;
import ads.FailureNotifier;
import ads.FlagStore;
import ads.Flags;
import ads.InspectorWebView;
import ads.LoadTimeout;
import ads.PlaybackMonitor;
import ads.QueuedTask;
import ads.ReloadTask;
import ads.RetryTask;
import ads.ShowTracker;
import ads.SignalCollector;
import ads.StateTracker;
import ads.ThreadUtil;
import ads.ViewUpdater;

import status.ResultStatus;

import tasks.CompletionSource;

/**
 * Runs one of several deferred actions; the constructor used selects which one.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors to a value from 0 to 29. 29 is not listed as a case, so it
     * falls through to the default branch.
     */
    public final int kind;
    /**
     * The constructor argument, stored as Object and cast back in run() according to kind.
     */
    public final Object target;

    /**
     * The compiler picks the overload from the argument's static type. Passing a bare null or an
     * expression typed as Object therefore does not compile.
     */
    public DispatchRunnable(androidx.appcompat.widget.n_2 target) {
        this.kind = 21;
        this.target = target;
    }

    public DispatchRunnable(CompletionNotifier target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchRunnable(PlaybackMonitor target) {
        this.kind = 11;
        this.target = target;
    }

    public DispatchRunnable(CallbackTask target) {
        this.kind = 3;
        this.target = target;
    }

    public DispatchRunnable(QueuedTask target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchRunnable(d0_2 target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchRunnable(StateTracker target) {
        this.kind = 7;
        this.target = target;
    }

    public DispatchRunnable(Connection target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchRunnable(CompletionSource target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchRunnable(com.google.android.gms.common.api.internal.d_2 target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchRunnable(com.google.android.gms.internal.ads.d_2 target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchRunnable(i0_2 target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchRunnable(ViewUpdater target) {
        this.kind = 12;
        this.target = target;
    }

    public DispatchRunnable(a2_2 target) {
        this.kind = 13;
        this.target = target;
    }

    public DispatchRunnable(h2_2 target) {
        this.kind = 14;
        this.target = target;
    }

    public DispatchRunnable(j2_2 target) {
        this.kind = 15;
        this.target = target;
    }

    public DispatchRunnable(m2_2 target) {
        this.kind = 16;
        this.target = target;
    }

    public DispatchRunnable(n2_2 target) {
        this.kind = 17;
        this.target = target;
    }

    public DispatchRunnable(FailureNotifier target) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Kind 18 clears the reference with getAndSet(null) before running it. The stored Runnable
     * therefore executes at most once, even if several instances share the same reference.
     */
    public DispatchRunnable(AtomicReference target) {
        this.kind = 18;
        this.target = target;
    }

    public DispatchRunnable(h1_2 target) {
        this.kind = 27;
        this.target = target;
    }

    public DispatchRunnable(j4_2 target) {
        this.kind = 26;
        this.target = target;
    }

    public DispatchRunnable(m4_2 target) {
        this.kind = 28;
        this.target = target;
    }

    public DispatchRunnable(o4_2 target) {
        this.kind = 29;
        this.target = target;
    }

    public DispatchRunnable(ReloadTask target) {
        this.kind = 24;
        this.target = target;
    }

    public DispatchRunnable(RetryTask target) {
        this.kind = 25;
        this.target = target;
    }

    public DispatchRunnable(AdInspector target) {
        this.kind = 23;
        this.target = target;
    }

    public DispatchRunnable(AdapterInitializer target) {
        this.kind = 22;
        this.target = target;
    }

    public DispatchRunnable(ShowTracker target) {
        this.kind = 19;
        this.target = target;
    }

    public DispatchRunnable(LoadTimeout target) {
        this.kind = 20;
        this.target = target;
    }

    /**
     * Builds the JSON snapshot while holding the state's monitor, so all fields come from one
     * consistent moment. It then publishes the result to the web view as window.inspectorInfo. If
     * a JSONException is thrown, the keys added before the failure are still sent and the later
     * ones are missing.
     */
    private final void sendInspectorInfo() {
        AdInspector inspector = (AdInspector) this.target;
        InspectorWebView webView = inspector.webView;
        AdInspectorState state = inspector.state;
        JSONObject info;
        synchronized (state) {
            JSONObject json = new JSONObject();
            try {
                json.put("platform", "ANDROID");
                json.put("internalSdkVersion", state.sdkVersion);
                json.put("adapters", state.adapters.toJson());
                Services services = Services.instance;
                // Converts the clock's milliseconds to seconds before comparing. With extrasExpiry
                // 1000, a reading of 1000999 ms gives 1000, so the extras are kept, while 1001000
                // ms gives 1001 and resets them. The reset is written back into state, so later
                // snapshots also see "{}".
                if (state.extrasExpiry < services.clock.currentTimeMillis() / 1000) {
                    state.networkExtras = "{}";
                }
                json.put("networkExtras", state.networkExtras);
                json.put("adSlots", state.adSlotsJson());
                json.put("appInfo", state.appInfo.toJson());
                String cld = ((f_2) services.appState.settings()).n().e;
                if (!TextUtils.isEmpty(cld)) {
                    // Parses the stored string as a JSON object. Malformed text throws into the
                    // catch block, which skips policyViolations, openAction and gesture.
                    json.put("cld", new JSONObject(cld));
                }
                if ((Boolean) FlagStore.instance.values.get(Flags.POLICY_VIOLATIONS_ENABLED) && !TextUtils.isEmpty(state.policyViolations)) {
                    Logger.debug("Policy violation data: " + state.policyViolations);
                    // Parsed the same way as cld, so malformed text here stops openAction and
                    // gesture from being added.
                    json.put("policyViolations", new JSONObject(state.policyViolations));
                }
                if ((Boolean) FlagStore.instance.values.get(Flags.OPEN_ACTION_ENABLED)) {
                    json.put("openAction", state.openAction);
                    json.put("gesture", state.gesture);
                }
            } catch (JSONException e) {
                Services.instance.appState.reportException(e, "Inspector.toJson");
                Logger.error("Ad inspector encountered an error", e);
            }
            info = json;
        }
        // Runs after the synchronized block, so the web view call is made without holding the
        // state lock.
        webView.setProperty("window.inspectorInfo", info.toString());
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Sends queued requests one at a time while the connection's state is 2, re-checking
            // state on every pass. When the queue is empty, it calls onQueueEmpty and stops.
            case 0:
                Connection connection = (Connection) this.target;
                while (true) {
                    Request request;
                    synchronized (connection) {
                        if (connection.state != 2) {
                            return;
                        }
                        if (connection.pendingRequests.isEmpty()) {
                            connection.onQueueEmpty();
                            return;
                        }
                        request = connection.pendingRequests.poll();
                        // Each request is moved into sentRequests under its id, and a 30-second
                        // RequestTimeout is scheduled. Both happen under the lock and before the
                        // message is sent.
                        connection.sentRequests.put(request.id, request);
                        connection.client.executor.schedule(new RequestTimeout(connection, request), 30, TimeUnit.SECONDS);
                    }
                    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                        Log.d("MessengerIpcClient", "Sending " + request);
                    }
                    d0_2 messengers = connection.messengers;
                    Message message = Message.obtain();
                    message.what = request.what;
                    // arg1 carries the request id, the same key used for sentRequests.
                    message.arg1 = request.id;
                    message.replyTo = connection.replyMessenger;
                    Bundle bundle = new Bundle();
                    // The request's data is wrapped together with its oneWay flag and this app's
                    // package name.
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", connection.client.context.getPackageName());
                    bundle.putBundle("data", request.data);
                    message.setData(bundle);
                    try {
                        // The primary Messenger is preferred, and the CompatMessenger is used only
                        // when the primary is null. If both are null, the IllegalStateException is
                        // not caught by the RemoteException handler and leaves run(). The request
                        // then stays in sentRequests with its timeout already scheduled.
                        Messenger primary = (Messenger) messengers.f;
                        if (primary != null) {
                            primary.send(message);
                        } else {
                            CompatMessenger fallback = (CompatMessenger) messengers.g;
                            if (fallback != null) {
                                fallback.send(message);
                            } else {
                                throw new IllegalStateException("Both messengers are null");
                            }
                        }
                    } catch (RemoteException e) {
                        // After reporting the failure, the loop continues and re-checks the
                        // connection's state before sending anything more.
                        connection.fail(2, e.getMessage());
                    }
                }
            // Timeout for a pending call. trySetException returns false when the source has
            // already completed, so "No response" is logged only when the timeout actually set the
            // result.
            case 1:
                CompletionSource source = (CompletionSource) this.target;
                if (source.trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 2:
                ((com.google.android.gms.common.api.internal.d_2) this.target).f();
                return;
            case 3:
                ((ClientCallbacksAdapter) ((CallbackTask) this.target).callbacks).onResult(new ResultStatus(4));
                return;
            case 4:
                ((com.google.android.gms.internal.ads.d_2) this.target).l();
                return;
            case 5:
                break;
            case 6:
                // Puts the task into its own queue unless it was cancelled first. A cancelled task
                // is dropped silently.
                QueuedTask queuedTask = (QueuedTask) this.target;
                if (!queuedTask.cancelled) {
                    queuedTask.queue.add(queuedTask);
                    return;
                }
                return;
            case 7:
                ((StateTracker) this.target).setState(3);
                return;
            case 8:
                // Reports load failure with code 1. A null listener is skipped, and a
                // RemoteException is logged rather than rethrown.
                FailureNotifier failureNotifier = (FailureNotifier) this.target;
                if (failureNotifier.listener != null) {
                    try {
                        failureNotifier.listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        Logger.error("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                // Reports completion with an empty list, following the same null and
                // RemoteException handling as case 8.
                CompletionNotifier completionNotifier = (CompletionNotifier) this.target;
                CompletionListener listener = completionNotifier.listener;
                if (listener != null) {
                    try {
                        listener.onComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        Logger.error("Could not notify onComplete event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                // Loops on reporter.a.take(), so it occupies its thread until the thread is
                // interrupted, which logs and returns. Events whose payload.f is empty are skipped
                // without being reported.
                i0_2 reporter = (i0_2) this.target;
                while (true) {
                    try {
                        m0_2 event = reporter.a.take();
                        d0_2 payload = event.b();
                        if (!TextUtils.isEmpty((String) payload.f)) {
                            Map<String, String> params;
                            // Calls refresh() and reads the event's map while holding event.c.
                            synchronized (event.c) {
                                Services.instance.appState.refresh();
                                params = event.b;
                            }
                            reporter.b(reporter.a(reporter.b, params), payload);
                        }
                    } catch (InterruptedException e) {
                        Logger.error("CsiReporter:reporter interrupted", e);
                        return;
                    }
                }
            case 11:
                ((PlaybackMonitor) this.target).check();
                return;
            case 12:
                ((ViewUpdater) this.target).update();
                return;
            case 13:
                ((a2_2) this.target).c("surfaceDestroyed");
                return;
            case 14:
                h2_2 host = (h2_2) this.target;
                // C0() is called on host.e before the overlay is looked up. When an overlay
                // exists, its content view is removed from the container before close(true).
                host.e.C0();
                AdOverlay adOverlay = host.e.E();
                if (adOverlay != null) {
                    adOverlay.container.removeView(adOverlay.contentView);
                    adOverlay.close(true);
                    return;
                }
                return;
            case 15:
                j2_2.d0((j2_2) this.target);
                return;
            case 16:
                // Each of the two settings reads calls m() first and reads the field under
                // settings.a. The stored string is read only when w is true.
                m2_2 checker = (m2_2) this.target;
                Objects.requireNonNull(checker);
                Services services = Services.instance;
                f_2 settings = (f_2) services.appState.settings();
                settings.m();
                boolean enabled;
                synchronized (settings.a) {
                    enabled = settings.w;
                }
                if (enabled) {
                    f_2 currentSettings = (f_2) services.appState.settings();
                    currentSettings.m();
                    String value;
                    synchronized (currentSettings.a) {
                        value = currentSettings.x;
                    }
                    // When the verifier rejects checker.e together with the stored value and
                    // checker.f.e, it calls k(false) and l(""). A match, or w being false, leaves
                    // the settings untouched.
                    if (!services.verifier.matches(checker.e, value, checker.f.e)) {
                        ((f_2) services.appState.settings()).k(false);
                        ((f_2) services.appState.settings()).l("");
                        return;
                    }
                }
                return;
            case 17:
                n2_2 starter = (n2_2) this.target;
                // Hands an OverlayTask built from starter to the starter's own executor, so the
                // work itself does not run on this thread.
                starter.f.execute(new OverlayTask(starter));
                return;
            case 18:
                Runnable runnable = (Runnable) ((AtomicReference) this.target).getAndSet(null);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 19:
                // Runs under the tracker's monitor, so reporting the failure and setting timedOut
                // happen as one step with respect to other synchronized code on the tracker.
                ShowTracker tracker = (ShowTracker) this.target;
                synchronized (tracker) {
                    Logger.warn("Timeout waiting for show call succeed to be called.");
                    tracker.onShowFailed(new AdError("Timeout for show call succeed."));
                    tracker.timedOut = true;
                }
                return;
            case 20:
                ((LoadTimeout) this.target).fire();
                return;
            case 21:
                androidx.appcompat.widget.n_2 holder = (androidx.appcompat.widget.n_2) this.target;
                ((SignalCollector) holder.g).consumer.accept((Map) holder.f);
                return;
            case 22:
                // Init timeout: acts only if initialization has not finished. It records a
                // MobileAds status marked not ready, with the elapsed time and a "Timeout."
                // description, then fails the future. For example, a start of 2000 and a current
                // reading of 32000 give an elapsed value of 30000.
                AdapterInitializer initializer = (AdapterInitializer) this.target;
                synchronized (initializer) {
                    if (!initializer.finished) {
                        int elapsed = (int) (Services.instance.clock.elapsedRealtime() - initializer.startTime);
                        initializer.statuses.put("com.google.android.gms.ads.MobileAds", new AdapterStatus("com.google.android.gms.ads.MobileAds", false, elapsed, "Timeout."));
                        initializer.future.setException(new Exception());
                    }
                }
                return;
            case 23:
                sendInspectorInfo();
                return;
            case 24:
                ((ReloadTask) this.target).reload();
                return;
            case 25:
                ((RetryTask) this.target).retry();
                return;
            case 26:
                j4_2 loader = (j4_2) this.target;
                ((AdEventListener) loader.d_4.h).onFailure(Logger.createError(4, null, null));
                return;
            case 27:
                ((AdSession) ((j4_2) ((h1_2) this.target).h).d_4.g).destroy();
                return;
            case 28:
                m4_2 loadTask = (m4_2) this.target;
                // On the main thread it calls O3(5) directly. Otherwise it posts a DeferredLoad to
                // the executor from e.f(), so work is never started from the current background
                // thread.
                if (ThreadUtil.isMainThread()) {
                    loadTask.O3(5);
                    return;
                } else {
                    loadTask.e.f().execute(new DeferredLoad(loadTask));
                    return;
                }
            default:
                // Reached for kind 29, the o4_2 constructor, and always posts a DeferredLoad to
                // the executor from e.f(), whatever thread is running.
                o4_2 deferred = (o4_2) this.target;
                deferred.e.f().execute(new DeferredLoad(deferred));
                return;
        }
    }
}
