/*
 * Shows a list of RoiTemplate items in a RecyclerView, with each row built through data binding.
 * Tapping a row's snapshot, delete or rename view posts that row's template to one of three
 * SingleLiveEvent fields, which callers observe. Rows are read from the nullable data list by
 * position.
 */
package com.mc.tas.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mc.tas.base.R
import com.mc.tas.base.databinding.ItemRoiTemplateListBinding
import com.mc.tas.base.net.bean.RoiTemplate
import com.mc.tas.base.utils.SingleLiveEvent
import com.mc.tas.base.view.BaseViewHolder

class RoiTemplateListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var data: List<RoiTemplate>? = null
    var onItemClickListener: SingleLiveEvent<RoiTemplate> = SingleLiveEvent()
    var onDelClickListener: SingleLiveEvent<RoiTemplate> = SingleLiveEvent()
    var onRenameClickListener: SingleLiveEvent<RoiTemplate> = SingleLiveEvent()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ItemRoiTemplateListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_roi_template_list, parent, false
        )
        return BaseViewHolder(binding.root)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Returns the binding attached by inflate in onCreateViewHolder; it is nullable, hence the
        // safe calls on every view.
        val binding = DataBindingUtil.getBinding<ItemRoiTemplateListBinding>(holder.itemView)
        // getOrNull turns an out-of-range position into null, so the row shows no name or image
        // and its clicks post null.
        val file = data?.getOrNull(position)

        binding?.tvName?.text = file?.fileName
        binding?.ivSnapshot?.setImageURL(file?.path)
        binding?.ivSnapshot?.setOnClickListener {
            onItemClickListener.postValue(file)
        }

        binding?.ivDel?.stateNormal()
        binding?.ivDel?.setOnClickListener {
            onDelClickListener.postValue(file)
        }

        binding?.ivRename?.stateNormal()
        binding?.ivRename?.setOnClickListener {
            onRenameClickListener.postValue(file)
        }
    }


    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return data?.size ?: 0
    }
}
