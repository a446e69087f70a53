package com.mc.tas.base.net.parser

import com.ir.sdk.network.rx.parser.AbstractParser
import com.mc.tas.base.net.bean.NormalResponse

/**
 * Reads the camera envelope without payload, {"Code":..}.
 */
class NormalParser : AbstractParser<NormalResponse>() {

    override fun parse(response: String?): NormalResponse =
        fromJson(response, NormalResponse::class.java)
}
