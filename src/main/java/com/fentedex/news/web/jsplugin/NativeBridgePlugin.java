/*
 * Exposes native app actions to pages in the embedded web view: event reporting, SharedPreferences
 * writes, URL fetching, and launching activities, services, content-provider calls and broadcasts.
 * The container calls execute with an action name, and it dispatches on that name
 * case-insensitively. Most actions first check isAppPage against the web view's current URL, and
 * mapToBundle turns the remaining JS parameters into Intent or provider extras. A handled action
 * calls success() on the callback and returns true. Actions this class does not handle are passed
 * on to LDJSPlugin.
 */
package com.fentedex.news.web.jsplugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.os.ReportHelpers;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ServiceLocator;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.netease.tech.uibus.UIBusService;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import app.config.FeatureFlags;
import app.context.AppContextHolder;

public final class NativeBridgePlugin extends LDJSPlugin {

    /**
     * Overwritten at the start of every handled action, so it always refers to the callback of the
     * most recent call, not of any call still in progress.
     */
    public LDJSCallbackContext callbackContext;

    @Override
    public final boolean execute(String action, LDJSParams args, LDJSCallbackContext callbackContext)
            throws JSONException {
        // Reporting is the one action here that runs without checking isAppPage, so any loaded
        // page can submit events.
        if ("report".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;

            // Each value is cast to String, so a page must send these parameters as JSON strings;
            // a number here would fail the cast and throw out of execute.
            String eventCode = (String) args.jsonParamForkey("action");
            String ft = (String) args.jsonParamForkey("ft");
            String itemId = (String) args.jsonParamForkey("itemid");
            String referrer = (String) args.jsonParamForkey("referrer");
            String actionParam = (String) args.jsonParamForkey("actionparam");
            String top = (String) args.jsonParamForkey("top");
            String bottom = (String) args.jsonParamForkey("bottom");
            Report.Builder builder = new Report.Builder();
            builder.action = eventCode;
            builder.itemId = itemId;
            builder.referrer = referrer;
            builder.ft = ft;
            builder.top = top;
            builder.bottom = bottom;
            builder.extra = actionParam;

            // The builder is fully filled before submission; actionparam travels as the builder's
            // extra field.
            ReportHelpers.submit(builder);

            this.callbackContext.success();
            return true;
        } else if ("updateSp".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            // The callback field is already replaced before this check, so a rejected call still
            // changes it.
            if (!isAppPage()) {
                return false;
            }

            String name = (String) args.jsonParamForkey("name");
            String stringKey = (String) args.jsonParamForkey("stringkey");
            String stringValue = (String) args.jsonParamForkey("stringvalue");
            String boolKey = (String) args.jsonParamForkey("booleankey");
            // The boolean and int values are unboxed by the put calls below, so a page must send
            // each value whenever it sends its key.
            Boolean boolValue = (Boolean) args.jsonParamForkey("booleanvalue");
            String intKey = (String) args.jsonParamForkey("intkey");
            Integer intValue = (Integer) args.jsonParamForkey("intvalue");
            String longKey = (String) args.jsonParamForkey("longkey");
            // Read as Number so that both int- and long-sized JSON numbers are accepted; intvalue,
            // by contrast, must arrive as an Integer to pass its cast.
            Number longValue = (Number) args.jsonParamForkey("longvalue");

            final Context context = AppContextHolder.getContext();
            // The preferences file is chosen by the page through name; MODE_PRIVATE keeps it
            // inside this app.
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

            // Each typed pair is written only when its key is non-empty, so a single call can set
            // zero to four entries in the same file.
            if (!TextUtils.isEmpty(stringKey)) {
                editor.putString(stringKey, stringValue);
            }

            if (!TextUtils.isEmpty(boolKey)) {
                editor.putBoolean(boolKey, boolValue);
            }

            if (!TextUtils.isEmpty(intKey)) {
                editor.putInt(intKey, intValue);
            }

            if (!TextUtils.isEmpty(longKey)) {
                editor.putLong(longKey, longValue.longValue());
            }
            // One asynchronous apply() covers every entry, so the writes land together and
            // success() is sent before they reach disk.
            editor.apply();

            this.callbackContext.success();
            return true;
        } else if ("request".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;

            String url = (String) args.jsonParamForkey("url");
            if (!TextUtils.isEmpty(url) && isAppPage()) {
                // The thread receives both this plugin and the callback context, and any answer is
                // left to it.
                new FetchUrlThread(this, url, callbackContext).start();
            }
            // Returns false whether or not a fetch was started; nothing in this branch calls the
            // callback.
            return false;
        } else if ("openUrl".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;

            final Context context = AppContextHolder.getContext();
            final String url = (String) args.jsonParamForkey("url");
            // Defaults to true when the page omits useuibus, so routing through UIBusService is
            // tried first.
            final boolean useui = (Boolean) args.jsonParamForkey("useuibus", Boolean.TRUE);
            boolean result;
            if (useui) {
                UIBusService service = ServiceLocator.get(UIBusService.class);
                // With a UIBusService available, the URL is opened there and the call succeeds
                // without the isAppPage check; without one, control falls through to the
                // explicit-class and view-intent paths.
                if (service != null) {
                    service.openUri(url, null);

                    this.callbackContext.success();
                    return true;
                }

            }

            // A classname selects an explicit activity in this app's own package; it may carry one
            // string extra, given as key and value.
            String className = (String) args.jsonParamForkey("classname");
            if (!TextUtils.isEmpty(className)) {
                if (!isAppPage()) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context, className));
                String key = (String) args.jsonParamForkey("key");
                String value = (String) args.jsonParamForkey("value");
                if (!TextUtils.isEmpty(key)) {
                    intent.putExtra(key, value);
                }
                // NEW_TASK is required when an activity is started from a Context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                this.callbackContext.success();
                result = true;
            } else {
                // Without a classname, the URL becomes an ACTION_VIEW intent for whatever handler
                // the system picks.
                boolean hasError = false;
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, such as an unparsable URL or no activity to handle it, becomes
                    // a false result with no callback.
                    hasError = true;
                }

