/*
 * Shows Bluetooth devices in a RecyclerView list. Each row shows the device's type, serial and
 * battery level, plus a link button. Rows are added with addDevice, which skips a repeated MAC
 * address, or replaced wholesale with setData. Tapping a link passes the device to the
 * InfoCallBack and puts that row in a loading state. Further taps are refused until updateItem
 * clears every connecting flag.
 */
package com.mc.tas.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.mc.tas.base.R
import com.mc.tas.base.bean.BleDevice
import com.mc.tas.base.listener.InfoCallBack
import com.mc.tas.base.view.BatteryView

class BleAdapter(context: Context) : RecyclerView.Adapter<BleAdapter.BleViewHolder>() {
    var mListener: InfoCallBack? = null
    var list: ArrayList<BleDevice>? = null
    var mContext: Context? = null
    /**
     * Gate for link clicks. It is true while no connection attempt is pending, set false by the
     * first accepted click and set true again only by updateItem.
     */
    var statusFlag = true

    init {
        mContext = context
    }

    inner class BleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout
        var name: TextView
        var mac: TextView
        var link: TextView
        var loading: ProgressBar
        var type: ImageView
        var powerValue: TextView
        var ly_power: ConstraintLayout
        var power_progress: BatteryView

        init {
            layout = itemView.findViewById<ConstraintLayout>(R.id.ly_adapter_ble)!!
            name = itemView.findViewById<TextView>(R.id.tv_name)!!
            mac = itemView.findViewById<TextView>(R.id.tv_mac)!!
            link = itemView.findViewById<TextView>(R.id.tv_link)!!
            loading = itemView.findViewById<ProgressBar>(R.id.img_loading)!!
            type = itemView.findViewById<ImageView>(R.id.img_ble_type)!!
            powerValue = itemView.findViewById<TextView>(R.id.tv_power)!!
            ly_power = itemView.findViewById<ConstraintLayout>(R.id.ly_power)!!
            power_progress = itemView.findViewById<BatteryView>(R.id.batteryView)!!
        }
    }

    /**
     * Row text comes from the device's cmdData, so cmdData must be set for every listed device.
     * The power text gets a "%" suffix, for example "80" shows as "80%" and fills the battery view
     * to 80.
     */
    override fun onBindViewHolder(holder: BleViewHolder, position: Int) {
        val item = list!![position]
        holder.name.text = item.cmdData!!.content_Type
        holder.mac.text = item.cmdData!!.content_SN
        holder.powerValue.text = item.cmdData!!.content_Power + "%"
        holder.power_progress.setBattery(item.cmdData!!.content_Power.toInt())

        holder.loading.visibility = View.INVISIBLE
        holder.link.visibility = View.VISIBLE
        // A device marked isConnect shows the spinner in place of the link. This is how a clicked
        // row stays in its loading state after it is rebound.
        if (item.isConnect) {
            holder.link.visibility = View.INVISIBLE
            holder.loading.visibility = View.VISIBLE
        } else {
            holder.link.visibility = View.VISIBLE
            holder.loading.visibility = View.INVISIBLE
        }
        // The listener captures the position from this bind. Setting isConnect and calling
        // notifyItemChanged rebinds the row so its spinner appears.
        holder.link.setOnClickListener {
            if (statusFlag) {
                if (null != mListener) {
                    statusFlag = false
                    mListener?.clickCallBack(item)
                    item.isConnect = true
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
     * Resets isConnect to false on every device and reopens the click gate, so all rows show their
     * link again. The list must be set before this is called.
     */
    fun updateItem() {
        list!!.map {
            it.isConnect = false
        }.forEach {
            println(it)
        }
        statusFlag = true
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_ble, parent, false)
        return BleViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Both a null list and an empty list give zero rows.
        return if (CollectionUtils.isEmpty(list)) 0 else list!!.size
    }

    fun setData(mList: ArrayList<BleDevice>) {
        list = mList
        notifyDataSetChanged()
    }

    /**
     * Creates the list on first use and appends the device only if no listed device has the same
     * MAC. The list is refreshed even when the device was a duplicate.
     */
    fun addDevice(bluetoothBean: BleDevice) {
        if (list == null) {
            list = ArrayList()
        }
        val noneMatch = list!!.stream()
            .anyMatch { device1: BleDevice -> device1.mac == bluetoothBean.mac }
        if (!noneMatch) {
            list!!.add(bluetoothBean)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        list?.clear()
        notifyDataSetChanged()
    }

    fun setOnClickCallback(onClickCallback: InfoCallBack) {
        mListener = onClickCallback
    }
}
