// Stand-in for the Transsion push SDK (com.transsion.push, not served): the same service for
// Android versions before 8, started directly.
package com.transsion.push.service;

import android.app.IntentService;
import android.content.Intent;

public class PushIntentService extends IntentService {
    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            PushJobIntentService.handle(this, intent);
        }
    }
}
