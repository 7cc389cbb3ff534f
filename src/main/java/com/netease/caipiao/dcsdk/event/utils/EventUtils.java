/*
 * Derives page names and device facts for analytics events. Page names take the form
 * ActivitySimpleName, then an optional "#alias", then for fragments "_FragmentSimpleName" with its
 * own optional "#alias"; aliases come from Sprite's getPageAlias. For a View, the page-name
 * methods first defer to a React Native component name when that build flag is on. They next reuse
 * a ViewInfo stored as a view tag, and otherwise resolve the activity from the view's Context and
 * tag the view with a new ViewInfo. Context lookups fall back to Sprite's current activity.
 */
package com.netease.caipiao.dcsdk.event.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.callback.agent.ViewInfoAgent;
import com.netease.caipiao.dcsdk.callback.type.ViewInfo;
import com.netease.caipiao.dcsdk.constants.Constants;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.rn.RNManager;

public class EventUtils {

    /**
     * Holder for a memory snapshot; getMemoryInfo fills it from ActivityManager.MemoryInfo, whose
     * totalMem and availMem are byte counts.
     */
    public static class MyMemoryInfo {
        private long totalMemory;
        private long avalibleMemory;

        public long getAvalibleMemory() {
            return avalibleMemory;
        }

        public long getTotalMemory() {
            return totalMemory;
        }

        public void setAvalibleMemory(long avalibleMemory) {
            this.avalibleMemory = avalibleMemory;
        }

        public void setTotalMemory(long totalMemory) {
            this.totalMemory = totalMemory;
        }
    }

    /**
     * Unlike getActivityAlias(Context), no context unwrapping or current-activity fallback is
     * applied; the activity goes straight to Sprite.
     */
    public static String getActivityAlias(Activity activity) {
        return Sprite.getInstance().getPageAlias(activity);
    }

    /**
     * Walks the chain of base contexts, starting from the wrapper's base rather than the wrapper
     * itself, and returns null for a null wrapper or when no Activity is found. Both callers test
     * for Activity before calling, so the wrapper itself never needs checking here.
     */
    private static Activity getActivityFromContextWrapper(ContextWrapper contextWrapper) {
        if (null != contextWrapper) {
            Context baseContext = contextWrapper.getBaseContext();
            boolean flag = baseContext instanceof Activity;
            // Each pass unwraps one level; the loop stops at the first Activity or at a base that
            // is not a ContextWrapper.
            while (!flag && baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
                flag = baseContext instanceof Activity;
            }
            if (flag) {
                return (Activity) baseContext;
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * A null activity gives "", so the page-name builders' TextUtils.isEmpty checks treat it as
     * missing.
     */
    public static String getActivityName(Activity activity) {
        if (activity == null) {
            return "";
        } else {
            return activity.getClass().getSimpleName();
        }
    }

    public static float getBatteryLevel(Context context) {
        return 50.0F;
    }

    public static String getCarrier(Context context) {
        String networkOperatorName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        // Only null is mapped to ""; an empty operator name is returned unchanged.
        if (networkOperatorName == null) {
            return "";
        }
        return networkOperatorName;
    }

    public static String getFragmentAlias(Fragment fragment) {
        return Sprite.getInstance().getPageAlias(fragment);
    }

    public static String getFragmentName(Fragment fragment) {
        if (fragment != null) {
            return fragment.getClass().getSimpleName();
        }
        return "";
    }

    /**
     * Returns "" unless Sprite has an alias for this page object; otherwise, for activity
     * MainActivity, fragment ListFragment and alias "list", the result is
     * "MainActivity_ListFragment#list". AndroidX and platform fragments are both accepted, and
     * getActivity() is dereferenced, so the fragment must be attached.
     */
    public static String getFragmentNameAndAliasWithActivityName(Object obj) {
        if (TextUtils.isEmpty(Sprite.getInstance().getPageAlias(obj))) {
            return "";
        }
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity().getClass().getSimpleName() + "_" + obj.getClass().getSimpleName() + "#" + Sprite.getInstance().getPageAlias(obj);
        } else if (obj instanceof android.app.Fragment) {
            return ((android.app.Fragment) obj).getActivity().getClass().getSimpleName() + "_" + obj.getClass().getSimpleName() + "#" + Sprite.getInstance().getPageAlias(obj);
        } else {
            return "";
        }
    }

    /**
     * Same format without the alias, e.g. "MainActivity_ListFragment"; any other object yields "",
     * and the fragment must be attached to an activity.
     */
    public static String getFragmentNameWithActivityName(Object obj) {
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity().getClass().getSimpleName() + "_" + obj.getClass().getSimpleName();
        } else if (obj instanceof android.app.Fragment) {
            return ((android.app.Fragment) obj).getActivity().getClass().getSimpleName() + "_" + obj.getClass().getSimpleName();
        } else {
            return "";
        }
    }

    /**
     * Cache shared by all calls to getInstallerPackageName; it stays null, so the lookup repeats,
     * when the package manager is missing, the lookup yields null or an exception is thrown.
     */
    private static String installer = null;

    public static String getInstallerPackageName(Activity context) {
        String result = null;
        try {
            if (installer == null) {
                final PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Up to API 29 the single installer package name is read; later levels join
                    // the installing and initiating packages as "installing:initiating".
                    if (Build.VERSION.SDK_INT <= 29) {
                        installer = packageManager.getInstallerPackageName(context.getPackageName());
                    } else {
                        final InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(context.getPackageName());
                        if (installSourceInfo != null) {
                            installer = installSourceInfo.getInstallingPackageName() + ":" + installSourceInfo.getInitiatingPackageName();
                        }
                    }

                }
            }
            result = installer;
        } catch (Exception e) {
            e.getMessage();
            result = "";
        }

        return result;
    }

