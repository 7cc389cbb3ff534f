/*
 * Passes its string argument and the fixed number 1 to AdxAdLoader.
 */
package ad.splash;

import adx.loader.AdxAdLoader;

public final class SplashLoaderTypeOne extends AdxAdLoader {
    public SplashLoaderTypeOne(String str) {
        super(str, 1);
    }
}
