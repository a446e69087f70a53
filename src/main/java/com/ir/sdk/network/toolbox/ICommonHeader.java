/*
 * Returns string key/value pairs for a given URL; implementations choose the entries.
 */
package com.ir.sdk.network.toolbox;

import java.util.Map;

public interface ICommonHeader {
	
	Map<String, String> get(String url);
}
