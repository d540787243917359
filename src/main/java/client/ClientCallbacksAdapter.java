package client;

import status.ResultStatus;

/** The caller's callbacks for a result. */
public interface ClientCallbacksAdapter {
    /**
     * Called with the result's status, e.g. code 4.
     */
    void onResult(ResultStatus status);
}
