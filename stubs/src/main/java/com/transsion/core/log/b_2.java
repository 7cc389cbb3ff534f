// Stand-in for the Transsion core SDK (com.transsion.core, not served): the logger under the name
// the ad SDK code gives it, with its builder (a: enabled, b(): tag, e: thread info, f: to file).
package com.transsion.core.log;

public class b_2 extends CoreLogger {
    public b_2(a_2 builder) {
        super(builder.toBuilder());
    }

    public static class a_2 {
        public boolean a = true;
        public boolean e = true;
        public boolean f;
        private String tag = "";

        public a_2 b(String tag) {
            this.tag = tag;
            return this;
        }

        Logger.Builder toBuilder() {
            Logger.Builder builder = new Logger.Builder().setTag(tag);
            builder.enabled = a;
            builder.showThreadInfo = e;
            builder.writeToFile = f;
            return builder;
        }
    }
}
