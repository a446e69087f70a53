/*
 * Resolves the app language as an index into Constants.languageList. The first call derives it
 * from the device's default locale and saves it under "languagePos", and later calls just read
 * that saved value.
 */
package com.mc.tas.base.utils.html

import com.blankj.utilcode.util.SPUtils
import com.mc.tas.base.utils.Constants
import java.util.Locale

class MyLanguageUtil {

    companion object {
        fun getLanguageIndex(): Int {
            // -1 means nothing has been stored yet; any other stored value is returned as is.
            var pos = SPUtils.getInstance().getInt("languagePos", -1)
            if (pos == -1) {
                val curLang = Locale.getDefault()
                var index = -1
                for (i in 0 until Constants.languageList.size) {
                    if (curLang.language == Constants.languageList[i].language) {
                        // Entries sharing the language of entry 1 are told apart by script or region
                        if (curLang.language == Constants.languageList[1].language) {
                            if (curLang.toLanguageTag() == Constants.languageList[i].toLanguageTag()) {
                                index = i
                                break
                            }
                            // An exact tag match wins first. Otherwise a tag containing "Hans" or
                            // "CN" maps to 1 and one containing "Hant" maps to 2, and a tag with
                            // none of these keeps scanning.
                            if (curLang.toLanguageTag().contains("Hans")) {
                                index = 1
                                break
                            }
                            if (curLang.toLanguageTag().contains("CN")) {
                                index = 1
                                break
                            }
                            if (curLang.toLanguageTag().contains("Hant")) {
                                index = 2
                                break
                            }
                        } else {
                            // There is no break here, so when several entries share the language
                            // the last one is kept.
                            index = i
                        }
                    }
                }
                // With no match the first entry is used, and saving it means detection never runs
                // again.
                pos = if (index == -1) {
                    0
                } else {
                    index
                }
                SPUtils.getInstance().put("languagePos", pos)
                return pos
            }
            return pos
        }
    }
}
