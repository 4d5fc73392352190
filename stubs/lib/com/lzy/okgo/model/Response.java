// Stand-in for OkGo's Response (com.lzy.okgo), written for this app.
package com.lzy.okgo.model;

/**
 * Holds one call's body, status code and exception, fixed once built.
 */
public final class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
