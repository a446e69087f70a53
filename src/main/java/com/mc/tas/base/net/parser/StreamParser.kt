package com.mc.tas.base.net.parser

import com.ir.sdk.network.rx.RxRequest
import com.ir.sdk.network.rx.RxResponse
import com.ir.sdk.network.rx.parser.RxStreamParser
import com.ir.sdk.network.utils.RxCountInputStream
import com.ir.sdk.network.utils.RxIoUtils
import java.io.IOException

/**
 * Hands the body on unread as StreamData, so a large file is written out while it arrives. A
 * status outside 2xx fails instead, so an error page is never taken for the file. With a count
 * listener on the request, reading reports download progress to it.
 */
class StreamParser : RxStreamParser<StreamData>() {

    override fun parse(request: RxRequest<StreamData>, response: RxResponse<StreamData>) {
        if (response.statusCode !in 200..299) {
            response.`in`?.close()
            throw IOException("HTTP " + response.statusCode + " from " + request.url)
        }
        var input = RxIoUtils.getInputStream(response.`in`, response.headers)
        val listener = request.countListener
        if (input != null && listener != null) {
            input = RxCountInputStream(input, response.contentLength, listener)
        }
        response.result = StreamData(input, response.contentLength)
    }
}
