/*
 * Static helpers with no shared state: a fragment liveness check, whole-file UTF-8 reading and
 * quiet closing, ad response logging, and pass-throughs to the Kotlin coroutine and Result
 * internals.
 */
package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** Small helpers: fragment liveness, reading and closing streams, ad responses, coroutine resumes. */
public final class IoUtils {

    /** True while the fragment is added to a running activity, so its views may be touched. */
    public static boolean isAlive(Fragment fragment) {
        // Any of these fragment states fails the check, including a fragment that is being removed
        // but still attached.
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        // The host activity must also exist and be neither finishing nor destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    public static String readText(File file) {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader, and with it the file stream, on success and on
        // failure.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // Reads in 8192-char chunks, appending only the n chars each read returned.
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or a read error, gives null instead of partial
            // text.
            return null;
        }
        return text.toString();
    }

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Exceptions from close are dropped, so a failed close never reaches the caller.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Logs the code and message of an ad response before its listener checks them. */
    public static void handleResponse(AdResponseBody body) {
        // Logged at level 3 under the tag "ssp_response"; a null body is logged as such instead of
        // throwing.
        Logger2.getInstance().log(3, "ssp_response", body == null ? "response is null"
                : "response code " + body.getCode() + ", msg " + body.getMessage());
    }

    public static <T> void resumeCancellable(Continuation<? super T> continuation, Object result,
            Function1<? super Throwable, Unit> onCancellation) {
        // Delegates to the coroutine library's cancellable resume, passing the result and the
        // cancellation callback unchanged.
        DispatchedContinuationKt.resumeCancellableWith(continuation, result, onCancellation);
    }

    public static Object createFailure(Throwable exception) {
        // Wraps the exception as a failed kotlin.Result value, the form the result argument of
        // resumeCancellable takes.
        return ResultKt.createFailure(exception);
    }
}
