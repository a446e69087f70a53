/*
 * Binds a list of devices into RecyclerView rows through data binding, in one of three styles
 * picked from the device's name and model. A single tap on a row's link calls the InfoCallBack and
 * marks that row as loading through keyIndex. statusFlag then sends later taps to checkCallBack
 * until updateItem resets both fields.
 */
package com.mc.tas.base.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.util.StrUtil
import com.mc.tas.base.R
import com.mc.tas.base.bean.Device
import com.mc.tas.base.databinding.ItemDeviceBinding
import com.mc.tas.base.listener.InfoCallBack
import com.mc.tas.base.view.BaseViewHolder

class DeviceListAdapter() : RecyclerView.Adapter<BaseViewHolder>() {
    var data: List<Device>? = null
    var mListener: InfoCallBack? = null
    var statusFlag = true
    /**
     * Position of the row showing the loading spinner. -1 means no row is loading.
     */
    var keyIndex = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemDeviceBinding>(inflater, R.layout.item_device, parent, false)

        return BaseViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // Fetches the binding that onCreateViewHolder attached to the inflated root view.
        val binding = DataBindingUtil.getBinding<ItemDeviceBinding>(holder.itemView)
        val device = data?.getOrNull(position)
        binding?.tvName?.text = device?.name

        // Since && binds tighter than ||, this reads as: name starts with "ix" in any case, or
        // model is "1". Such devices get the ix2 icon and a battery display. A blank power value
        // draws an empty battery.
        if (device!!.name!!.startsWith("ix", true) || !TextUtils.isEmpty(device.model) && device.model == "1") {
            binding?.tvIp?.visibility = View.INVISIBLE
            binding?.image?.setBackgroundResource(R.mipmap.ic_ix2)
            binding?.lyPower?.visibility = View.VISIBLE
            binding?.tvPower?.text = "${device.power}%"
            binding?.batteryView?.setBattery(if (TextUtils.isEmpty(device.power)) 0 else device.power.toInt())
        } else if (!TextUtils.isEmpty(device.model) && device.model == "2") {
            binding?.tvIp?.visibility = View.INVISIBLE
            binding?.image?.setBackgroundResource(R.mipmap.icon_equipment)
            binding?.lyPower?.visibility = View.VISIBLE
            binding?.tvPower?.text = "${device.power}%"
            binding?.batteryView?.setBattery(if (TextUtils.isEmpty(device.power)) 0 else device.power.toInt())

        } else {
            binding?.tvIp?.visibility = View.VISIBLE
            val ip = "${if (StrUtil.isEmpty(device.name)) "" else "-"}${device.ip}"
            binding?.tvIp?.text = ip
            binding?.image?.setBackgroundResource(R.mipmap.icon_equipment)
            binding?.lyPower?.visibility = View.INVISIBLE
        }
        binding?.tvSn?.text = device.sn
        val loading = binding?.imgLoading
        if (keyIndex == position) {
            binding?.tvLink?.visibility = View.INVISIBLE
            loading?.visibility = View.VISIBLE
        } else {
            binding?.tvLink?.visibility = View.VISIBLE
            loading?.visibility = View.INVISIBLE
        }
        // The first accepted tap stores this row's position in keyIndex and closes the gate.
        // Rebinding then shows the spinner on that row only.
        binding?.tvLink?.setOnClickListener {

            if (statusFlag) {
                if (null != mListener) {
                    statusFlag = false
                    mListener?.clickCallBack(device)
                    keyIndex = position
                    notifyItemChanged(position)
                }
            } else {
                if (null != mListener && null != mListener) {
                    mListener?.checkCallBack(null, false)
                }
            }


        }

    }

    /**
     * Clears the loading row and reopens the click gate. Every row is rebound with its link
     * visible.
     */
    fun updateItem() {

        keyIndex = -1
        statusFlag = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    fun setDataList(list: ArrayList<Device>) {
        this.data = list
        notifyDataSetChanged()
    }


}
