/*
 * Wraps a ServiceConnector and hands out its service typed as RemoteService.
 */
package app.collect;

import android.os.DeadObjectException;

public final class ServiceConnectionHolder
{
    public final ServiceConnector connector;

    public final RemoteService getRemoteService() throws DeadObjectException
    {
        // The cast throws ClassCastException if the connector returns another type;
        // DeadObjectException passes through to callers.
        return (RemoteService) connector.getService();
    }

    public ServiceConnectionHolder(ServiceConnector connector)
    {
        this.connector = connector;
    }
}
