// Stand-in for OkGo's request base class (com.lzy.okgo), written for this app.
// Copies the common params when created; execute() runs the call on OkHttp and reports on the main thread,
// unless OkGo.cancelTag cancelled it first.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Copies the common params and lets the subclass build the OkHttp request, then enqueues it as
 * pending. When the call reports, deliver unregisters it on the main thread and, unless it was
 * cancelled, calls onSuccess for a 2xx answer and onError otherwise.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
        this.params = OkGo.getInstance().getCommonParams();
    }

    /**
     * isReplace is ignored, so a repeated key always replaces the earlier value, whereas OkGo
     * keeps both values when isReplace is false.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final StringCallback callback) {
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(null, callback, null, -1, e);
            return;
        }
        final Call pending = OkGo.getInstance().getOkHttpClient().newCall(request.newBuilder().tag(tag).build());
        OkGo.getInstance().pending(pending, true);
        pending.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    deliver(call, callback, body, response.code(), null);
                } catch (IOException e) {
                    deliver(call, callback, null, response.code(), e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final StringCallback callback, final String body, final int code,
                                final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null) {
                    OkGo.getInstance().pending(call, false);
                }
                if (callback == null || call != null && call.isCanceled()) {
                    return;
                }
                Response<String> response = new Response<String>(body, code, error);
                if (error == null && code >= 200 && code < 300) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
