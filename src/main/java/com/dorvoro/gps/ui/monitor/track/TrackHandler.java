/*
 * Passes messages to TrackActivity without keeping the activity alive. Only a message with what 0
 * calls trafficMove, and nothing happens once the activity has been collected.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TrackHandler extends Handler {
  private WeakReference<TrackActivity> weakReference;

  public TrackHandler(TrackActivity cls) {
    weakReference = new WeakReference<>(cls);
  }

  public TrackActivity get() {
    return weakReference.get();
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      TrackActivity trackActivity = get();
      if (trackActivity != null) {
        trackActivity.trafficMove();
      }
    }
  }
}
