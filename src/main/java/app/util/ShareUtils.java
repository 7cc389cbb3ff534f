/*
 * Builds share links and starts sharing of a circle item. Every link carries lang and country
 * query values from CountryManager, an optional encoded source parameter from buildSourceParam,
 * and a trailing newline. Share and video links start with FeatureFlags.baseUrl, while author and
 * topic links are relative paths. Sharing goes either to a named package through a plain-text
 * ACTION_SEND intent or to a ShareDialogFragment kept unique by its fragment tag. rewriteDeepLink
 * turns shared web URLs back into in-app scheme URIs.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.FeatureFlags;
import app.country.CountryManager;
import app.model.event.TextEvent;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.newsdetail.share.ShareDialogFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public final class ShareUtils {
  @Nullable
  public static String buildAuthorLink(
      @NonNull FollowLabelData authorProfile, String sourceCode) {
    // For id 42, language "en", country "ke" and an empty sourceCode the result is
    // "author/42?lang=en&country=ke\n". The language and country values are inserted without URL
    // encoding.
    StringBuilder linkBuilder = new StringBuilder();
    String language2 = CountryManager.getLanguage2();
    String savedCountryCode = CountryManager.getSavedCountryCode();
    linkBuilder.append(
        "author/" + authorProfile.id + String.format("?lang=%s&country=%s", language2, savedCountryCode));
    linkBuilder.append(buildSourceParam(sourceCode)).append("\n");
    return linkBuilder.toString();
  }

  /**
   * Same shape as the author link but absolute: baseUrl, "share", the lang and country query, any
   * source parameter, then a newline.
   */
  public static String buildShareLink(String sourceCode) {
    StringBuilder linkBuilder = new StringBuilder();
    String language2 = CountryManager.getLanguage2();
    String savedCountryCode = CountryManager.getSavedCountryCode();
    linkBuilder.append(FeatureFlags.baseUrl + "share" + String.format("?lang=%s&country=%s", language2, savedCountryCode));
    linkBuilder.append(buildSourceParam(sourceCode)).append("\n");
    return linkBuilder.toString();
  }

  /**
   * Returns "&source=" plus the encoded parameters, or an empty string when sourceCode is empty or
   * encoding throws.
   */
  public static String buildSourceParam(String sourceCode) {
    // Stays null when sourceCode is null or empty or when encoding throws, which makes the method
    // return "".
    String encodeParamSource = null;
    String link = sourceCode;
    if (!TextUtils.isEmpty(sourceCode)) {
      try {
        // The source is encoded once as the link value, then the whole key-value string is encoded
        // again. Its inner '=' and '&' become %3D and %26, so it travels as a single source value.
        // A space in sourceCode turns into '+' on the first pass and %2B on the second.
        link = URLEncoder.encode(sourceCode, "UTF-8");
        String sourceParam = "galviza_source=" + "_share_" + "&link=" + link;
        encodeParamSource = URLEncoder.encode(sourceParam, "UTF-8");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return !TextUtils.isEmpty(encodeParamSource) ? "&source=" + encodeParamSource : "";
  }

  @Nullable
  public static String buildTopicLink(@NonNull FollowLabelData topic, String sourceCode) {
    StringBuilder linkBuilder = new StringBuilder();
    String language2 = CountryManager.getLanguage2();
    String savedCountryCode = CountryManager.getSavedCountryCode();
    linkBuilder.append(
        "topic/" + topic.id + String.format("?lang=%s&country=%s", language2, savedCountryCode));
    linkBuilder.append(buildSourceParam(sourceCode)).append("\n");
    return linkBuilder.toString();
  }

  /**
   * Unlike author and topic links, video links are absolute: baseUrl, "video/", the id, then the
   * lang and country query.
   */
  @NonNull
  public static String buildVideoLink(@NonNull String id, String sourceCode) {
    StringBuilder linkBuilder = new StringBuilder();
    String language2 = CountryManager.getLanguage2();
    String savedCountryCode = CountryManager.getSavedCountryCode();
    linkBuilder.append(FeatureFlags.baseUrl + "video/" + id + String.format("?lang=%s&country=%s", language2, savedCountryCode));
    linkBuilder.append(buildSourceParam(sourceCode)).append("\n");
    return linkBuilder.toString();
  }

  public static void showShareDialog(FragmentManager fm, ICircle circle) {
    // A null circle shows nothing. fm must be non-null, since beginTransaction is called on it.
    if (circle == null) {
      return;
    }

    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    // If a fragment already exists under the same tag, it is shown again instead of adding a
    // second dialog, so repeated taps do not stack copies.
    Fragment prev = fm.findFragmentByTag("ShareDialogFragment");
    if (prev == null) {
      // The dialog receives the circle as a Parcelable plus its share text; share_url, image_uri
      // and subject are set explicitly to null.
      String shareText = circle.getShareText();
      Fragment newFragment = new ShareDialogFragment();
      Bundle args = new Bundle();
      args.putParcelable("CIRCLE", circle);
      args.putString("share_text", shareText);
      args.putString("share_url", null);
      args.putString("image_uri", null);
      args.putString("subject", null);
      newFragment.setArguments(args);
      fragmentTransaction.add(newFragment, "ShareDialogFragment");
    } else {
      fragmentTransaction.show(prev);
    }
    // commitAllowingStateLoss lets the commit go through even after the host's state has been
    // saved, where commit would throw; the change may then be lost if the state is restored.
    fragmentTransaction.commitAllowingStateLoss();
  }

  public static void showShareDialogForUrl(FragmentManager fm, String shareUrl) {
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    Fragment prev = fm.findFragmentByTag("ShareDialogFragment");
    if (prev == null) {
      // Follows the same reuse-by-tag rule as showShareDialog, with the dialog built from the URL
      // by ShareDialogFragment.newInstance.
      Fragment newFragment = ShareDialogFragment.newInstance(shareUrl, null, null, null);
      fragmentTransaction.add(newFragment, "ShareDialogFragment");
    } else {
      fragmentTransaction.show(prev);
    }
    fragmentTransaction.commitAllowingStateLoss();
  }

  public static void shareToApp(FragmentActivity activity, ICircle circle, String packageName) {
    // When no activity is passed, the tracker's current activity is used, but only if it is a
    // FragmentActivity, since the dialog fallback needs getSupportFragmentManager.
    if (activity == null) {
      Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
      if (currentActivity instanceof FragmentActivity) {
        activity = (FragmentActivity) currentActivity;
      }
    }
    if (activity == null || circle == null) {
      return;
    }
    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    PackageManager pm = activity.getPackageManager();
    shareIntent.setType("text/plain");
    // Lists every activity that accepts plain-text ACTION_SEND. Only the exact package-name match
    // further down uses this list.
    List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
    final String contentId = circle.getId();
    if (!TextUtils.isEmpty(packageName)) {
      boolean isFind = false;
      // This package gets its own intent built from the share text, launched at the first resolved
      // activity whose package name starts with that string. The TextEvent is posted and the
      // method returns whether or not an activity matched, so this branch never reaches the share
      // dialog.
      if ("com.twitter.android".equals(packageName)) {
        final String shareUrl = null;
        final String shareText = circle.getShareText();
        URL url;
        // shareUrl is null here, so url stays null. EXTRA_TEXT is then the share text followed by
        // a newline, or empty when there is no share text.
        if (!TextUtils.isEmpty(shareUrl)) {
          try {
            url = new URL(shareUrl);
          } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
          }
        } else {
          url = null;
        }
        Intent shareIntent1 = new Intent(android.content.Intent.ACTION_SEND);
        StringBuilder shareMsg = new StringBuilder("");
        if (!TextUtils.isEmpty(shareText)) {
          shareMsg.append(shareText).append("\n");
        }
        if (null != url) {
          shareMsg.append(url.toString());
        }
        shareIntent1.putExtra(Intent.EXTRA_TEXT, shareMsg.toString());
        shareIntent1.setType("text/plain");
        List<ResolveInfo> resInfo1 = activity.getPackageManager().queryIntentActivities(shareIntent1, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri1 : resInfo1) {
          if (ri1.activityInfo.packageName.startsWith("com.twitter.android")) {
            shareIntent1.setClassName(ri1.activityInfo.packageName, ri1.activityInfo.name);
            activity.startActivity(shareIntent1);
            break;
          }
        }
        if (!TextUtils.isEmpty(contentId)) {
          RxEventBus.getInstance().post(new TextEvent(contentId));
        }
        return;
      } else {
        // Any other package must match exactly. The first match is started in a new task with the
        // share text. The TextEvent carrying the circle id is posted only when that id is
        // non-empty.
        for (ResolveInfo ri : resInfo) {
          if (ri.activityInfo.packageName.equals(packageName)) {
            Intent shareIntent1 = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent1.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            shareIntent1.setType("text/plain");
            shareIntent1.putExtra(Intent.EXTRA_TEXT, circle.getShareText());
            activity.startActivity(shareIntent1);
            if (!TextUtils.isEmpty(contentId)) {
              RxEventBus.getInstance().post(new TextEvent(contentId));
            }
            isFind = true;
            break;
          }
        }

        // Stops after a successful launch. No match, or an empty packageName, falls through to the
        // share dialog.
        if (isFind) {
          return;
        }
      }
    }
    showShareDialog(activity.getSupportFragmentManager(), circle);
  }

  public static Uri rewriteDeepLink(Uri uri, @NonNull String url) {
    // Starts from the given uri, which is returned unchanged when url matches none of the three
    // prefixes.
    Uri targetUri = uri;
    // Shared web links for micro blogs, videos and articles map onto in-app deep links
    if (url.startsWith(FeatureFlags.baseUrl + "microblogs_detail")) {
      // Micro-blog links swap only the prefix, so any query string keeps its own "?" after the
      // detail path.
      targetUri = Uri.parse(url.replace(FeatureFlags.baseUrl + "microblogs_detail", "morebuzz://micro_blog_detail"));
    } else if (url.startsWith(FeatureFlags.baseUrl + "video/")) {
      // The id becomes the first query value of the deep link, so the original "?lang=" must
      // become "&lang="; baseUrl + "video/123?lang=en" ends as "news_video_detail?id=123&lang=en"
      // under the app scheme.
      url = url.replace("?lang=", "&lang=");
      String finalUrl = url.replace(FeatureFlags.baseUrl + "video/", "morebuzz://news_video_detail" + "?id=");
      targetUri = Uri.parse(finalUrl);
    } else if (url.startsWith(FeatureFlags.baseUrl + "article/")) {
      // Article links get the same id and query rewriting as video links.
      url = url.replace("?lang=", "&lang=");
      String finalUrl = url.replace(FeatureFlags.baseUrl + "article/", "morebuzz://news_article_detail" + "?id=");
      targetUri = Uri.parse(finalUrl);
    }
    targetUri.toString();
    return targetUri;
  }
}
