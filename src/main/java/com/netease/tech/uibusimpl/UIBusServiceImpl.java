/*
 * Routes URIs to app plugins and to registered UIRouter handlers, guided by a versioned JSON
 * routing config. The constructor starts a background load of that config from the app's files
 * directory and its assets, and refreshOnlineConfig can later replace it with a newer download.
 * openUri first scans the config to make sure the plugin that owns the scheme and host is ready,
 * and it may park the request for continueStart to replay. It then offers the URI to the
 * registered routers in priority order, and finally falls back to a web address taken from the
 * config. uiconfig is written from background threads and read on the caller's thread, and the
 * cache fields carry one parked request from openUri to continueStart.
 */
package com.netease.tech.uibusimpl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.plugin.utils.Tools;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

class UIBusServiceImpl implements UIBusService {
    /**
     * Kept sorted by descending priority through register(router, priority), so every loop over it
     * tries higher-priority routers first.
     */
    List<UIRouter> uiRouters = new CopyOnWriteArrayList<>();
    /**
     * Holds each registered router's priority; register reads it to find the insertion point.
     */
    HashMap<UIRouter, Integer> priorities = new HashMap<>();
    Context context;
    UIConfigModel uiconfig;

    /**
     * The four cache fields hold one request parked by openUri while its plugin has status 3. Only
     * the latest parked request survives.
     */
    private Uri cacheUri;
    private String cacheWap;
    private Bundle cacheBundle;
    private String cachePluginId;

    public UIBusServiceImpl(Context context) {
        this.context = context;
        parseConfig();
    }

    /**
     * Needs a full match of the regex against the host, not a substring hit. An empty or null
     * regex or host never matches.
     */
    private boolean checkHostRegExp(String host, String regExp) {
        if (TextUtils.isEmpty(regExp) || TextUtils.isEmpty(host)) {
            return false;
        }
        return Pattern.matches(regExp, host);
    }

