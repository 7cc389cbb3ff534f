/*
 * Fetches the Firebase Messaging token, blocking until it arrives, and sends a non-empty token to
 * the target service in a bundle marked as a token update. The shared updating flag in TokenUtils
 * is cleared whether the fetch succeeds, returns an empty token or throws an exception, so a later
 * update can start.
 */
package com.transsion.push.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

class TokenUpdateTask implements Runnable {
  public TokenUpdateTask() {
  }

  @Override
  public void run() {
      try {
          // Tasks.await must not run on the main thread, and it blocks until the token task
          // completes or fails.
          final String token = com.google.android.gms.tasks.Tasks.await(com.google.firebase.FirebaseApp.initializeApp(app.context.AppContextHolder.getContext()).get(FirebaseMessaging.class).getToken());

          PushLogUtils.LOG.debug("updateToken success token:" + token);

          if (TextUtils.isEmpty(token)) {
              PushLogUtils.LOG.debug("firebase token is empty");
              TokenUtils.tokenUpdating.set(false);
              return;
          }

          ArrayList accounts = SyncUtils.accounts;
          try {
              Bundle bundle = new Bundle();
              bundle.putString("service_type", "token");
              bundle.putString("TOKEN", token);
              ServiceUtils.startTargetIntentService(app.context.AppContextHolder.getContext(), bundle);
          } catch (Exception e) {
              // Failing to hand the token over is ignored
          }

          TokenUtils.tokenUpdating.set(false);
      } catch (Exception e) {
          PushLogUtils.LOG.error("updateToken fail" + e);
      }
      TokenUtils.tokenUpdating.set(false);
  }
}
