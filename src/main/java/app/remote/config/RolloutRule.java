/*
 * Rule with an id, a tag and a rollout bucket. shouldApply decides whether this device and this
 * moment fall inside the bucket's percentage ranges.
 */
package app.remote.config;

import android.text.TextUtils;

import sdk.core.base.util.SdkEnv;

public final class RolloutRule {
    public RolloutRule() {
    }

    public RolloutRule(final long id, final String tag, final RolloutBucket rollout) {
        this.ruleId = id;
        this.tag = tag;
        this.rollout = rollout;
    }

    public long updateTime;
    public long ruleId;
    public String tag;
    public RolloutBucket rollout = new RolloutBucket();

    public final boolean shouldApply() {
        // urHash 100 with a gaid range of 0 to 100 means full rollout, so no hashing is done.
        if (rollout.urHash == 100 && rollout.gaidMin == 0 && rollout.gaidMax == 100) {
            return true;
        }
        String strGaid = SdkEnv.gaid;
        if (TextUtils.isEmpty(strGaid)) {
            strGaid = com.transsion.ga.f_2.a();
        }
        // When no id is available, gaidHash stays 100, which only passes if gaidMax is 100.
        int gaidHash = 100;
        if (!TextUtils.isEmpty(strGaid)) {
            // Maps the id to 0 to 99; for example, a hashCode of 1234567 gives 67.
            gaidHash = Math.abs(strGaid.hashCode()) % 100;
        }
        // Changes with each call: with urHash 30, only calls whose millisecond count ends in 00 to
        // 30 pass, roughly 31 percent.
        final long localHash = System.currentTimeMillis() % 100;
        if (SdkEnv.isDebug()) {
            SdkEnv.logger.debug("local Hash: " + localHash + "  config urHash: " + rollout.urHash + " gaidHash = " + gaidHash + " gmin = " + rollout.gaidMin + " gmax = " + rollout.gaidMax);
        }

        // Both checks must hold, the time-based percentage and the id falling inside the inclusive
        // gaidMin to gaidMax range.
        return (localHash <= rollout.urHash && (gaidHash >= rollout.gaidMin && gaidHash <= rollout.gaidMax));
    }
}
