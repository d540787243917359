package ads;

import android.os.RemoteException;

import java.util.List;

/** The caller's listener for a finished operation. */
public interface CompletionListener {
    /**
     * Receives an empty list when the notifier reports completion.
     */
    void onComplete(List<?> results) throws RemoteException;
}
