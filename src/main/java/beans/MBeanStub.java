/*
 * Exposes the SDK's global metrics switch over JMX, with each method forwarding to AwsSdkMetrics,
 * so every instance reads and changes the same process-wide state.
 */
package beans;

import com.amazonaws.metrics.AwsSdkMetrics;

/** The SDK's metrics switch as a JMX bean: it shows and turns the default metrics on and off. */
public final class MBeanStub implements MetricAdminMXBean {
    /** The flag is unused: every bean speaks for the one metrics switch. */
    public MBeanStub(int flags) {
    }

    @Override
    public boolean isMetricsEnabled() {
        return AwsSdkMetrics.isMetricsEnabled();
    }

    @Override
    public boolean enableDefaultMetrics() {
        return AwsSdkMetrics.enableDefaultMetrics();
    }

    @Override
    public void disableMetrics() {
        AwsSdkMetrics.disableMetrics();
    }
}
