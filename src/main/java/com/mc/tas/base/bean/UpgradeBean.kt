package com.mc.tas.base.bean

import java.io.Serializable

/**
 * App upgrade information; only the per-language release notes are read.
 */
class UpgradeBean : Serializable {

    /**
     * Release notes in one language: languageKey is a language tag such as "en-US" or "zh".
     */
    class listContext : Serializable {
        var languageKey: String? = null
        var multiLanguageupdateContent: String? = null
    }
}
