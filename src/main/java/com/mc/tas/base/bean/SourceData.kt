/*
 * Serializable record of a key, string params and arbitrary extras, filled in through one shared
 * builder object.
 */
package com.mc.tas.base.bean

import java.io.Serializable

class SourceData : Serializable {
    var key: String? = null
    val params: MutableMap<String, String> = hashMapOf()
    val ext: MutableMap<String, Any> = hashMapOf()

    /**
     * Build is a single shared object, so key() must come first to start a fresh instance, and
     * concurrent users share the same data.
     */
    object Build {
        var data = SourceData()

        // Starts a new SourceData with the given key
        fun key(key: String): Build {
            data = SourceData()
            data.key = key
            return this
        }

        // A null value is skipped, leaving the key absent.
        fun addParams(key: String, value: String?): Build {
            if (value != null) {
                data.params[key] = value
            }
            return this
        }

        fun addExt(key: String, value: Any?): Build {
            if (value != null) {
                data.ext[key] = value
            }
            return this
        }

        // Returns the live instance, so later add calls made before the next key() still change
        // it.
        fun build(): SourceData {
            return data
        }
    }
}
