/*
 * Registers and unregisters JMX beans with the platform MBean server by string object name, and
 * the return value tells whether anything changed.
 */
package com.amazonaws.jmx;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/** Registers MBeans under their object names with the platform MBean server. */
public final class MBeans {

    private MBeans() {
    }

    /** Registers the MBean; false when one is already registered under that name. */
    public static synchronized boolean registerMBean(String objectName, Object mbean) throws JMException {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // A malformed name throws MalformedObjectNameException, a JMException, to the caller.
        ObjectName name = new ObjectName(objectName);
        if (server.isRegistered(name)) {
            return false;
        }
        server.registerMBean(mbean, name);
        return true;
    }

    /** Unregisters the MBean of that name; false when none is registered. */
    public static synchronized boolean unregisterMBean(String objectName) throws JMException {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName(objectName);
        if (!server.isRegistered(name)) {
            return false;
        }
        server.unregisterMBean(name);
        return true;
    }

    /**
     * Not synchronized because it only reads; a malformed name comes out as
     * IllegalArgumentException, since this method declares no checked exception.
     */
    public static boolean isRegistered(String objectName) {
        try {
            return ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName(objectName));
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
