/*
 * Shows a list of selectable languages and changes the language setting through network calls.
 * After the view is inflated, the list is built and capabilities are fetched. On a 200 reply the
 * adapter gets the language options, and only then is the current language fetched and marked as
 * selected. Tapping a row sends that row's position as the new language code, shows a loading
 * state on the row until the reply, and moves the selection only on success. Every request is
 * passed to SettingVM.api with this fragment, and onDestroy passes the fragment to
 * SettingVM.onDestroy.
 */
package com.mc.tas.base.fragments.ix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.adapter.LanguageAdapter
import com.mc.tas.base.databinding.FragmentSetLanBinding
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.Cap
import com.mc.tas.base.net.bean.LanguageNet
import com.mc.tas.base.view.LoadingOK
import com.mc.tas.base.vm.ix.SettingVM

class IXSetLanguageFragment : Fragment() {
    private var binding: FragmentSetLanBinding? = null
    private var adapter: LanguageAdapter? = null
    /**
     * Replaced by the object that get() receives; set() changes its Code in place and sends the
     * whole object back, so its other fields go along unchanged.
     */
    private var apiParams: LanguageNet = LanguageNet(-1)
    /**
     * Code of the selected language, 0 until get() or a successful set() stores one.
     */
    private var language: Int = 0
    private var cap: Cap?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_lan, container, false)
        binding?.click = ClickProxy()
        onInit()
        return binding?.root
    }

    private fun onInit() {
        initRV()
        // getCap runs 100 ms after the list is set up, and only if rv exists at that moment.
        binding?.rv?.postDelayed(
            { getCap() }, 100
        )
    }

    /**
     * Caps the list height at the screen height minus 150 dp; for example, a 2400 px screen at
     * density 3 gives 2400 minus 450, or 1950 px.
     */
    private fun initRV() {
        (binding?.rv?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150f)
        adapter = LanguageAdapter(requireActivity()).also {
            // The row position is used directly as the language code sent to the server.
            it.onItemClickListener = LanguageAdapter.OnItemClickListener { position, loading ->
                set(position, loading)
            }
        }
        binding?.rv?.layoutManager = LinearLayoutManager(activity)
        binding?.rv?.adapter = adapter
    }


    inner class ClickProxy {
        fun back() {
            activity?.onBackPressed()
        }
    }

    private fun getCap() {
        pageLoading(true)
        SettingVM.api(
            this, Api.getCaps().subscribe({
                pageLoading(false)
                // get() is chained here so the current selection is applied after the adapter has
                // its items.
                if (it.Code == 200) {
                    cap = it.Data as Cap?
                    adapter?.initData(cap?.getLanguageCap())
                    get()
                }
            }, {
                pageLoading(false)
            })
        )
    }

    private fun get() {
        pageLoading(true)
        SettingVM.api(
            this, Api.getLanguage().subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    apiParams = it.Data as LanguageNet
                    language = (it.Data as LanguageNet).Code
                    adapter?.updateSelect(language)
                }
            }, {
                pageLoading(false)
            })
        )
    }

    private fun set(position: Int, loading: LoadingOK) {
        apiParams.Code = position
        loading.stateLoading()
        SettingVM.api(
            this, Api.setLanguage(apiParams).subscribe({
                pageLoading(false)
                if (it.Code == 200) {
                    language = position
                    adapter?.updateSelect(language)
                    ToastUtils.showShort(getString(R.string.setting_success))
                } else {
                    ToastUtils.showShort(getString(R.string.setting_failed))
                    // Clears the row's loading indicator so it can be tapped again; the selection
                    // stays where it was.
                    loading.stateNone()
                }
            }, {
                ToastUtils.showShort(getString(R.string.setting_failed))
                loading.stateNone()
            })
        )
    }

    private fun pageLoading(loading: Boolean) {
        binding?.progress?.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SettingVM.onDestroy(this)
    }
}
