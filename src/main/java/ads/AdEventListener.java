package ads;

import android.os.RemoteException;

/** The caller's listener for an ad's failures. */
public interface AdEventListener {
    void onFailure(AdError error);

    /**
     * Gets only the numeric code, with no message, and may throw RemoteException.
     */
    void onAdFailedToLoad(int code) throws RemoteException;
}
