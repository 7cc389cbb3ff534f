/*
 * Changes which classes Robolectric's sandbox loads itself and resets static state around each
 * test. The configuration built for each method widens shouldAcquire. beforeTest runs before
 * Robolectric's own setup and afterTest runs before Robolectric's own teardown. Both work by name
 * through the sandbox's class loader, so the statics they reset are the ones the test code sees,
 * not copies in the runner's own loader.
 */
package com.fentedex.news;

import java.lang.reflect.Method;
import java.net.URL;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, but the app's own classes in {@code kotlin.*} packages (helpers such as
 * {@code kotlin.jvm.internal.PodcastHelpers}) are loaded in the sandbox like the rest of the app, so that they
 * see the sandbox's Android classes. Robolectric leaves every {@code kotlin.} class to the system
 * class loader, which is right for the Kotlin library alone. Each test starts as a process does:
 * Retrofit loaded as on Android (it hands results to the main thread only on a VM named Dalvik),
 * no WorkManager (App.onCreate initializes it, the library keeps it), no current activity, no
 * signed-in account held in memory, no activity tracker (BaseApp.onCreate registers a new one on the new application) and no crash
 * handler (each App.onCreate wraps the JVM's default handler in its CrashHandler, which
 * would count one crash once per earlier test and end the JVM on the third).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The Builder copies the default configuration, and its fields are passed unchanged to an
        // anonymous subclass whose only change is shouldAcquire.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // Since && binds tighter than ||, a name is acquired when it is a kotlin. class
                // found as a file of the app's build, or when Robolectric would acquire it anyway.
                // Kotlin library classes come from a jar, fail isAppClass and stay with the system
                // loader.
                return name.startsWith("kotlin.") && isAppClass(name) || super.shouldAcquire(name);
            }
        };
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        String vm = System.getProperty("java.vm.name");
        // Passing true to forName runs retrofit2.Platform's static initialisation inside the
        // sandbox while the VM name reads Dalvik; the finally restores the real name even if
        // loading fails.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // setDelegate(null) empties WorkManager's singleton slot, so the App.onCreate of this test
        // initialises it from scratch.
        loader.loadClass("androidx.work.impl.WorkManagerImpl").getMethod("setDelegate",
                loader.loadClass("androidx.work.impl.WorkManagerImpl")).invoke(null, (Object) null);
        Class<?> tracker = loader.loadClass("com.fentedex.common.utils.ActivityTracker");
        tracker.getField("currentActivity").set(null, null);
        tracker.getField("instance").set(null, null);
        loader.loadClass("com.fentedex.common.account.AccountManager").getField("instance").set(null, null);
        // All these resets come before super.beforeTest, which sets up the application whose
        // onCreate installs a new tracker and crash handler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The country store, the selected and detected country, the channels and the cached interests (with their picks) outlive the test in static fields: a new process starts without them. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // The bootstrapped method's class was loaded by the sandbox, so its loader reaches the
            // sandbox's copies of these classes.
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            Class<?> countries = Class.forName("app.country.CountryManager", true, loader);
            countries.getField("detectedCountry").set(null, "none");
            countries.getField("currentCountry").set(null, null);
            ((java.util.List<?>) Class.forName("com.fentedex.news.data.ChannelItem", true, loader).getMethod("getChannelItems").invoke(null)).clear();
            // CountryManager.prefs is cleared through its Editor: clear returns the editor, and
            // commit writes the change synchronously before the next test starts.
            Object prefs = countries.getField("prefs").get(null);
            Object editor = loader.loadClass("android.content.SharedPreferences").getMethod("edit").invoke(prefs);
            Class<?> editorType = loader.loadClass("android.content.SharedPreferences$Editor");
            editorType.getMethod("commit").invoke(editorType.getMethod("clear").invoke(editor));
            ((java.util.List<?>) Class.forName("app.interest.InterestDefaults", true, loader).getField("cachedInterests").get(null)).clear();
            Class<?> pushes = Class.forName("com.fentedex.news.fcm.NotifyDataManager", true, loader);
            ((java.util.List<?>) pushes.getField("recentUrls").get(pushes.getMethod("getInstance").invoke(null))).clear();
        } catch (ReflectiveOperationException e) {
            // afterTest cannot declare checked exceptions, so a missing field or method is
            // rethrown unchecked and fails the run.
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** A class of the app's build (a class folder), not of a library jar. */
    private static boolean isAppClass(String name) {
        // The .class resource is looked up through the runner's own loader. A class folder gives a
        // file: URL and a jar gives a jar: URL, so only classes of the app's build pass; an
        // unknown name gives null and is not acquired.
        URL url = AppTestRunner.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
        return url != null && url.getProtocol().equals("file");
    }
}
