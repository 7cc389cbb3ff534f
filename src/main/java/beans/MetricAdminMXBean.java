/*
 * The JMX management interface of the metrics switch, implemented by MBeanStub.
 */
package beans;

/** What JMX shows of the SDK's metrics switch. */
public interface MetricAdminMXBean {
    boolean isMetricsEnabled();

    boolean enableDefaultMetrics();

    void disableMetrics();
}
