// Stand-in for the apkplug plug-in host SDK: listener of an asynchronous framework job (boot,
// download, install).
package org.elteria.apkplug.service;

public interface AsyncEventListener {

    void onProgress(int done, int total);

    void onFinish(int code);
}
