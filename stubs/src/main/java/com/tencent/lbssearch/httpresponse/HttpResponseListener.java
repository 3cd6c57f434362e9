// Stand-in for the Tencent map search SDK (com.tencent.lbssearch), not served by any registry: a plain
// stand-in. The answer to one search, on the main thread.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
