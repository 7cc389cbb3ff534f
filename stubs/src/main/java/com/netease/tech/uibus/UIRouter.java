// Stand-in for the Netease UI bus SDK: a router that opens the screens of the URIs it knows.
package com.netease.tech.uibus;

import android.net.Uri;
import android.os.Bundle;

public interface UIRouter {

    boolean openUri(String uri, Bundle bundleInfo);

    boolean openUri(Uri uri, Bundle bundleInfo);

    boolean verifyUri(Uri uri);
}
