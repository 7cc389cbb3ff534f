/*
 * Passes its string argument and the fixed number 3 to AdxAdLoader.
 */
package ad.splash;

import adx.loader.AdxAdLoader;

public final class SplashLoaderTypeThree extends AdxAdLoader {
    public SplashLoaderTypeThree(String str) {
        super(str, 3);
    }
}
