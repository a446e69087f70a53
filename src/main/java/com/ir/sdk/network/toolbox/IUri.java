/*
 * Splits a URL string into scheme, authority, path, query map and fragment, lets callers edit
 * those parts, and rebuilds a URL from them. The constructor first turns backslashes before the
 * first ? or # into slashes, then each private parse step locates its part from the index of the
 * first colon. Setters and query edits clear the cached string so toString rebuilds it through
 * composeUrl, while getEncodedUrl rebuilds on every call with keys and values canonicalized. Query
 * pairs keep insertion order.
 */
package com.ir.sdk.network.toolbox;

import android.text.TextUtils;

import com.ir.sdk.network.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IUri {
	/**
	 * Cached result of toString; every mutator sets it to null so the next toString recomposes
	 * from the parts.
	 */
	private String mUriString;
	private String mScheme;
	private String mAuthority;
	private String mPath;
	/**
	 * Insertion-ordered query pairs where a null value marks a key written with no value; a
	 * repeated key keeps its first position but takes its last value.
	 */
	private LinkedHashMap<String, String> mQueryMap;
	private String mFragment;
	private String mTag;

	public String getTag() {
		return mTag;
	}
	public void setTag(String tag) {
		mTag = tag;
	}
	
	public IUri() {
		
	}
	
	/**
	 * For a null or empty string every field stays null.
	 */
	public IUri(String uri) {
		if(!TextUtils.isEmpty(uri)) {
			uri = removeBackSlantInUri(uri);
			mUriString = uri;
			int schemeIndex = findSchemeSeparator(uri);
			mScheme = parseScheme(uri, schemeIndex);
			mAuthority = parseAuthority(uri, schemeIndex);
			mPath = parsePath(uri, schemeIndex);
			mQueryMap = parseQueryToMap(uri, schemeIndex);
			mFragment = parseFragment(uri, schemeIndex);
		}
	}

	/** 将uri中第一个?或#之前的\(反斜杠)替换为/，之后的部分保持不变 */
	public static String removeBackSlantInUri(String url) {
		// Null or empty input yields an empty string.
		if (TextUtils.isEmpty(url)) {
			return "";
		} else {
			char[] temp = url.toCharArray();
			int len = temp.length;
			for (int i = 0; i < len; i++) {
				char aChar = temp[i];
				if (aChar == '#' || aChar == '?') {
					return new String(temp);
				} else if (aChar == '\\') {
					temp[i] = '/';
				}
			}

			return new String(temp);
		}
	}

	/**@param key 属性名
	 * @param value 属性值
	 */
	public void appendQueryParameter(String key, String value) {
		mQueryMap.put(key, value);
		mUriString = null;
	}
	
	public String removeQueryParameter(String key) {
		String removed = mQueryMap.remove(key);
		mUriString = null;
		return removed;
	}
	
	public String getScheme() {
		return noNullString(mScheme);
	}
	
	public String getAuthority() {
		return noNullString(mAuthority);
	}
	
	public String getPath() {
		return noNullString(mPath);
	}
	
	/**
	 * Returns null both for an absent key and for a key stored without a value;
	 * containQueryParamer tells the two apart.
	 */
	public String getQueryParameter(String key) {
		return mQueryMap.get(key);
	}
	
	/**
	 * Unlike the other part getters, returns null when the parsed string had no '#'.
	 */
	public String getFragment() {
		return mFragment;
	}
	
	public void setScheme(String scheme) {
		mScheme = scheme;
		mUriString = null;
	}
	
	public void setAuthority(String authority) {
		mAuthority = authority;
		mUriString = null;
	}
	
	public void setPath(String path) {
		mPath = path;
		mUriString = null;
	}
	
	public void setFragment(String fragment) {
		mFragment = fragment;
		mUriString = null;
	}
	
	public boolean containQueryParamer(String key) {
		return mQueryMap.containsKey(key);
	}
	
	public String toStringNoQueryAndFragment() {
		return composeUrl(mScheme, mAuthority, mPath, null, null);
	}
	
	@Override
	public String toString() {
		if(mUriString == null) {
    	    mUriString = composeUrl(mScheme, mAuthority, mPath, getQuery(), mFragment);
		}
		return mUriString;
	}
	
	/**
	 * Recomposes on each call and neither reads nor fills the toString cache.
	 */
	public String getEncodedUrl() {
		String encodedQuery = getEncodedQuery();
        return composeUrl(mScheme, mAuthority, mPath, encodedQuery, mFragment);
	}
	
	public static String composeUrl(String scheme, String authority, String path, String query, String fragment) {
	    StringBuilder uriBuffer = new StringBuilder();
	    // No scheme means no URL at all: the result is an empty string whatever the other parts
	    // hold.
	    if(TextUtils.isEmpty(scheme)) {
	    	return uriBuffer.toString();
	    }
	    
	    uriBuffer.append(scheme).append("://");
	    uriBuffer.append(authority).append(path);
	    if(TextUtils.isEmpty(query) && TextUtils.isEmpty(fragment)) {
	    	return uriBuffer.toString();
	    } else if(TextUtils.isEmpty(query) && !TextUtils.isEmpty(fragment)) {
	    	uriBuffer.append("?#").append(fragment);
	    	return uriBuffer.toString();
	    }
	    
	    uriBuffer.append("?").append(query);
	    if(!TextUtils.isEmpty(fragment)) {
		    uriBuffer.append("#").append(fragment);
	    }
	    
	    return uriBuffer.toString();
	}
	
	public String getEncodedQuery() {
		List<String> keysAndValues = new ArrayList<String>();
		for (Map.Entry<String, String> entry : mQueryMap.entrySet()) {
			// Keys and non-null values go through canonicalize with the same reserved set and
			// flags, then are stored flat so each name sits at an even index and its value at the
			// next.
			String key = StringUtil.canonicalize(entry.getKey(), " \"'<>#&=", true, false, true, true);
			keysAndValues.add(key);
			String value = entry.getValue();
			keysAndValues.add(value != null ? StringUtil.canonicalize(value, " \"'<>#&=", true, false, true, true) : null);
		}
		
		StringBuilder queryBuffer = new StringBuilder();

        // Steps by 2 over the name/value pairs; a null value emits the bare name, so {a=1, b=null}
        // gives "a=1&b".
        for (int i = 0, size = keysAndValues.size(); i < size; i += 2) {
            String name = keysAndValues.get(i);
            String value = keysAndValues.get(i + 1);

            if (i > 0) {
            	queryBuffer.append('&');
            }

            queryBuffer.append(name);
            if (value != null) {
            	queryBuffer.append('=');
            	queryBuffer.append(value);
            }
        }
        
        return queryBuffer.toString();
	}
	
	public String getQuery() {
		// A null or empty map yields an empty query, which composeUrl then leaves out.
		if (mQueryMap == null || mQueryMap.size() == 0) {
			return "";
		}

		StringBuilder queryBuffer = new StringBuilder();
		for (Map.Entry<String, String> entry : mQueryMap.entrySet()) {
			if (!TextUtils.isEmpty(entry.getKey())) {
				// Unlike getEncodedQuery, a null or empty value still writes "key=", and empty
				// keys are dropped: {a=1, b=null} gives "a=1&b=".
				if (TextUtils.isEmpty(entry.getValue())) {
					queryBuffer.append(entry.getKey()).append("=").append("&");
				} else {
					queryBuffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
				}
			}
		}

		// Drops the trailing '&' written after the last pair.
		if (queryBuffer.length() > 0) {
			queryBuffer.deleteCharAt(queryBuffer.length() - 1);
		}

		return queryBuffer.toString();
	}

	private final static int NOT_FOUND = -1;
	
	private int findSchemeSeparator(String uriPath) {
		return uriPath.indexOf(':');
	}
	
	private String parseScheme(String uriPath, int schemeIndex) {
		return schemeIndex == NOT_FOUND ? null : uriPath.substring(0, schemeIndex);
	}
	
	private String parseAuthority(String uriPath, int schemeIndex) {
		String authority = null;
	    int uriLen = uriPath.length();
	    // ssp is the index just past the colon, and the length check keeps both charAt reads in
	    // range; with no colon schemeIndex is -1, so a leading "//" still yields an authority.
	    int ssp = schemeIndex + 1;
	    // If "//" follows the scheme then we have a hierarchical URI.
	    if (uriLen > ssp + 1 && uriPath.charAt(schemeIndex + 1) == '/' && uriPath.charAt(schemeIndex + 2) == '/') {
	    	// The authority goes from schemeIndex+3 to the next separator
	    	int authorityStart = schemeIndex + 3;
	        int nextSlashIndex = authorityStart;
	        while (nextSlashIndex < uriLen) {
	        	char c = uriPath.charAt(nextSlashIndex);
	            if (c == '#' || c == '/' || c == '?') {
	            	break;
	            }
	            nextSlashIndex++;
	        }
	        
	        authority = uriPath.substring(authorityStart, nextSlashIndex);
	    }
	    
	    return authority;
	}

	/**
	 * 解析url中的路径部分
	 * @param url
	 * @param schemeIndex scheme分隔符:的位置
	 * @return 路径；scheme后没有/时返回null
	 */
	private String parsePath(String url, int schemeIndex) {
		// A colon followed by nothing or by a non-slash, as in "mailto:x", means no path at all.
		if (schemeIndex > NOT_FOUND && (schemeIndex + 1 == url.length() || url.charAt(schemeIndex + 1) != '/')) {  //scheme后没有/
			return null;
		}

		int pathIndex = schemeIndex + 1;
		int urlLen = url.length();
		if (urlLen > pathIndex + 1 && url.charAt(pathIndex) == '/' && url.charAt(pathIndex + 1) == '/') {  //存在 //
			pathIndex = pathIndex + 2;
			while (pathIndex < urlLen) {
				char c = url.charAt(pathIndex);
				if (c == '#') {
					return "";
				} else if (c == '/') {
					break;
				} else if (c == '?') {
					return "";
				}
				pathIndex ++;
			}
		}

		int pathLimitIndex = pathIndex;
		while (pathLimitIndex < urlLen) {
			char c = url.charAt(pathLimitIndex);
			if (c == '#' || c == '?') {
				break;
			}
			pathLimitIndex++;
		}

		return url.substring(pathIndex, pathLimitIndex);
	}

	private String parseQuery(String uriPath, int schemeIndex) {
		// A schemeIndex of -1 searches from the start, since String.indexOf treats a negative
		// offset as 0.
		int queryIndex = uriPath.indexOf('?', schemeIndex);
		if (queryIndex == NOT_FOUND) {
			return null;
		}
		
		String query = null;
		int fragmentIndex = findFragmentSeparator(uriPath, schemeIndex);
		if (fragmentIndex == NOT_FOUND) {
			query = uriPath.substring(queryIndex + 1);
		} else if (fragmentIndex >= queryIndex) {
			query = uriPath.substring(queryIndex + 1, fragmentIndex);
		}
		
		return query;
	}

	private LinkedHashMap<String, String> parseQueryToMap(String uriPath, int schemeIndex) {
		String queryStr = parseQuery(uriPath, schemeIndex);
		LinkedHashMap<String, String> queryMap = new LinkedHashMap<String, String>();
		if (queryStr == null) {
			return queryMap;
		}

		// split drops trailing empty pieces, so "a=1&" yields just one pair.
		String[] pairs = queryStr.split("\\&");
		if (pairs == null || pairs.length == 0) {
			return queryMap;
		}

		for (String item : pairs) {
			String[] kv = item.split("\\=");
			// A piece with more than one '=', like "a=b=c", is skipped, while "a" and "a=" both
			// store key a with a null value.
			if (kv == null || kv.length == 0 || kv.length > 2) {
				continue;
			}

			if (kv.length == 1) {
				queryMap.put(kv[0], null);
			} else {
				queryMap.put(kv[0], kv[1]);
			}
		}

		return queryMap;
	}

	private int findFragmentSeparator(String uriPath, int schemeIndex) {
		return uriPath.indexOf('#', schemeIndex);
	}
	
	private String parseFragment(String uriPath, int schemeIndex) {
		int fragmentIndex = findFragmentSeparator(uriPath, schemeIndex);
		// The fragment is everything after the first '#', including any later '?'.
		return fragmentIndex == NOT_FOUND ? null : uriPath.substring(fragmentIndex + 1);
	}
	
	private String noNullString(String string) {
		return string == null ? "" : string;
	}
	
	public boolean isImageUrl() {
	    // Case-sensitive suffix check on the path alone, so "/i.PNG" or "/i.jpeg" is false, while
	    // a query after the file name has no effect.
	    return mPath != null && (mPath.endsWith(".png") || mPath.endsWith(".jpg") || mPath.endsWith(".gif"));
	}
}
