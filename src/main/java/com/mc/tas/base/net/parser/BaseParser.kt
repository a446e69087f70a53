package com.mc.tas.base.net.parser

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ir.sdk.network.rx.parser.AbstractParser
import org.json.JSONException
import java.lang.reflect.Type

/**
 * Maps the whole body to T with no envelope, as the OTA cloud answers (UpdateInfo).
 */
class BaseParser<T>(private val clazz: Class<T>) : AbstractParser<T>() {

    override fun parse(response: String?): T = fromJson(response, clazz)
}

private val gson = Gson()

/**
 * Gson reads the field names as declared (PascalCase for the camera beans). Malformed JSON and an
 * empty body surface as JSONException, the failure the parser bases declare.
 */
internal fun <T> fromJson(body: String?, type: Type): T {
    val result: T? = try {
        gson.fromJson<T>(body, type)
    } catch (e: JsonParseException) {
        throw JSONException(e.message ?: "malformed JSON").apply { initCause(e) }
    }
    return result ?: throw JSONException("empty response body")
}
