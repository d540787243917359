package app.tasks;

/** Times a request out if it is still awaiting its reply. */
public final class RequestTimeout implements Runnable {
    public final Connection connection;
    public final Request request;

    public RequestTimeout(Connection connection, Request request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (connection) {
            // Acts only if the request is still awaited; removing under the connection's lock lets
            // exactly one party claim it.
            if (connection.sentRequests.remove(request.id) != null) {
                new DispatchRunnable(request.completion).run();
            }
        }
    }
}
