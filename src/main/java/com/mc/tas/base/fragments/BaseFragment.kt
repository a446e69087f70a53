package com.mc.tas.base.fragments

import com.mc.tas.base.activity.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments, the fragment side of BaseActivity: Rx lifecycle binding and
 * opening another fragment full screen in ContainerActivity, through the hosting BaseActivity.
 */
open class BaseFragment : RxFragment() {

    open fun startContainerActivity(canonicalName: String?) {
        (requireActivity() as BaseActivity).startContainerActivity(canonicalName)
    }
}
