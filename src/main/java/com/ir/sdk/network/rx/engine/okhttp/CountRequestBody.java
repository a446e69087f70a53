package com.ir.sdk.network.rx.engine.okhttp;

import com.ir.sdk.network.rx.RxCountListener;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps a request body and reports the bytes written so far to the listener's onUploadChange,
 * against the wrapped body's contentLength (-1 when the length is unknown).
 */
public class CountRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final RxCountListener listener;

    public CountRequestBody(RequestBody delegate, RxCountListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        // Counting starts at zero on every write, so a retried request reports from the start.
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onUploadChange(written, total);
                }
            }
        });
        delegate.writeTo(countingSink);
        // The buffered wrapper holds the tail of the body until flushed into the real sink.
        countingSink.flush();
    }
}
