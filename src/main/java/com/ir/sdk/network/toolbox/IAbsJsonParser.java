/*
 * Converts a raw response string into T, failing with JSONException.
 */
package com.ir.sdk.network.toolbox;

import org.json.JSONException;

public interface IAbsJsonParser<T> {

    T parse(String response) throws JSONException;
}
