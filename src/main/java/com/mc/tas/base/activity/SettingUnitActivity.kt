/*
 * Lets the user pick a temperature unit and a distance unit. Each choice is stored as an index
 * under the simple class name of TempUnit or DistanceUnit and shown on a label. ClickProxy is
 * handed to the layout binding as "click", and its methods open or close a picker and save the
 * picked index.
 */
package com.mc.tas.base.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPUtils
import com.ir.inf.enums.DistanceUnit
import com.ir.inf.enums.TempUnit
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ActivitySettingUnitBinding

class SettingUnitActivity : BaseActivity() {

    private var binding: ActivitySettingUnitBinding? = null
    /**
     * One empty entry stands in until initData fills the localized names; the array order matches
     * the stored index.
     */
    private var tempUnit = arrayOf("")
    private var distanceUnit = arrayOf("")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_unit)
        binding?.click = ClickProxy()
        initView()
        initData()
    }

    override fun initView() {
        super.initView()
        binding?.ivBack?.setOnClickListener { finish() }
    }

    private fun initData() {
        tempUnit = arrayOf(getString(R.string.celsius), getString(R.string.fahrenheit), getString(R.string.kelvin))
        distanceUnit = arrayOf(getString(R.string.meter), getString(R.string.ft))
        // A missing key reads as 0, so Celsius and meter show by default; a stored index of 2
        // shows Kelvin.
        binding?.tvTemp?.text = tempUnit[SPUtils.getInstance().getInt(TempUnit::class.java.simpleName, 0)]
        binding?.tvDistance?.text = distanceUnit[SPUtils.getInstance().getInt(DistanceUnit::class.java.simpleName, 0)]
    }

    inner class ClickProxy {

        /**
         * position indexes tempUnit (0 to 2); the index is saved before the label changes, then
         * the picker closes.
         */
        fun tempClick(position: Int){
            SPUtils.getInstance().put(TempUnit::class.java.simpleName, position)
            binding?.tvTemp?.text = tempUnit[position]
            tempLayout(false)
        }

        /**
         * Same flow for distance, with position 0 or 1.
         */
        fun distanceSelect(position: Int){
            SPUtils.getInstance().put(DistanceUnit::class.java.simpleName, position)
            binding?.tvDistance?.text = distanceUnit[position]
            distanceLayout(false)
        }

        fun tempLayout(show: Boolean) {
            binding?.layoutTemp?.visibility = (if (show) View.VISIBLE else View.GONE)
        }

        fun distanceLayout(show: Boolean) {
            binding?.layoutDistance?.visibility = (if (show) View.VISIBLE else View.GONE)
        }
    }
}
