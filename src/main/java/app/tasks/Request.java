/*
 * One request: an id, a what code, an optional data Bundle, a one-way flag, and a CompletionSource
 * that can fail only once.
 */
package app.tasks;

import android.os.Bundle;

import tasks.CompletionSource;

/** One request to the service. */
public final class Request {
    public final int id;
    public final int what;
    public final Bundle data;
    /**
     * Each request gets its own completion, so completing one leaves every other request
     * untouched.
     */
    public final CompletionSource completion = new CompletionSource();
    private final boolean oneWay;

    public Request(int id, int what, boolean oneWay, Bundle data) {
        this.id = id;
        this.what = what;
        this.oneWay = oneWay;
        this.data = data;
    }

    public boolean isOneWay() {
        return oneWay;
    }
}
