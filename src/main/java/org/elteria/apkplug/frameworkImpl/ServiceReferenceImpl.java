/*
 * Reference handed out for one service registration. It is bound to the owning bundle and
 * delegates property lookups to its ServiceRegistrationImpl. It records no using bundles, and it
 * derives its hash and its display text from the registration.
 */
package org.elteria.apkplug.frameworkImpl;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

/**
 * 服务的管理类
 */
public final class ServiceReferenceImpl implements ServiceReference {
	Bundle bundle;
	ServiceRegistrationImpl registration;

	public ServiceReferenceImpl(ServiceRegistrationImpl serviceregistrationimpl,Bundle bundle) {
		this.bundle = bundle;
		registration = serviceregistrationimpl;
	}
	/**
	 * 返回管理的bundle
	 */
	@Override
	public final Bundle getBundle() {
		return bundle;
	}
	/**
	 * 返回属性
	 */
	@Override
	public final Object getProperty(String s) {
		return registration.getProperty(s);
	}
	/**
	 * 返回属性列表
	 */
	@Override
	public final String[] getPropertyKeys() {
		return registration.getPropertyKeys();
	}
	/**
	 * 不记录使用此服务的Bundle,始终返回null
	 */
	@Override
	public final Bundle[] getUsingBundles() {
		return null;
	}
	/**
	 * 返回HashCode
	 */
	@Override
	public final int hashCode() {
		// When this object is the registration's own reference, it uses identity hashing. A
		// different reference object for the same registration hashes like the registered one, and
		// a registration with no reference gives 0.
		if (registration.getReference() != null) {
			if (registration.getReference() == this) {
				return super.hashCode();
			}
			return registration.getReference().hashCode();
		} else {
			return 0;
		}
	}
	/**
	 * 打印
	 */
	@Override
	public final String toString() {
		// The Object-Class property is read as a String array; for example, {"a.B", "c.D"} prints
		// as [a.B, c.D].
		String as[] = (String[]) getProperty("Object-Class");
		String s = "[";
		for (int i = 0; i < as.length; i++) {
			s = (new StringBuilder(String.valueOf(s))).append(as[i])
					.toString();
			if (i < as.length - 1) {
				s = (new StringBuilder(String.valueOf(s))).append(", ")
						.toString();
			}
		}

		return (new StringBuilder(String.valueOf(s))).append("]").toString();
	}

}
