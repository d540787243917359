/*
 * Runs the library's start as a caller would, printing what happens instead of asserting. It sends
 * two queued requests over a Connection whose primary messenger is a main-Looper Handler that
 * prints each message's what, id and pkg. It then runs an AdapterInitializer after the clock moves
 * five seconds, renders an AdInspector into a web view and prints the evaluated script. Finally it
 * runs a ShowTracker, whose failure reaches onFailure below and is printed. Each stage is posted
 * to the main Looper and idled, so it completes before the next.
 */
package app.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;

import androidx.appcompat.widget.d0_2;

import ads.*;

import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

import runtime.Services;

/** The library's start, as a caller does it: mvn -B -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public final class Example implements AdEventListener {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Services.instance = new Services(context);
        Handler main = new Handler(Looper.getMainLooper());

        Handler service = new Handler(Looper.getMainLooper(), message -> {
            System.out.println("Request what=" + message.what + " id=" + message.arg1 + " pkg=" + message.getData().getString("pkg"));
            return true;
        });
        MessengerIpcClient client = new MessengerIpcClient(context, Executors.newSingleThreadScheduledExecutor());
        Connection connection = new Connection(client, new d0_2(new Messenger(service), null), new Messenger(main));
        connection.pendingRequests.add(new Request(1, 10, false, new Bundle()));
        connection.pendingRequests.add(new Request(2, 11, true, new Bundle()));
        main.post(new DispatchRunnable(connection));
        shadowOf(Looper.getMainLooper()).idle();

        AdapterInitializer initializer = new AdapterInitializer();
        // The initializer started before this advance, so five seconds have passed by the time it
        // is run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        InspectorWebView webView = new InspectorWebView(context);
        AdInspectorState state = new AdInspectorState("1.0", initializer, new AppInfo(context.getPackageName(), "1.0"));
        main.post(new DispatchRunnable(initializer));
        main.post(new DispatchRunnable(new AdInspector(webView, state)));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Inspector: " + shadowOf(webView).getLastEvaluatedJavascript());

        main.post(new DispatchRunnable(new ShowTracker(this)));
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the client's executor thread, which would otherwise keep running after the test.
        client.executor.shutdownNow();
    }

    @Override
    public void onFailure(AdError error) {
        System.out.println("Show failed: " + error.message);
    }

    /**
     * Load failures are ignored here, and only show failures are printed.
     */
    @Override
    public void onAdFailedToLoad(int code) {
    }
}
