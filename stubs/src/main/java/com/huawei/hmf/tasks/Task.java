// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), not served by any registry: a plain
// stand-in for a task that is created already finished.
package com.huawei.hmf.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> completed(T result) {
        return new Task<>(result, null);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (listener != null) {
            listener.onComplete(this);
        }
        return this;
    }
}
