/*
 * Mostly stateless static helpers, with several aliases that return the same result as another
 * method. The shared state is pendingCount, which LoggingEventListener raises once per call, and
 * the last traffic sample, which getRxSpeed and getTxSpeed read and then replace, so each result
 * covers only the time since the previous call.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.network.connectionclass.ConnectionClassManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.config.AppVersionProvider;

/**
 * Small helpers of the common module: lists, network state and speed, image loading into views,
 * and the device and session facts that reports carry.
 */
public final class CollectionUtils {
    /** HTTP calls started in the current foreground session; the session report resets it. */
    public static int pendingCount;
    /**
     * Allows an optional leading plus followed by 6 to 15 digits and nothing else. isMobileNumber
     * strips spaces before matching.
     */
    public static final Pattern MOBILE_NUMBER = Pattern.compile("^\\+?[0-9]{6,15}$");

    /**
     * These are set when the class loads, so the first speed call measures from that moment.
     */
    public static long lastRxBytes = TrafficStats.getTotalRxBytes();
    public static long lastTxBytes = TrafficStats.getTotalTxBytes();
    public static long lastRxTime = SystemClock.elapsedRealtime();
    public static long lastTxTime = lastRxTime;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The item at the index, or null when the list is too short. */
    public static <T> T getOrNull(int index, List<T> list) {
        // A negative or too-large index gives null. The list itself must not be null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> boolean containsElement(T element, Collection<T> collection) {
        return collection != null && collection.contains(element);
    }

    /**
     * This and listOf both return an immutable one-element list.
     */
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // The list is fixed in size and backed by the argument array. asArrayList copies the items
        // into a list that can grow.
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.getNetworkType(context) == 1;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** Measured download bandwidth class: POOR, MODERATE, GOOD, EXCELLENT or UNKNOWN. */
    public static String getNetworkQuality() {
        // Returns the enum name of the class ConnectionClassManager currently holds.
        // getActionParam returns the same value.
        return ConnectionClassManager.getInstance().getCurrentBandwidthQuality().name();
    }

    public static String getActionParam() {
        return getNetworkQuality();
    }

    /** The install channel: the prebuilt one when the device has it, else the configured one. */
    public static String getFollowTopics() {
        return TextUtils.isEmpty(AppVersionProvider.prebuiltChannel) ? AppVersionProvider.channel : AppVersionProvider.prebuiltChannel;
    }

    public static String followTopics() {
        return getFollowTopics();
    }

    /** Received KB per second since the last call. */
    public static synchronized long getRxSpeed() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        // The byte change times 1000 over the elapsed milliseconds gives bytes per second, and
        // dividing by 1024 gives KB/s; 2,048,000 bytes in 1000 ms yields 2000. Math.max stops two
        // calls in the same millisecond from dividing by zero.
        long speed = (bytes - lastRxBytes) * 1000L / Math.max(1L, now - lastRxTime) / 1024L;
        lastRxBytes = bytes;
        lastRxTime = now;
        return speed;
    }

    /** Sent KB per second since the last call. */
    public static synchronized long getTxSpeed() {
        // Works the same way as getRxSpeed but keeps its own sample. Both methods lock the class,
        // so one caller cannot interleave a read with another caller's update.
        long bytes = TrafficStats.getTotalTxBytes();
        long now = SystemClock.elapsedRealtime();
        long speed = (bytes - lastTxBytes) * 1000L / Math.max(1L, now - lastTxTime) / 1024L;
        lastTxBytes = bytes;
        lastTxTime = now;
        return speed;
    }

    public static boolean isMobileNumber(String number) {
        // Spaces are removed before matching, so "+1 234 567" is checked as "+1234567" and
        // matches. Dashes stay, so "123-456" fails, and null is false.
        return number != null && MOBILE_NUMBER.matcher(number.replace(" ", "")).matches();
    }

    public static String encodeUrl(String url) {
        try {
            // Form-encodes with UTF-8, so a space becomes '+' and '/' becomes %2F. Null stays
            // null, and UTF-8 is always supported, so the catch returns the input only in theory.
            return url == null ? null : URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** Whether the device has an H.265 (HEVC) video decoder. */
    public static boolean isSupportH265() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            // Only decoding counts, so encoders are skipped. The first decoder that lists the HEVC
            // MIME type, in any letter case, ends the search.
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/hevc".equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Number of times the app process has started, counted by the application. */
    public static int getAppLaunchCount() {
        // Returns 0 when no count has been stored yet.
        return PreferenceUtils.getAppPrefs().getInt("app_launch_count", 0);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, 0, 0);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error) {
        // Does nothing for a null view, an empty URL, or a context that ImageLoader.isContextAlive
        // rejects. A placeholder or error of 0 is passed to Glide unchanged.
        if (view == null || TextUtils.isEmpty(url) || !ImageLoader.isContextAlive(view.getContext())) {
            return;
        }
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(view);
    }

    public static void loadImageWithDefaults(ImageView view, String url, int placeholder, int error) {
        loadImage(view, url, placeholder, error);
    }

    public static void loadAvatar(ImageView view, String url, int placeholder, int error) {
        if (view == null || TextUtils.isEmpty(url) || !ImageLoader.isContextAlive(view.getContext())) {
            return;
        }
        // Uses the same guard as loadImage. circleCrop cuts the picture into a circle.
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).circleCrop()).into(view);
    }
}
