// Stand-in for the Transsion core SDK (com.transsion.core, not served): the logger that the push
// and analytics code build from a Builder.
package com.transsion.core.log;

public class Logger extends CoreLogger {
    public Logger(Builder builder) {
        super(builder);
    }

    public static class Builder {
        public String tag = "";
        public boolean enabled = true;
        public boolean verbose = true;
        public boolean showThreadInfo = true;
        public boolean writeToFile;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
