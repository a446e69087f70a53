/*
 * Translates between the SDK's RxRequest and OkHttp. getOkhttpRequest builds the URL, headers,
 * method with body, and a tag map carrying the per-request timeout. updateRequest refreshes
 * headers when a request is re-run, and parseResponse turns the recorded OkHttp response into the
 * value the subscriber receives. Request-side steps write back into the RxRequest: the encoded URL
 * is cached there, resume headers are added to its header map, and null form values in its params
 * are replaced with "".
 */
package com.ir.sdk.network.rx.engine.okhttp;

import android.text.TextUtils;

import com.ir.sdk.network.monitor.ResponseSizeChecker;
import com.ir.sdk.network.rx.RxFormItem;
import com.ir.sdk.network.rx.RxRequest;
import com.ir.sdk.network.rx.RxResponse;
import com.ir.sdk.network.rx.parser.RxParser;
import com.ir.sdk.network.rx.parser.RxStringParser;
import com.ir.sdk.network.utils.RxIoUtils;
import com.ir.sdk.network.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Internal;

public class RequestAdapter {


    /**
     * Wraps the OkHttp response in an RxResponse for the request's parser. The value returned is
     * whatever the parser left in response.result, or the body text when the request has no
     * parser. Throws when no response was recorded, and
     * returns null for a missing body or on OutOfMemoryError.
     */
    public static <T> T parseResponse(RxRequest<T> rxRequest, BaseOkHttpEntity param) throws Throwable {
        Response okResponse = param.getResponse();
        if (okResponse == null) {
            throw new Throwable("response is null");
        }
        if (okResponse.body() == null) {
            return null;
        }
        // Content length comes straight from the body and is -1 when OkHttp does not know it.
        RxResponse<T> response = new RxResponse<>(okResponse.code(), RxIoUtils.headersToMap(okResponse.headers()), okResponse.body().contentLength());
        if (okResponse.body() != null) {
            // A body without a Content-Type leaves contentType null.
            response.contentType = okResponse.body().contentType() == null ? null : okResponse.body().contentType().toString();
            // The parser consumes the raw stream from response.in and is expected to store its
            // output in response.result.
            response.in = okResponse.body().byteStream();
        }


        RxParser<T> parser = rxRequest.getParser();
        try {
            if (parser != null) {
                parser.parse(rxRequest, response);
            } else {
                // Without a parser, the whole body is read into one String, which is where a very
                // large body can exhaust memory.
                response.result = (T) new RxStringParser().parse(okResponse.body().string());
            }
        } catch (OutOfMemoryError oom) {
            //try catch OOM错误
            oom.printStackTrace();
            // The URL and params of the failing request are reported so that oversized responses
            // can be traced.
            ResponseSizeChecker responseSizeChecker = new ResponseSizeChecker(rxRequest.getUrl(), rxRequest.getParams());
            responseSizeChecker.report(oom);
            return null;
        }

        return (T) response.result;
    }


    public static Request getOkhttpRequest(RxRequest<?> rxRequest, Map<String, String> commonHeaders) {

        Request.Builder builder = new Request.Builder();
        if (rxRequest == null) {
            return builder.build();
        }

        // The URL is computed once and cached on the request, so later runs reuse it. Only GET
        // gets its params appended to the URL; other methods send params in the body.
        if (TextUtils.isEmpty(rxRequest.getEncodeUrl())) {
            final String url;
            // 0 = GET：参数拼接到 url
            if (rxRequest.getMethod() == 0) {
                url = StringUtil.newUrl(rxRequest.getUrl(), rxRequest.getParams());
            } else {
                url = rxRequest.getUrl();
            }
            rxRequest.setEncodeUrl(url);
        }
        builder.url(rxRequest.getEncodeUrl());
        // Headers are built before the method is set, and setTagParams runs last.
        builder.headers(getHeaders(rxRequest, commonHeaders));
        setConnectionParametersForRequest(builder, rxRequest);
        setTagParams(builder, rxRequest);
        return builder.build();
    }


