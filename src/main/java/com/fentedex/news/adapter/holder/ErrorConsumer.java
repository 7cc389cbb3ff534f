/*
 * An RxJava error consumer that accepts and drops every Throwable, whatever its type value.
 * Passing it as an onError handler keeps errors from reaching RxJava's default error handler.
 */
package com.fentedex.news.adapter.holder;

import com.zhihu.matisse.ui.MatisseFragment;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final int type;

    public ErrorConsumer(int i10) {
        this.type = i10;
    }

    @Override
    public void accept(Throwable th2) {
        switch (this.type) {
            case 0:
                return;
            default:
                int i10 = MatisseFragment.y;
                return;
        }
    }
}
