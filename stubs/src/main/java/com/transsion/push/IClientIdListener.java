// Stand-in for the Transsion push SDK (com.transsion.push, not served): the answer to a client-id
// or topic request.
package com.transsion.push;

public interface IClientIdListener {
    void onSuccess(String value);

    void onFail(String reason);
}
