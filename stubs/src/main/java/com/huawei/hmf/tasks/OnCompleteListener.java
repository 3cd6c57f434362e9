// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), not served by any registry: a plain
// stand-in.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
