package app.tasks;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

/** Hands messages to a Handler where no Messenger is bound. */
public final class CompatMessenger {
    public final Handler handler;

    public CompatMessenger(Handler handler) {
        this.handler = handler;
    }

    public void send(Message message) throws RemoteException {
        // sendMessage returns false once the handler's looper has quit; that becomes a
        // RemoteException.
        if (!handler.sendMessage(message)) {
            throw new RemoteException("Refused");
        }
    }
}
