package com.mc.tas.base.net.parser

import com.google.gson.reflect.TypeToken
import com.ir.sdk.network.rx.parser.AbstractParser
import com.mc.tas.base.net.bean.BaseResponse
import java.lang.reflect.Type

/**
 * Reads the camera envelope {"Code":..,"Data":{..}} with Data as clazz. The class is passed in
 * because the generic type is erased at runtime.
 */
class BaseResponseParser<T>(clazz: Class<T>) : AbstractParser<BaseResponse<T>>() {

    private val type: Type = TypeToken.getParameterized(BaseResponse::class.java, clazz).type

    override fun parse(response: String?): BaseResponse<T> = fromJson(response, type)
}
