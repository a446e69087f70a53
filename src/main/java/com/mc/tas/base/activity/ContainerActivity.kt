package com.mc.tas.base.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivityFragmentContainerBinding

/**
 * Shows one fragment full screen. The intent names it by canonical class name under "fragment"
 * and may carry its arguments as a Bundle under "bundle" (see BaseActivity and BaseFragment
 * startContainerActivity).
 *
 * Fragments go into a frame with id R.id.content inside the layout's root container; fragments
 * shown here push further pages into that same id with a back-stack entry (IXSetDevInfoFragment),
 * and Back pops them before it closes the screen.
 */
class ContainerActivity : BaseActivity() {

    private var binding: ActivityFragmentContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        val content = FrameLayout(this)
        content.id = R.id.content
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        binding!!.rootContainer.addView(content, lp)
        // After recreation the fragment manager restores the fragments itself.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.content) != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, initFragment())
            .commit()
    }

    /** Builds the fragment named in the intent, with the intent's arguments. */
    private fun initFragment(): Fragment {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("fragment")!!)
        fragment.arguments = intent.getBundleExtra("bundle")
        return fragment
    }
}