    /**
     * Takes a fresh snapshot on every call; ActivityManager fills the supplied MemoryInfo in place
     * and its byte totals are copied into the returned holder.
     */
    public static MyMemoryInfo getMemoryInfo(Context context) {
        MyMemoryInfo memoryInfo = new MyMemoryInfo();
        ActivityManager arms = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        arms.getMemoryInfo(outInfo);
        memoryInfo.setTotalMemory(outInfo.totalMem);
        memoryInfo.setAvalibleMemory(outInfo.availMem);
        return memoryInfo;
    }

    public static String getPageName(View view) {
        if (view == null) {
            return "";
        }

        // When React Native support is compiled in and a component name is known, it replaces the
        // activity-based name entirely and no ViewInfo is stored.
        if (DcsdkBuildConfig.compatRN) {
            String name = RNManager.getRNComponentName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        // A ViewInfo tag with a non-empty activity name is reused. With activity MainActivity
        // alias "home" and fragment ListFragment alias "list", the result is
        // "MainActivity#home_ListFragment#list". Each alias is appended only when non-empty, and a
        // fragment alias only after a fragment name.
        Object viewInfoObj = view.getTag(Constants.TAG_ID_VIEWINFO);
        if (viewInfoObj instanceof ViewInfo) {
            ViewInfo viewInfo = (ViewInfo) viewInfoObj;
            String activityName = viewInfo.getActivityName();
            String activityAlias = viewInfo.getActivityAlias();
            if (!TextUtils.isEmpty(activityName)) {
                if (!TextUtils.isEmpty(activityAlias)) {
                    activityName += "#" + activityAlias;
                }
                String fragmentName = viewInfo.getFragmentName();
                String fragmentAlias = viewInfo.getFragmentAlias();
                if (!TextUtils.isEmpty(fragmentName)) {
                    activityName += "_" + fragmentName;
                    if (!TextUtils.isEmpty(fragmentAlias)) {
                        activityName += "#" + fragmentAlias;
                    }
                }
                Logger.debug("pagename", "getPageName(View view): from viewinfo, %s", activityName);
                return activityName;
            }
        }
        // Fallback: activity name and alias are resolved from the view's context. The view is
        // tagged with a ViewInfo holding only those two values, so later calls take the tag path
        // unless the resolved name was empty.
        Context context = view.getContext();
        String activityName = EventUtils.getActivityName(context);
        String activityAlias = EventUtils.getActivityAlias(context);
        String pageName = activityName;
        if (!TextUtils.isEmpty(activityAlias)) {
            pageName += "#" + activityAlias;
        }
        ViewInfoAgent.setViewInfo(view, new ViewInfo.Builder()
                .activityName(activityName)
                .activityAlias(activityAlias)
                .build());
        Logger.debug("pagename", "getPageName(View view): from context, %s", pageName);
        return pageName;
    }

    /**
     * Mirrors getPageName(View) but drops both aliases, e.g. "MainActivity_ListFragment" from the
     * tag.
     */
    public static String getPageNameWithoutAlias(View view) {
        if (view == null) {
            return "";
        }

        if (DcsdkBuildConfig.compatRN) {
            String name = RNManager.getRNComponentName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        Object viewInfoObj = view.getTag(Constants.TAG_ID_VIEWINFO);
        if (viewInfoObj instanceof ViewInfo) {
            ViewInfo viewInfo = (ViewInfo) viewInfoObj;
            String activityName = viewInfo.getActivityName();
            if (!TextUtils.isEmpty(activityName)) {
                String fragmentName = viewInfo.getFragmentName();
                if (!TextUtils.isEmpty(fragmentName)) {
                    activityName += "_" + fragmentName;
                }
                Logger.debug("pagename", "getPageNameWithoutAlias(View view): from viewinfo, %s", activityName);
                return activityName;
            }
        }
        Context context = view.getContext();
        String activityName = EventUtils.getActivityName(context);
        String activityAlias = EventUtils.getActivityAlias(context);
        // The alias is still stored in the ViewInfo so a later getPageName(View) on this view can
        // append it.
        ViewInfoAgent.setViewInfo(view, new ViewInfo.Builder()
                .activityName(activityName)
                .activityAlias(activityAlias)
                .build());
        Logger.debug("pagename", "getPageNameWithoutAlias(View view): from context, %s", activityName);
        return activityName;
    }

    /**
     * Resolves the activity in order: the context itself if it is an Activity, then one reached by
     * unwrapping ContextWrapper bases, then Sprite's current activity; with none of these the
     * alias is "". A context with no Activity in its chain therefore yields the alias of Sprite's
     * current activity.
     */
    public static String getActivityAlias(Context didAppearPage) {
        if (didAppearPage == null) {
            return "";
        } else {
            Activity activity = null;
            if (didAppearPage instanceof ContextWrapper) {
                if (didAppearPage instanceof Activity) {
                    activity = (Activity) didAppearPage;
                } else {
                    activity = getActivityFromContextWrapper((ContextWrapper) didAppearPage);
                }
            }
            if (null != activity) {
                return Sprite.getInstance().getPageAlias(activity);
            } else if (Sprite.getInstance().getCurrentActivity() != null) {
                activity = Sprite.getInstance().getCurrentActivity();
                return Sprite.getInstance().getPageAlias(activity);
            } else {
                return "";
            }

        }
    }

    /**
     * Same resolution order as getActivityAlias(Context), returning the activity class's simple
     * name, or "" when nothing resolves.
     */
    public static String getActivityName(Context didAppearPage) {
        if (didAppearPage == null) {
            return "";
        } else {
            Activity activity = null;
            if (didAppearPage instanceof ContextWrapper) {
                if (didAppearPage instanceof Activity) {
                    activity = (Activity) didAppearPage;
                } else {
                    activity = getActivityFromContextWrapper((ContextWrapper) didAppearPage);
                }
            }
            if (null != activity) {
                return activity.getClass().getSimpleName();
            } else if (Sprite.getInstance().getCurrentActivity() != null) {
                activity = Sprite.getInstance().getCurrentActivity();
                return activity.getClass().getSimpleName();
            } else {
                return "";
            }
        }
    }

    public static String getFragmentAlias(android.app.Fragment fragment) {
        return Sprite.getInstance().getPageAlias(fragment);
    }

    public static String getFragmentName(android.app.Fragment fragment) {
        if (fragment != null) {
            return fragment.getClass().getSimpleName();
        }
        return "";
    }

    /**
     * Returns "" for a null or detached fragment; otherwise e.g. "MainActivity_ListFragment", with
     * no aliases.
     */
    public static String getPageNameWithoutAlias(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return "";
        }

        return getActivityName(fragment.getActivity()) + "_" + getFragmentName(fragment);
    }

    /**
     * Joins the activity page name, which carries its own "#alias" when present, with the fragment
     * part, e.g. "MainActivity#home_ListFragment#list". Returns "" when the fragment is null or
     * not attached.
     */
    public static String getPageName(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return "";
        }

        String fragmentName = getFragmentName(fragment);
        String fragmentAlias = getFragmentAlias(fragment);
        if (!TextUtils.isEmpty(fragmentAlias)) {
            fragmentName += "#" + fragmentAlias;
        }

        return getPageName(fragment.getActivity()) + "_" + fragmentName;
    }

    /**
     * Platform-fragment counterpart of getPageName(Fragment), producing the same format.
     */
    public static String getPageName(android.app.Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return "";
        }

        String fragmentName = getFragmentName(fragment);
        String fragmentAlias = getFragmentAlias(fragment);
        if (!TextUtils.isEmpty(fragmentAlias)) {
            fragmentName += "#" + fragmentAlias;
        }

        return getPageName(fragment.getActivity()) + "_" + fragmentName;
    }

    /**
     * The "#alias" suffix is added only for a non-empty alias, giving "MainActivity" or
     * "MainActivity#home".
     */
    public static String getPageName(Activity activity) {
        String activityName = EventUtils.getActivityName(activity);
        String activityAlias = EventUtils.getActivityAlias(activity);
        String pageName = activityName;
        if (TextUtils.isEmpty(activityAlias)) {
            return pageName;
        }
        return pageName + "#" + activityAlias;
    }

    private EventUtils() {

    }
}
