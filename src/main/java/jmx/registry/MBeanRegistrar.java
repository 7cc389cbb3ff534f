/*
 * Registers, unregisters and checks JMX MBeans by name through the MBeans helper, registering a
 * new MBeanStub(0) on each register. register and unregister turn any exception into a logged
 * warning and a false result. isRegistered lets exceptions propagate.
 */
package jmx.registry;

import com.amazonaws.jmx.MBeans;

import app.jmx.filter.MBeanHandler;

import beans.MBeanStub;

import org.apache.commons.logging.LogFactory;

public class MBeanRegistrar implements MBeanHandler {

    @Override
    public boolean register(String domain) {
        try {
            return MBeans.registerMBean(domain, new MBeanStub(0));
        } catch (Exception e) {
            LogFactory.getLog(MBeanRegistrar.class).warn("", e);
            return false;
        }
    }

    @Override
    public boolean unregister(String domain) {
        try {
            return MBeans.unregisterMBean(domain);
        } catch (Exception e) {
            LogFactory.getLog(MBeanRegistrar.class).warn("", e);
            return false;
        }
    }

    @Override
    public boolean isRegistered(String domain) {
        return MBeans.isRegistered(domain);
    }
}
