/*
 * Fetches device capabilities and, on a 200 response, passes them to IXBaseVM.onCapsReceive.
 */
package com.mc.tas.base.vm.ix

import com.mc.tas.base.net.api.Api

class CapsVM : IXBaseVM() {

    fun apiCaps() {
        loadingState(true)
        api(Api.getCaps().subscribe({
            loadingState(false)
            if (it.Code == 200) IXBaseVM.onCapsReceive(it.Data)
        }, { loadingState(false) }))
    }
}
