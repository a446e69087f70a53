/*
 * Shows the list of supported languages with the current one marked, and applies a tapped choice.
 * initView builds a LanguageAdapter and gives it the language tag to display against, initData
 * then marks the row at MyLanguageUtil.getLanguageIndex, and a tap goes through updateLanguage,
 * which stores both the index ("languagePos") and the tag ("language") before applying the locale.
 * initView has to run first because initData calls into the adapter it creates.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.adapter.LanguageAdapter
import com.mc.tas.base.databinding.ActivitySettingLanguageBinding
import com.mc.tas.base.databinding.ItemLanguageBinding
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.MyLanguageUtil
import com.mc.tas.base.view.BaseViewHolder
import java.util.Locale

class SettingLanguageActivity : BaseActivity() {

    private var binding: ActivitySettingLanguageBinding? = null
    private var adapter: LanguageAdapter? = null
    /**
     * Holds the selected entry of Constants.languageList; the Simplified Chinese default is
     * replaced in initData and becomes null there if the index is outside the list.
     */
    private var language: Locale? = Locale.SIMPLIFIED_CHINESE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_language)

        initView()

        initData()
    }

    override fun initView() {
        super.initView()
        binding?.ivBack?.setOnClickListener { finish() }

        // This local String shadows the Locale field of the same name; only the adapter receives
        // it.
        var language = SPUtils.getInstance().getString("language", "")
        val locale = Locale.getDefault()

        val res = MyLanguageUtil.getLanguageIndex()
        // Same fallback as SettingActivity: an empty preference gives the device locale tag for a
        // non-zero index and en-US for index 0.
        if (TextUtils.isEmpty(language)) {
            language = if (res != 0) {
                locale.toLanguageTag()
            } else {
                Locale.US.toLanguageTag()
            }
        }

        adapter = LanguageAdapter(this)
        adapter?.setSystemLanguage(language)
        binding?.recycleView?.layoutManager = LinearLayoutManager(this)
        binding?.recycleView?.adapter = adapter
        // The listener's second argument is ignored; only the position picks the language.
        adapter?.onItemClickListener = LanguageAdapter.OnItemClickListener {p, t ->
            updateLanguage(p)
        }
    }

    //初始化数据
    private fun initData() {
        val languagePos = MyLanguageUtil.getLanguageIndex()
        language = Constants.languageList.getOrNull(languagePos)
        adapter?.updateSelect(languagePos)
    }

    /**
     * Binds one row per languageList entry, showing its displayName and the check mark only on the
     * row equal to the language field; a row tap calls updateLanguage with its position.
     */
    inner class IAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The row is inflated through DataBindingUtil so onBindViewHolder can get its binding
            // back from holder.itemView.
            return BaseViewHolder(DataBindingUtil.inflate<ItemLanguageBinding>(LayoutInflater.from(parent.context), R.layout.item_language, parent, false).root)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<ItemLanguageBinding>(holder.itemView)
            binding?.tvName?.text = Constants.languageList.getOrNull(position)?.displayName
            binding?.ivSel?.visibility = if (language != null && language == Constants.languageList.getOrNull(position)) View.VISIBLE else View.GONE
            //改变语言和刷新界面
            binding?.root?.setOnClickListener {
                updateLanguage(position)
            }
        }

        override fun getItemCount(): Int {
            return Constants.languageList.size
        }

    }


    /**
     * position has to index Constants.languageList; the field is set from it first, and the two
     * non-null assertions below depend on that lookup.
     */
    private fun updateLanguage(position: Int) {
        language = Constants.languageList.getOrNull(position)
        SPUtils.getInstance().put("languagePos", position)
        //存储本地
        SPUtils.getInstance().put("language", language!!.toLanguageTag())
        // Both keys are written before this call, so the preferences already hold the new choice
        // when LanguageUtils.applyLanguage runs.
        LanguageUtils.applyLanguage(language!!, true)
        ToastUtils.showShort(getString(R.string.save_success))
    }
}
