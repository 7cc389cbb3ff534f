/*
 * Stores the interface handed over by a ServiceConnection callback and returns it only while its
 * binder is alive. onServiceConnected looks up the local interface by the binder's own descriptor,
 * and onServiceDisconnected clears it. getService throws DeadObjectException instead of returning
 * null. All three methods lock the same object, so a caller never sees the field half-set.
 */
package app.collect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Keeps the interface of a bound service while its connection lasts. */
public class ServiceConnector implements ServiceConnection {
    private IInterface service;

    /** The service's interface; throws DeadObjectException when it is not connected or has died. */
    public synchronized IInterface getService() throws DeadObjectException {
        if (service == null || !service.asBinder().isBinderAlive()) {
            throw new DeadObjectException();
        }
        return service;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // getInterfaceDescriptor can throw RemoteException when the binder's process has died;
            // the field is then left null, so getService throws.
            service = binder.queryLocalInterface(binder.getInterfaceDescriptor());
        } catch (RemoteException e) {
            service = null;
        }
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
