/*
 * Hosts the sync adapter that the system binds to for the app's account. The adapter is built once
 * in onCreate on the application context, and its binder is returned from onBind. A sync run moves
 * no data itself. It sets up the stub provider's authority, sends a change notification on the
 * provider's content URI, and queues work on a daemon thread.
 */
package com.fentedex.news.auth;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.fentedex.common.account.StubProvider;
import com.fentedex.common.utils.ThreadUtils;

public class AccountSyncService extends Service {
    public AccountSyncAdapter syncAdapter;

    @Override
    public final void onCreate() {
        super.onCreate();
        syncAdapter = new AccountSyncAdapter(getApplicationContext());
    }

    @Override
    public final IBinder onBind(Intent intent){return syncAdapter.getSyncAdapterBinder();}

    public static final class AccountSyncAdapter extends AbstractThreadedSyncAdapter {
        @Override
        public final void onPerformSync(Account account,Bundle extras,String authority,ContentProviderClient contentProviderClient,SyncResult syncResult){
            // Runs before contentUri is read on the following lines.
            StubProvider.initAuthority(getContext());
            ContentResolver resolver = getContext().getContentResolver();
            // Passing false for syncToNetwork stops this notification from requesting another
            // network sync.
            resolver.notifyChange(StubProvider.contentUri,null,false);
            Context context = getContext();
            ThreadUtils.postToDaemon(new androidx.core.widget.PostedTaskRunnable(context, 6));
        }

        public AccountSyncAdapter(Context context) {
            // With autoInitialize set to true, the system marks the account syncable when its
            // syncable state is still unknown.
            super(context, true);
        }
    }
}
