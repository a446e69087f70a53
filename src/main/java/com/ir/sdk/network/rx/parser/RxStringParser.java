/*
 * Yields the UTF-8 decoded response body text as the result, unchanged.
 */
package com.ir.sdk.network.rx.parser;

import org.json.JSONException;

public class RxStringParser extends RxJsonStringParser<String> {
    @Override
    public String parse(String response) throws JSONException {
        return response;
    }
}
