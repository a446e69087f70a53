/*
 * Shows a list of PDF entries by file name and supports a multi-select edit mode whose selection
 * can be deleted from disk. data is the only source of rows and may be null, in which case the
 * list is empty. selDataList holds the chosen entries; clicks and allEdit fill it, and delData
 * consumes it. There is no filtering or grouping, so each position maps straight to an entry in
 * data.
 */
package com.mc.tas.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.bean.PDFItemData
import com.mc.tas.base.databinding.ItemPdfListBinding
import com.mc.tas.base.utils.SingleLiveEvent
import com.mc.tas.base.view.BaseViewHolder

class PDFListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var data: MutableList<PDFItemData>? = null
    var onItemClickListener = SingleLiveEvent<PDFItemData>()

    var editModel = false
    var selDataList: MutableList<PDFItemData>? = arrayListOf()


    /**
     * Selecting all copies every entry of data into the selection; with null data the selection
     * just ends up empty.
     */
    fun allEdit(select: Boolean) {
        if (select) {
            selDataList?.clear()
            if (data != null) {
                data?.let { selDataList?.addAll(it) }
            }
        } else {
            selDataList?.clear()
        }
        notifyDataSetChanged()
    }

    fun cancelEdit() {
        editModel = false
        selDataList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Entries whose file was deleted are removed from data before the refresh; entries whose
     * delete failed stay listed, but the selection is cleared either way.
     */
    fun delData() {
        realDelFile()
        selDataList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Throws if any selected entry has a null path.
     */
    fun selDataPaths(): List<String> {
        val result = arrayListOf<String>()
        selDataList?.forEach {
            result.add(it.path!!)
        }
        return result
    }

    private fun realDelFile() {
        selDataList?.forEach {
            // data shrinks only on a successful delete.
            if (FileUtils.delete(it.path)) {
                data?.remove(it)
            }
        }

    }

    override fun getItemCount(): Int {
        // Null data counts as zero rows.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ItemPdfListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_pdf_list,
            parent,
            false
        )
        return BaseViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ItemPdfListBinding>(holder.itemView)
        //此处获取对象用 getOrNull 而不用get(), 数据错误时不会直接崩溃
        val pdfObj = data?.getOrNull(position)
        binding?.tvName?.text = pdfObj?.fileName

        // The checkbox shows the selDataList state at bind time and is hidden but keeps its space
        // outside edit mode.
        if (editModel) {
            val box = binding?.cbSel
            box?.visibility = View.VISIBLE
            box?.isChecked = selDataList?.contains(pdfObj) == true
        } else {
            val box = binding?.cbSel
            box?.visibility = View.INVISIBLE
        }

        // In edit mode a click toggles selection and updates the checkbox without a notify, then
        // posts the entry in every case; a missing entry only shows a toast.
        binding?.root?.setOnClickListener {
            if (pdfObj == null) {
                ToastUtils.showShort(holder.context.getString(R.string.data_error))
            } else {
                if (editModel) {
                    if (selDataList?.contains(pdfObj) == true) {
                        selDataList?.remove(pdfObj)
                        binding.cbSel.isChecked = false
                    } else {
                        selDataList?.add(pdfObj)
                        binding.cbSel.isChecked = true
                    }
                }
                onItemClickListener.postValue(pdfObj)
            }
        }
    }
}
