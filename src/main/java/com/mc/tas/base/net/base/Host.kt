package com.mc.tas.base.net.base

import com.mc.tas.base.utils.Constants

/**
 * Base URL of the connected camera's HTTP API; every Api call builds its URL on it. It starts at
 * Constants.IX_BASE_URL and DIX2Fragment replaces it with the controlUrl the device announces.
 */
class Host {
    companion object {
        @JvmStatic
        var BaseUrl: String? = Constants.IX_BASE_URL
    }
}
