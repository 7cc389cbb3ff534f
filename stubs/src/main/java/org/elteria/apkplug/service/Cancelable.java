// Stand-in for the apkplug plug-in host SDK: handle of a running download.
package org.elteria.apkplug.service;

public interface Cancelable {

    void cancel();
}