    private void parseConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on the service instance, so this load and any other block synchronized on
                // the same object run one at a time.
                synchronized (UIBusServiceImpl.this) {
                    try {
                        UIConfigModel dataUicfg = null;
                        // The copy in the files directory is read first, so a saved online or
                        // asset config is in use even when the asset read below fails.
                        File file = new File(context.getFilesDir(), "uiconfig.data");
                        if (file.exists()) {
                            FileInputStream fis = new FileInputStream(file);
                            String jsonStr = Tools.readJsonFile(fis);
                            fis.close();
                            dataUicfg = UIConfigModel.parserFromJson(jsonStr);
                            if (null != dataUicfg) {
                                uiconfig = dataUicfg;
                            }
                        }
                        //asset文件的瘦包uibusconfig.json
                        InputStream in = context.getAssets().open("uibusconfig.json");
                        String jsonStr = Tools.readJsonFile(in);
                        // Encoded before parsing so that, if this asset config wins, the exact
                        // JSON text is what gets saved to the data file.
                        byte[] data = jsonStr.getBytes("utf-8");
                        in.close();
                        UIConfigModel assetUicfg = UIConfigModel.parserFromJson(jsonStr);
                        if (assetUicfg != null) {
                            // The asset config wins only when no data config parsed or its ver is
                            // strictly higher. For example, data ver 3 and asset ver 5 make the
                            // asset overwrite the file, but equal versions keep the data file.
                            if (dataUicfg == null || assetUicfg.ver > dataUicfg.ver) {
                                FileOutputStream fos = new FileOutputStream(file);
                                fos.write(data);
                                fos.close();
                                uiconfig = assetUicfg;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Replays the request that openUri parked at status 3. Nothing happens if none is parked.
     */
    public void continueStart() {
        if (cacheUri != null) {
            Uri uri = cacheUri;
            // Cleared before routing so that a second call, or a re-entrant one, does not replay
            // the same request.
            cacheUri = null;
            PluginUtils.startPlugin(cachePluginId, false);
            for (UIRouter router : uiRouters) {
                if (router.verifyUri(uri)) {
                    if (router.openUri(uri, cacheBundle)) {
                        return;
                    }
                }
            }
            //h5
            if (!TextUtils.isEmpty(cacheWap) && cacheWap.toLowerCase(Locale.US).startsWith("http")) {
                openUri(cacheWap, cacheBundle);
            }
        }
    }

    @Override
    public boolean openUri(String uri, Bundle bundleInfo) {
        if (!TextUtils.isEmpty(uri)) {
            int index = uri.indexOf("://");
            if (index < 0) {
                uri = "http://" + uri;
            }
            return openUri(Uri.parse(uri), bundleInfo);
        } else {
            return true;
        }
    }

    @Override
    public void refreshOnlineConfig(final String url) {
        Thread downloadTask;
        downloadTask = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    URLConnection conn = u.openConnection();
                    conn.setConnectTimeout(20000);
                    InputStream in = conn.getInputStream();
                    String jsonStr = Tools.readJsonFile(in);
                    byte[] data = jsonStr.getBytes("utf-8");
                    in.close();

                    UIConfigModel onlineUicfg = UIConfigModel.parserFromJson(jsonStr);
                    if (onlineUicfg != null) {
                        if (uiconfig == null || onlineUicfg.ver > uiconfig.ver) {
                            // Writes to the same file that parseConfig reads, so the downloaded
                            // config is what the next construction starts from.
                            File file = new File(context.getFilesDir(), "uiconfig.data");
                            FileOutputStream fos = new FileOutputStream(file);
                            fos.write(data);
                            fos.close();
                            uiconfig = onlineUicfg;
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        downloadTask.setPriority(Thread.MIN_PRIORITY);
        downloadTask.start();
    }

    @Override
    public void register(UIRouter router) {
        register(router, 0);
    }

    @Override
    public void unregister(UIRouter router) {
        // Matches by identity and removes only the first occurrence.
        for (int i = 0; i < uiRouters.size(); ++i) {
            if (router == uiRouters.get(i)) {
                uiRouters.remove(i);
                break;
            }
        }
    }

    @Override
    public boolean verifyUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String wap = null;
        if (uiconfig != null && uiconfig.routers != null) {
            for (UIConfigModel.UIRouterModel uiRouterModel : uiconfig.routers) {
                if (scheme != null && scheme.equals(uiRouterModel.scheme)) {
                    if (uiRouterModel.hosts != null && !uiRouterModel.hosts.containsKey(host)) {
                        continue;
                    } else {
                        String path = uiRouterModel.hosts == null ? "" : uiRouterModel.hosts.get(host);
                        return true;
                    }
                }
            }
        }
        for (UIRouter router : uiRouters) {
            if (router.verifyUri(uri)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(wap)) {
            return wap.toLowerCase(Locale.US).startsWith("http");
        } else {
            return false;
        }
    }

    @Override
    public void register(UIRouter router, int priority) {
        // priority头部会排到前面
        // 优先级（大–>小）：头部–>尾部(默认优先级为0)
        int index = 0;
        // Counts the leading routers whose priority is strictly greater, so the new router goes
        // ahead of equal priorities. For example, with [5, 0, 0], registering another 0 gives
        // index 1, and the newest router with priority 0 is tried before the older ones.
        for (UIRouter r : uiRouters) {
            Integer prio = priorities.get(r);
            if (prio == null) {
                break;
            }
            if (prio > priority)
                index++;
            else
                break;
        }
        uiRouters.add(index, router);
        priorities.put(router, priority);
    }

    @Override
    public boolean openUri(Uri uri, Bundle bundleInfo) {
        boolean ret = false;
        String wap = null;
        if (uri == null) {
            return ret;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return ret;
        }
        String host = uri.getHost();

        if (uiconfig != null && uiconfig.routers != null) {
            for (UIConfigModel.UIRouterModel uiRouterModel : uiconfig.routers) {
                // By operator precedence, a config entry matches either when the scheme is equal
                // and the host is allowed (no hosts map, or a map with the host), or when its
                // hostRegExp matches the host whatever the scheme is.
                if ((scheme.equals(uiRouterModel.scheme))
                        && (uiRouterModel.hosts == null || uiRouterModel.hosts.containsKey(host))
                        || checkHostRegExp(host, uiRouterModel.hostRegularExpression)) {
                    if (uiRouterModel.hosts != null) {
                        // wap can stay null when the entry matched through the regex and the host
                        // is not a key in the map.
                        wap = uiRouterModel.hosts.get(host);
                    }

                    // Dropping any earlier parked request means only the most recent request
                    // waiting on a plugin is replayed.
                    cacheUri = null;
                    int status = PluginUtils.getPluginStatus(uiRouterModel.pluginId);
                    // Statuses 2 and 5 stop routing at once without parking the request, so the
                    // caller gets false and the URI is not retried later.
                    if (status == 2 || status == 5) {
                        //下载插件
                        PluginUtils.checkPluginStatus(uiRouterModel.pluginId, false);
                        return false;
                    } else if (status == 3) {
                        //等待安装
                        cacheUri = uri;
                        cachePluginId = uiRouterModel.pluginId;
                        cacheBundle = bundleInfo;
                        cacheWap = wap;
                        PluginUtils.checkPluginStatus(uiRouterModel.pluginId, false);
                        return false;
                    } else {
                        // If the check fails, scanning continues with the next config entry, and
                        // the registered routers are still tried after the loop.
                        if (PluginUtils.checkPluginStatus(uiRouterModel.pluginId, false)) {
                            PluginUtils.startPlugin(uiRouterModel.pluginId, false);
                            break;
                        }
                    }
                }
            }
        }
        // Registered routers are tried whatever the config scan did, unless it returned early. The
        // first router that both verifies and opens the URI ends the search.
        for (UIRouter router : uiRouters) {
            if (router.verifyUri(uri)) {
                if (router.openUri(uri, bundleInfo)) {
                    ret = true;
                    break;
                }
            }
        }
        // The "http" prefix test also accepts "https". The recursive call goes through
        // openUri(String), so its result becomes this call's result.
        if (!ret && !TextUtils.isEmpty(wap)
                && wap.toLowerCase(Locale.US).startsWith("http")) {
            ret = openUri(wap, bundleInfo);
        }
        return ret;
    }
}
