/*
 * Shared callback object whose target changes meaning with the entry point: onConfigureTab reads
 * it as the tab title list, and then reads it as the ConfigManager. In then, a successful
 * activation task resets the config cache, clears its storage and passes the activated ABT
 * experiments to the tracker, while a failed task leaves everything untouched.
 */
package com.fentedex.news.offline;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.abt.AbtException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import abt.ExperimentTracker;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import config.ConfigManager;

// The target is either the tab title list or the remote config instance, depending on the callback.
public final class TabTitleStrategy
    implements TabLayoutMediator.TabConfigurationStrategy,
        com.google.android.exoplayer2.source.m_2.a_2,
        com.google.android.gms.tasks.Continuation {

  public final Object target;

  public TabTitleStrategy(Object target) {
    this.target = target;
  }

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    // Positions index the titles directly, so the list needs at least as many entries as there are
    // tabs.
    ArrayList<String> titles = (ArrayList) target;
    tab.setText(titles.get(position));
  }

  @Override
  public Object then(com.google.android.gms.tasks.Task task) {
    ConfigManager configManager = (ConfigManager) target;
    boolean completeSuccess = true;
    if (task.isSuccessful()) {
      ConfigCache dbClient = configManager.cache;
      synchronized(dbClient) {
        // Done under the cache's lock, so later readers of cachedTask get a finished task with a
        // null result.
        dbClient.cachedTask = com.google.android.gms.tasks.Tasks.forResult(null);
      }
      dbClient.storage.clear();

      ConfigContainer configContainer = (ConfigContainer) task.getResult();
      if (configContainer != null) {
        JSONArray abtExperiments = configContainer.abtExperiments;
        ExperimentTracker abtListener = configManager.abtListener;
        if (abtListener != null) {
          try {
            abtListener.updateExperiments(ConfigManager.parseExperiments(abtExperiments));
          } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
          } catch (AbtException abtException) {}
        }
      } else {
        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
      }
    } else {
      completeSuccess = false;
    }
    // True for any successful task, even when the activated container was null.
    return completeSuccess;
  }
}
