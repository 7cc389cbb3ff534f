/*
 * Passes its string argument and the fixed number 2 to AdxAdLoader.
 */
package ad.splash;

import adx.loader.AdxAdLoader;

public final class SplashLoaderTypeTwo extends AdxAdLoader {
    public SplashLoaderTypeTwo(String str) {
        super(str, 2);
    }
}
