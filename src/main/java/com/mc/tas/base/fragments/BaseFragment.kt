package com.mc.tas.base.fragments

import android.content.Intent
import android.os.Bundle
import com.mc.tas.base.activity.ContainerActivity
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments, the fragment side of BaseActivity: Rx lifecycle binding and
 * opening another fragment full screen in ContainerActivity.
 */
open class BaseFragment : RxFragment() {

    open fun startContainerActivity(canonicalName: String?) {
        startContainerActivity(canonicalName, null)
    }

    /**
     * ContainerActivity gets the fragment name under "fragment" and its arguments under "bundle".
     * The "bundle" extra is left out when bundle is null.
     */
    open fun startContainerActivity(canonicalName: String?, bundle: Bundle?) {
        val intent = Intent(requireContext(), ContainerActivity::class.java)
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }
}