    private static Headers getHeaders(RxRequest<?> rxRequest, Map<String, String> commonHeaders) {
        // For a resumed download, an existing partial file of 1024 bytes yields "Range:
        // bytes=1024-", asking the server for the rest from offset 1024. An empty or missing file
        // adds no Range.
        if (rxRequest.isContinuingTransferring()) {
            rxRequest.addHeader("Accept-Encoding", "gzip,deflate");
            File target = rxRequest.getDownloadFile();
            if (target != null && target.exists() && target.isFile()) {
                long len = target.length();
                if (len > 0) {
                    rxRequest.addHeader("Range", "bytes=" + len + "-");
                }
            }
        }


        final Headers.Builder headersBuilder = new Headers.Builder();

        final Map<String, String> headerMap = rxRequest.getHeaders();
        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                // Empty header names are dropped and null or empty values are sent as an empty
                // string.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = headerMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                // addLenient appends without OkHttp's character checks on names and values, and
                // Headers keeps duplicates. A name present in both maps is therefore sent twice.
                Internal.instance.addLenient(headersBuilder, key, value);
            }
        }

        if (commonHeaders != null) {
            for (String key : commonHeaders.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = commonHeaders.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                Internal.instance.addLenient(headersBuilder, key, value);
            }
        }

        return headersBuilder.build();
    }

    /**
     * Called when RxOkhttpCall runs again with a previous request. Only resumed transfers get
     * their headers rebuilt, so the Range reflects how much of the file now exists; the URL, body
     * and tag are kept.
     */
    public static Request updateRequest(RxRequest<?> rxRequest, Request okRequest, Map<String, String> commonHeaders) {
        if (rxRequest.isContinuingTransferring()) {
            // 重新请求获取header信息
            return okRequest.newBuilder().headers(getHeaders(rxRequest, commonHeaders)).build();
        }
        return okRequest;
    }

    /**
     * 方法码：-1 旧式 GET/POST（按 POST 处理），0 GET，1 POST，2 PUT，3 DELETE，
     * 4 HEAD，5 OPTIONS，6 TRACE，7 PATCH
     */
    private static void setConnectionParametersForRequest(Request.Builder builder,
                                                          RxRequest<?> rxRequest) {
        // Any method code outside -1 to 7 fails request building with IllegalStateException.
        switch (rxRequest.getMethod()) {
            case -1: {
                builder.post(createRequestBody(rxRequest));
                break;
            }
            case RxRequest.GET: {
                builder.get();
                break;
            }
            case RxRequest.POST: {
                builder.post(createRequestBody(rxRequest));
                break;
            }
            case RxRequest.PUT: {
                builder.put(createRequestBody(rxRequest));
                break;
            }
            case RxRequest.DELETE: {
                builder.delete(createRequestBody(rxRequest));
                break;
            }
            case 4: {
                builder.head();
                break;
            }
            case 5: {
                // OPTIONS and TRACE are sent with no body.
                builder.method("OPTIONS", null);
                break;
            }
            case 6: {
                builder.method("TRACE", null);
                break;
            }
            case 7: {
                builder.patch(createRequestBody(rxRequest));
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * Only legacy (-1), POST (1), PUT (2), DELETE (3) and PATCH (7) get a body here. Priority is raw file, then
     * JSON string, then multipart, then URL-encoded form.
     */
    private static RequestBody createRequestBody(RxRequest<?> rxRequest) {
        // setConnectionParametersForRequest only calls this for the methods listed here, so the
        // null return is never passed to a builder.
        int method = rxRequest.getMethod();
        if (method != -1 && method != RxRequest.POST && method != RxRequest.PUT
                && method != RxRequest.DELETE && method != 7) {
            return null;
        }

        RequestBody requestBody;
        // A raw file wins even when JSON or params are also set. The file is streamed as
        // application/octet-stream.
        if (rxRequest.getRawFile() != null) {
            requestBody = RequestBody.create(
                    MediaType.parse("application/octet-stream"), rxRequest.getRawFile());
        } else if (!TextUtils.isEmpty(rxRequest.getParamsJson())) {
            /*raw数据流*/
            String bodyContent = rxRequest.getParamsJson();
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=UTF-8"), bodyContent);
        } else if (rxRequest.isMultipart()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            Map<String, String> params = rxRequest.getParams();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        // Null values are replaced in the RxRequest's own params map, not only in
                        // the body.
                        entry.setValue("");
                    }
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            //文件类型
            List<RxFormItem> fileParts = rxRequest.getFileParts();
            if (fileParts != null && !fileParts.isEmpty()) {
                for (RxFormItem fileItem : fileParts) {
                    // A file part uses its in-memory data when present and otherwise the file on
                    // disk, labelled with the item's content type.
                    if (fileItem.getData() == null) {
                        multipartBuilder.addFormDataPart(fileItem.getFormName(),
                                fileItem.getFileName(),
                                RequestBody.create(MediaType.parse(fileItem.getContentType()),
                                        fileItem.getFile()));
                    } else {
                        multipartBuilder.addFormDataPart(fileItem.getFormName(),
                                fileItem.getFileName(),
                                RequestBody.create(MediaType.parse(fileItem.getContentType()),
                                        fileItem.getData()));
                    }
                }
            }
            requestBody = multipartBuilder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            Map<String, String> params = rxRequest.getParams();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        entry.setValue("");
                    }
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            requestBody = builder.build();
        }

        //请求进度回调处理包装类
        if (rxRequest.getCountListener() != null) {
            // With a count listener, the chosen body is wrapped in CountRequestBody for upload
            // progress; the wrapper does not change the content that is sent.
            requestBody = new CountRequestBody(requestBody, rxRequest.getCountListener());
        }

        return requestBody;
    }

    /**
     * The tag is always a Map, possibly empty. A timeout of 30 gives {"timeout": "30"}, which
     * TimeoutInterceptor reads as seconds; 0 or less adds no key, and the client's defaults apply.
     */
    private static void setTagParams(Request.Builder builder, RxRequest<?> rxRequest) {
        Map<String, String> tagParams = new HashMap<>();
        if (rxRequest.getTimeout() > 0)
            tagParams.put("timeout", rxRequest.getTimeout() + "");
        builder.tag(tagParams);
    }

}
