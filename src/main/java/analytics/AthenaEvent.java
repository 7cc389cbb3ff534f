/*
 * Holds one analytics event: a name, an app id widened to long, and a TrackData payload that
 * starts empty and is filled through addParams before send.
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.transsion.athena.data.TrackData;
import com.transsion.ga.AthenaAnalytics;

@RequiresApi(api = 3)
public final class AthenaEvent {

  public final long appId;
  public final String eventName;
  public final TrackData trackData;

  public AthenaEvent(String eventName, int appId) {
    // The int argument is widened into the long field, which has no other setter.
    this.appId = appId;
    this.eventName = eventName;
    this.trackData = new TrackData();
  }

  /**
   * Sends the event with whatever trackData holds now. Each call sends it again.
   */
  public final void send() {
    AthenaAnalytics app = AthenaAnalytics.d(appId);
    app.f(eventName, trackData, appId);
  }

  public final void addParams(Bundle params) {
    // The bundle is stored under the key "eparam".
    trackData.b(0, "eparam", params);
  }
}
