package com.fentedex.news.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class AuthService extends Service {
    public AccountAuthenticator authenticator;

    @Override
    public final void onCreate(){
        super.onCreate();
        // Created in onCreate, which runs before onBind, so the binder is always available.
        this.authenticator=new AccountAuthenticator(this);
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent){
        return this.authenticator.getIBinder();
    }
}
