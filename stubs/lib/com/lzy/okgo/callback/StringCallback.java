// Stand-in for OkGo's StringCallback (com.lzy.okgo), written for this app.
// Both methods are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** Called for a non-2xx answer (body() holds the answer's text) or a failed call (body() is null). */
    public void onError(Response<String> response) {
    }
}
