/*
 * Fails the Rx stream with a RuntimeException whenever a response's bizCode is not 10000.
 */
package topic;

import com.fentedex.common.data.BaseResponse;

import io.reactivex.functions.Consumer;

public final class BizCodeConsumer implements Consumer {

    @Override
    public void accept(Object o) {
        if (((BaseResponse) o).bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }
}
