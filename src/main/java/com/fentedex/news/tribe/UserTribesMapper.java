/*
 * Turns a user-tribes response into one whose data is the bare tribe list, copying bizCode and
 * message, so it has the same shape as the other tribe list responses.
 */
package com.fentedex.news.tribe;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.tribe.data.UserTribeList;

import io.reactivex.functions.Function;

public final class UserTribesMapper implements Function {
    @Override
    public final Object apply(Object baseResponse) throws Exception {
        BaseResponse<UserTribeList> response = (BaseResponse<UserTribeList>) baseResponse;
        BaseResponse newResponse = null;
        // A null input gives null, and null data leaves the new response's data unset.
        if (response != null) {
            newResponse = new BaseResponse();
            newResponse.bizCode = response.bizCode;
            newResponse.message = response.message;
            if (response.data != null) {
                newResponse.data = response.data.tribes;
            }
        }
        return newResponse;
    }
}
