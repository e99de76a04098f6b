/*
 * Wraps an OkHttp response body so that reading it publishes download progress on the RxBus topic
 * "rx_file_callback". Content type and length are delegated to the wrapped body, and source()
 * lazily builds a single counting source over it. Each read posts the percentage read so far
 * together with the total length, and the end of the stream posts a complete marker;
 * DownloadCallback turns these into onProgress and onComplete.
 */
package com.lanmerio.ypnetmodule.download;

import com.lanmerio.ypnetmodule.rxbus.RxBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused so every read goes through the same counter; a new wrapper on each
        // call would restart bytesRead at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0L;
            // Captured when the source is wrapped; a length of zero turns off progress posts.
            long totalLength = responseBody.contentLength();
            Map params;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);

                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesRead += bytes != -1 ? bytes : 0;

                if(totalLength != 0 && bytes != -1) {
                    // Example: 512 of 2048 bytes gives 0.25 times 100, posted as 25; the int cast
                    // truncates any fractional part.
                    int progress = (int)((1.0f * bytesRead / totalLength) * 100f);
                    params = new HashMap(3);
                    params.put("progress", progress);
                    params.put("total", totalLength);

                    RxBus.getInstance().post("rx_file_callback", params);
                }

                // Every read that returns -1 posts its own complete map.
                if(bytes == -1) {
                    params = new HashMap(3);
                    params.put("complete", "1");
                    RxBus.getInstance().post("rx_file_callback", params);
                }

                return bytes;
            }
        };
    }
}
