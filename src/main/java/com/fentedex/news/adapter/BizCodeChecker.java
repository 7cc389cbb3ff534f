/*
 * Checks a BaseResponse inside an RxJava stream and throws a RuntimeException when bizCode is not
 * 10000, so the stream turns that response into an error for its subscribers.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class BizCodeChecker implements Consumer {
    public final int kind;

    public BizCodeChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // All three kinds make the same check and differ only in the exception message; a null
        // argument fails on the field access, and an argument of another type fails on the cast.
        switch (kind) {
            case 0:
                if (((BaseResponse) obj).bizCode != 10000) {
                    throw new RuntimeException("bizcode err");
                }
                return;
            case 1: {
                BaseResponse response = (BaseResponse) obj;
                if (response.bizCode != 10000) {
                    throw new RuntimeException("bizCode err");
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) obj;
                if (response.bizCode != 10000) {
                    throw new RuntimeException("code err");
                }
                return;
            }
        }
    }
}
