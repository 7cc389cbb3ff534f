/*
 * Holds one registered service: its owning bundle, numeric id, service object and property map. It
 * also holds the single ServiceReferenceImpl created at construction, which points back to this
 * registration.
 */
package org.elteria.apkplug.frameworkImpl;

import java.util.HashMap;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/**
 * 服务的声明
 */
public final class ServiceRegistrationImpl implements ServiceRegistration {
	Bundle bundle;
	HashMap<String, Object> properties;
	Object service;
	ServiceReference reference;
	long serviceId;

	public ServiceRegistrationImpl(Bundle bundle,long l) {
		this.bundle = null;
		properties = new HashMap<String, Object>();
		reference = null;
		this.bundle = bundle;
		serviceId = l;
		// The reference is created last, after the fields it reads are set, and stays the same
		// object for the registration's whole life.
		reference = new ServiceReferenceImpl(this, bundle);
	}

	@Override
	public final void setProperties(HashMap<String,Object> hashmap) {
		// The map is replaced, not merged, and the caller's map itself is kept, so later changes
		// to it show through getProperty.
		properties = hashmap;
	}

	public final void setService(Object obj) {
		service = obj;
	}

	public final Object getProperty(String s) {
		return properties.get(s);
	}

	public final String[] getPropertyKeys() {
		Set<String> s = properties.keySet();
		// Keys come out in HashMap iteration order, which is unspecified.
		String as[] = new String[s.size()];
		s.toArray(as);
		return as;
	}

	@Override
	public final ServiceReference getReference() {
		return reference;
	}

	/**
	 * 取消注册
	 */
	@Override
	public final void unregister() {
	}

}
