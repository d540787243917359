package app.tasks;

import android.os.Messenger;

import androidx.appcompat.widget.d0_2;

import com.google.common.collect.Iterables;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/** A connection to the service and the requests it carries. */
public final class Connection {
    public final MessengerIpcClient client;
    public final d0_2 messengers;
    public final Messenger replyMessenger;
    /** 2 connected, 3 idle, 4 failed. */
    public int state = 2;
    /**
     * Requests not yet sent; they go out in queue order.
     */
    public final Queue<Request> pendingRequests = new ArrayDeque<>();
    /**
     * Sent requests by id, awaiting a reply; a timeout removes its entry.
     */
    public final Map<Integer, Request> sentRequests = new HashMap<>();

    public Connection(MessengerIpcClient client, d0_2 messengers, Messenger replyMessenger) {
        this.client = client;
        this.messengers = messengers;
        this.replyMessenger = replyMessenger;
    }

    /** Goes idle once no sent request still awaits its reply. */
    public synchronized void onQueueEmpty() {
        if (sentRequests.isEmpty()) {
            state = 3;
        }
    }

    /** Fails the connection and every request it holds. */
    public synchronized void fail(int code, String message) {
        // The state is set before the requests are failed, so any later reader sees it failed.
        state = 4;
        // One exception for all; its message starts with the code, e.g. "2: ".
        IOException error = new IOException(code + ": " + message);
        // trySetException leaves a request that already completed with its own exception.
        for (Request request : Iterables.concat(pendingRequests, sentRequests.values())) {
            request.completion.trySetException(error);
        }
        // Cleared so that no later reply or timeout finds these requests.
        pendingRequests.clear();
        sentRequests.clear();
    }
}
