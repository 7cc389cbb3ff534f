/*
 * Groups several unrelated callbacks in one class. They are an RxJava Function that unwraps a
 * BaseResponse's data as a List, a Consumer that prints a Throwable, and a Firebase
 * ComponentFactory that builds a DefaultHeartBeatController. Two static helpers are added. Each
 * interface method casts its raw Object argument, so a wrong type fails with ClassCastException.
 */
package com.fentedex.news;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import com.fentedex.common.data.BaseResponse;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.gms.internal.ads.eo1;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.nio.ByteBuffer;
import java.util.List;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class CompatFunctions implements Consumer, Function, ComponentFactory {

    /**
     * The length is read as an 8-byte big-endian long, ByteBuffer's default order; -1 means no
     * length is stored.
     */
    public static long getContentLength(ContentMetadata contentMetadata) {
        byte[] bytes = contentMetadata.get("exo_len", (byte[]) null);
        // ByteBuffer.getLong needs at least 8 bytes and throws BufferUnderflowException on a
        // shorter array.
        return bytes != null ? ByteBuffer.wrap(bytes).getLong() : -1L;
    }

    /**
     * The result is prefix followed by suffix. A null suffix becomes "null" through
     * String.valueOf, while a null prefix throws NullPointerException.
     */
    public static void concatAndForward(String suffix, String prefix) {
        eo1.e(prefix.concat(String.valueOf(suffix)));
    }

    @Override
    public Object apply(Object response) {
        // The cast does not check element types; data that is not a List fails here.
        return (List) ((BaseResponse) response).data;
    }

    /**
     * Pulls its dependencies from the container: the Context, FirebaseApp's persistence key, the
     * set of HeartBeatConsumers and a provider for UserAgentPublisher.
     */
    @Override
    public Object create(ComponentContainer container) {
        // Return a new instance
        return new DefaultHeartBeatController(
            container.get(Context.class),
            container.get(FirebaseApp.class).getPersistenceKey(),
            container.setOf(HeartBeatConsumer.class),
            container.getProvider(UserAgentPublisher.class)
        );
    }

    @Override
    public void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
