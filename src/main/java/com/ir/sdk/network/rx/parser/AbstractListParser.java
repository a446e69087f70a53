/*
 * Base for string-to-T parsers where every parse overload throws JSONException until a subclass
 * overrides it; RxJsonStringParser sends each response body through parse(String), so that
 * override is the one required.
 */
package com.ir.sdk.network.rx.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractListParser<T> extends RxJsonStringParser<T> {
    @Override
    public T parse(String response) throws JSONException {
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }

    public T parse(JSONObject input) throws JSONException {
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }

    public T parseArray(JSONArray keys, JSONArray values) throws JSONException {
        throw new JSONException("Unexpected JSONArray parse type encountered.");
    }
}