                if (!hasError) {
                    this.callbackContext.success();
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        } else if ("nativeJava".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            // Only records the callback and reports the action as not handled here.
            return false;
        } else if ("activity".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            String activityName = (String) args.jsonParamForkey("activity_name");
            String pkgName = (String) args.jsonParamForkey("pkg_name");
            // Built before the checks, so every non-routing parameter of the call becomes an
            // extra, whether or not the launch goes ahead.
            Bundle bundle = mapToBundle(args.getDicParams());
            if (!TextUtils.isEmpty(activityName) && isAppPage()) {
                final Context context = AppContextHolder.getContext();
                Intent intent = new Intent();
                // With pkg_name set, the activity may belong to another app; otherwise it is
                // resolved in this app's package.
                if (!TextUtils.isEmpty(pkgName)) {
                    ComponentName cn = new ComponentName(pkgName, activityName);
                    intent.setComponent(cn);
                } else {
                    intent.setComponent(new ComponentName(context, activityName));
                }
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failed launch, for example an unknown or non-exported component, is printed
                // and turned into false without calling the callback.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
            this.callbackContext.success();
            return true;
        } else if ("service".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            String serviceName = (String) args.jsonParamForkey("service_name");
            String pkgName = (String) args.jsonParamForkey("pkg_name");
            // The same extras rule applies as for activities: every parameter except the routing
            // keys.
            Bundle bundle = mapToBundle(args.getDicParams());
            if (!TextUtils.isEmpty(serviceName) && isAppPage()) {
                final Context context = AppContextHolder.getContext();
                try {
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(pkgName)) {
                        ComponentName cn = new ComponentName(pkgName, serviceName);
                        intent.setComponent(cn);
                    } else {
                        intent.setComponent(new ComponentName(context, serviceName));
                    }
                    intent.putExtras(bundle);
                    // No result from startService is checked; only an exception makes this branch
                    // return false.
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
            this.callbackContext.success();
            return true;
        } else if ("provider".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            // provider_url is parsed as a content URI; provider_method and provider_arg are passed
            // as the method name and argument of ContentResolver.call.
            String url = (String) args.jsonParamForkey("provider_url");
            String method = (String) args.jsonParamForkey("provider_method");
            String key = (String) args.jsonParamForkey("provider_arg");
            Bundle bundle = mapToBundle(args.getDicParams());
            if (!TextUtils.isEmpty(url) && isAppPage()) {
                final Context context = AppContextHolder.getContext();
                try {
                    Uri uri = Uri.parse(url);
                    // The Bundle returned by the provider is discarded, so the page only learns
                    // whether the call threw.
                    context.getContentResolver().call(uri, method, key, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
            this.callbackContext.success();
            return true;
        } else if ("broadcast".equalsIgnoreCase(action)) {
            this.callbackContext = callbackContext;
            String actionStr = (String) args.jsonParamForkey("broadcast_action");
            String pkgName = (String) args.jsonParamForkey("pkg_name");
            Bundle bundle = mapToBundle(args.getDicParams());
            if (!TextUtils.isEmpty(actionStr) && isAppPage()) {
                final Context context = AppContextHolder.getContext();
                // Defaults to this app's own package, so a broadcast without pkg_name is delivered
                // only inside this app.
                String packageName = pkgName;
                if (TextUtils.isEmpty(pkgName)) {
                    packageName = context.getPackageName();
                }
                Intent intent = new Intent(actionStr);
                // setPackage limits delivery to receivers in that one package instead of every app
                // that registers for the action.
                intent.setPackage(packageName);
                intent.putExtras(bundle);
                try {
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
            this.callbackContext.success();
            return true;
        }
        // Unknown action names go to the base plugin, which decides the result.
        return super.execute(action, args, callbackContext);
    }

    // Whether the web view shows one of the app's own pages, served from its page or API host.
    private boolean isAppPage() {
        String url = webView != null ? webView.getUrl() : null;
        return url != null && (url.startsWith(FeatureFlags.baseUrl) || url.startsWith("https://" + FeatureFlags.apiDomain + "/"));
    }

    // Copies the JS parameters into a Bundle, skipping the keys that only select the target component.
    public static Bundle mapToBundle(HashMap map) {
        // An empty Bundle is returned for a null map, so callers can always call putExtras on the
        // result.
        Bundle bundle = new Bundle();
        if (map != null) {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object value;
                // Keys are cast to String, so the container's map must use string keys.
                String key = (String) iterator.next();
                value = map.get(key);
                // Only these seven routing keys are skipped; other parameters, such as url or
                // classname, still end up in the extras.
                if ("activity_name".equals(key)) {
                    continue;
                } else if ("service_name".equals(key)) {
                    continue;
                } else if ("pkg_name".equals(key)) {
                    continue;
                } else if ("broadcast_action".equals(key)) {
                    continue;
                } else if ("provider_url".equals(key)) {
                    continue;
                } else if ("provider_method".equals(key)) {
                    continue;
                } else if ("provider_arg".equals(key)) {
                    continue;
                }
                // A value of any type not listed below, such as a JSONObject or null, is dropped.
                // For example, {activity_name:"X", count:3, meta:{}} yields a bundle holding only
                // count=3.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    // An empty array puts nothing, so the key is missing from the bundle rather
                    // than present as an empty array.
                    if (jsonArray.length() > 0) {
                        // The first element decides the array type.
                        Object type = jsonArray.opt(0);
                        // Later elements are coerced to the first element's type by org.json's opt
                        // getters, which fall back to defaults (0, false, NaN, "") when they
                        // cannot convert. For example, [1, "2", true] becomes the int array {1, 2,
                        // 0}.
                        if (type instanceof Integer) {
                            int[] v = null;
                            if (jsonArray.length() > 0) {
                                v = new int[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++)
                                    v[i] = jsonArray.optInt(i);
                            }
                            bundle.putIntArray(key, v);
                        } else if (type instanceof Long) {
                            long[] v = null;
                            if (jsonArray.length() > 0) {
                                v = new long[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++)
                                    v[i] = jsonArray.optLong(i);
                            }
                            bundle.putLongArray(key, v);
                        } else if (type instanceof Boolean) {
                            boolean[] v = null;
                            if (jsonArray.length() > 0) {
                                v = new boolean[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++)
                                    v[i] = jsonArray.optBoolean(i);
                            }
                            bundle.putBooleanArray(key, v);
                        } else if (type instanceof Double) {
                            // Decimal JSON numbers arrive as Double, so there is no float-array
                            // case; an array whose first element matches none of these types is
                            // skipped entirely.
                            double[] v = null;
                            if (jsonArray.length() > 0) {
                                v = new double[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++)
                                    v[i] = jsonArray.optDouble(i);
                            }
                            bundle.putDoubleArray(key, v);
                        } else if (type instanceof String) {
                            String[] v = null;
                            if (jsonArray.length() > 0) {
                                v = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++)
                                    v[i] = jsonArray.optString(i);
                            }
                            bundle.putStringArray(key, v);
                        }
                    }
                }
            }
        }
        // The bundle holds only freshly put entries, so changing it later does not alter the
        // source map.
        return bundle;
    }
}
