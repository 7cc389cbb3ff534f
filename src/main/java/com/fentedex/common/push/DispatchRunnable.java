/*
 * A Runnable whose work is chosen by taskId. Task 0 resolves DeviceInfo's installation id from the
 * advertising id, and any other id writes a byte array to an RTSP sender's output stream. Fields
 * are untyped and cast per task, so callers must pass matching arguments. For task 0 these are the
 * DeviceInfo as target, the Context as firstArg and the fallback Timer as secondArg. Otherwise
 * target is the RTSP sender and firstArg the bytes.
 */
package com.fentedex.common.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Iterator;
import java.util.Observer;
import java.util.Timer;

public final class DispatchRunnable implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final Object target;
    public final int taskId;

    public DispatchRunnable(int taskId, Object target, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((DeviceInfo) this.target).getClass();
                try {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Blocking Play services call, which is why DeviceInfo runs this on a new
                        // thread.
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo((Context) this.firstArg);
                        if (advertisingIdInfo != null) {
                            DeviceInfo deviceInfo = (DeviceInfo) this.target;
                            deviceInfo.advertisingId = advertisingIdInfo.getId();
                            // an empty id or one made only of zeros and dashes counts as missing
                            String id = deviceInfo.advertisingId;
                            boolean hasValue = false;
                            if (!TextUtils.isEmpty(id)) {
                                // The loop stops at the first character other than '0' or '-'. For
                                // example, for "00-1a" it sets hasValue at index 3.
                                for (int i = 0; i < id.length(); i++) {
                                    if (id.charAt(i) != '0' && id.charAt(i) != '-') {
                                        hasValue = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasValue) {
                                deviceInfo.advertisingId = null;
                            }
                            ((DeviceInfo) this.target).prefs.edit().putString("google.advertising.id", ((DeviceInfo) this.target).advertisingId).commit();
                            // When no installation id exists yet, the advertising id itself
                            // becomes the installation id if it passed the check, and a random
                            // UUID is used otherwise. Observers on this path receive the elapsed
                            // ms as a string, such as "412".
                            if (((DeviceInfo) this.target).getInstallationId() == null) {
                                DeviceInfo device = (DeviceInfo) this.target;
                                device.installationId = device.advertisingId == null ? ((DeviceInfo) this.target).generateInstallationId(((DeviceInfo) this.target).prefs) : ((DeviceInfo) this.target).advertisingId;
                                ((DeviceInfo) this.target).prefs.edit().putString("installation.id", ((DeviceInfo) this.target).installationId).commit();
                                Iterator iterator = ((DeviceInfo) this.target).observers.iterator();
                                while (iterator.hasNext()) {
                                    ((Observer) iterator.next()).update(null, String.valueOf(System.currentTimeMillis() - currentTimeMillis));
                                }
                                ((DeviceInfo) this.target).observers.clear();
                            }
                        }
                        // Reports timing whether or not the lookup returned info, and even when an
                        // installation id already existed.
                        DeviceInfo.reportGaidTime(String.valueOf(System.currentTimeMillis() - currentTimeMillis), ((DeviceInfo) this.target).advertisingId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((Timer) this.secondArg).cancel();
                    if (((DeviceInfo) this.target).getInstallationId() == null) {
                        ((DeviceInfo) this.target).installationId = ((DeviceInfo) this.target).generateInstallationId(((DeviceInfo) this.target).prefs);
                        Iterator iterator = ((DeviceInfo) this.target).observers.iterator();
                        while (iterator.hasNext()) {
                            ((Observer) iterator.next()).update(null, "-1");
                        }
                        ((DeviceInfo) this.target).observers.clear();
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    ((Timer) this.secondArg).cancel();
                    if (((DeviceInfo) this.target).getInstallationId() == null) {
                        ((DeviceInfo) this.target).installationId = ((DeviceInfo) this.target).generateInstallationId(((DeviceInfo) this.target).prefs);
                        Iterator iterator = ((DeviceInfo) this.target).observers.iterator();
                        while (iterator.hasNext()) {
                            ((Observer) iterator.next()).update(null, "-1");
                        }
                        ((DeviceInfo) this.target).observers.clear();
                    }
                    throw throwable;
                }
            // Write failures are not rethrown. When the channel is closed the method returns at
            // once, and otherwise only the listener reference is touched.
            default:
                try {
                    ((RtspMessageChannel.Sender) this.target).outputStream.write((byte[]) this.firstArg);
                    return;
                } catch (Exception e) {
                    RtspMessageChannel channel = ((RtspMessageChannel.Sender) this.target).this$0;
                    if (channel.closed) {
                        return;
                    }
                    channel.messageListener.getClass();
                    return;
                }
        }
    }
}
