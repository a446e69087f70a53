package com.mc.tas.base.net.parser

import com.google.gson.reflect.TypeToken
import com.ir.sdk.network.rx.parser.AbstractListParser
import com.mc.tas.base.net.bean.BaseResponse
import java.lang.reflect.Type

/**
 * Reads the camera envelope {"Code":..,"Data":[..]} with Data as a list of clazz.
 */
class BaseResponseListParser<T>(clazz: Class<T>) : AbstractListParser<BaseResponse<List<T>>>() {

    private val type: Type = TypeToken.getParameterized(
        BaseResponse::class.java,
        TypeToken.getParameterized(List::class.java, clazz).type
    ).type

    override fun parse(response: String?): BaseResponse<List<T>> = fromJson(response, type)
}
