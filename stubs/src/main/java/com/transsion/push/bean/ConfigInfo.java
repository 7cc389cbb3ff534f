// Stand-in for the Transsion push SDK (com.transsion.push, not served): the configuration the push
// server hands out: report intervals and the apps this SDK may show messages for.
package com.transsion.push.bean;

import java.util.List;

public class ConfigInfo {
    public Config config;
    public Whitelist whitelist;

    public static class Config {
        public int uploadInterval;
        public int mobileUploadInterval;
    }

    public static class Whitelist {
        public List<Apps> apps;
    }

    public static class Apps {
        public String id;
        public String pkg;
    }
}
