/*
 * Turns a flat list of media items into a grid of cells separated by date headers, and runs a
 * multi-select edit mode used to delete files. Each of showAll, showPic and showVideo rebuilds
 * data from sourceData and records its choice in showModel. count and delData read showModel so
 * they stay in the same filter. Header rows and media rows share data, so getItemViewType tells
 * them apart, and lookups by position must skip or cast headers. Selection lives in selDataList,
 * which clicks, allEdit and cancelEdit change and realDelFile consumes; sourceData must be set
 * before a show method produces any rows.
 */
package com.mc.tas.base.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mc.tas.base.R
import com.mc.tas.base.bean.IMediaItem
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.bean.MediaTimeItemData
import com.mc.tas.base.databinding.ItemMediaBinding
import com.mc.tas.base.databinding.ItemMediaHeaderBinding
import com.mc.tas.base.utils.INFFileUtils
import com.mc.tas.base.utils.MediaStoreUtil
import com.mc.tas.base.utils.SingleLiveEvent
import com.mc.tas.base.view.BaseViewHolder

class MediaListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * 0 means all items, 1 means only type 0 items and 2 means only type 1 items; the three show
     * methods set it, and count and delData read it.
     */
    var showModel = 0
    /**
     * Full unfiltered list; items with the same time should be adjacent, because a header is added
     * only when time changes between neighbouring items, so a split group gets a second header.
     */
    var sourceData: MutableList<MediaItemData>? = null
    /**
     * The rows actually displayed: MediaTimeItemData headers interleaved with MediaItemData
     * entries.
     */
    var data: MutableList<IMediaItem> = arrayListOf()
    var onItemClickListener = SingleLiveEvent<String>()
    /**
     * Selected entries; membership is tested with contains and remove, so it relies on how
     * MediaItemData compares for equality.
     */
    var selDataList: MutableList<MediaItemData>? = arrayListOf()

    var editModel = false
    fun showAll() {
        showModel = 0
        data.clear()
        // For sourceData times A, A, B the rows become header A, item, item, header B, item; the
        // header's label comes from formatTime on the item's sourceTime, not from the item's time.
        var tempTime: String? = ""
        sourceData?.forEach {
            if (it.time != tempTime) {
                tempTime = it.time
                val headerObj = MediaTimeItemData()
                headerObj.sourceTime = it.sourceTime
                headerObj.time = headerObj.formatTime()
                data.add(headerObj)
            }
            data.add(it)
        }
        notifyDataSetChanged()
    }

    fun showPic() {
        showModel = 1
        data.clear()
        // Same grouping as showAll, but tempTime only advances over kept items, so headers follow
        // the filtered sequence.
        var tempTime: String? = ""
        sourceData?.forEach {
            if (it.type == 0) {
                if (it.time != tempTime) {
                    tempTime = it.time
                    val headerObj = MediaTimeItemData()
                    headerObj.sourceTime = it.sourceTime
                    headerObj.time = headerObj.formatTime()
                    data.add(headerObj)
                }
                data.add(it)
            }

        }
        notifyDataSetChanged()
    }

    fun showVideo() {
        showModel = 2
        data.clear()
        // Same as showPic with the opposite type test.
        var tempTime: String? = ""
        sourceData?.forEach {
            if (it.type == 1) {
                if (it.time != tempTime) {
                    tempTime = it.time
                    val headerObj = MediaTimeItemData()
                    headerObj.sourceTime = it.sourceTime
                    headerObj.time = headerObj.formatTime()
                    data.add(headerObj)
                }
                data.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Counts media items, never headers, for the current filter straight from sourceData; in mode
     * 0 sourceData must be non-null or the !! throws.
     */
    val count: Int
        get() {
            return when (showModel) {
                1 -> {
                    var count = 0
                    sourceData?.forEach {
                        if (it.type == 0) {
                            count++
                        }
                    }
                    count
                }

                2 -> {
                    var count = 0
                    sourceData?.forEach {
                        if (it.type == 1) {
                            count++
                        }
                    }
                    count
                }

                0 -> {
                    sourceData!!.size
                }

                else -> 0
            }
        }

    /**
     * Selecting all takes only the MediaItemData rows currently in data, so under a filter the
     * hidden type is not selected.
     */
    fun allEdit(select: Boolean) {
        if (select) {
            selDataList?.clear()
            data.forEach {
                if (it is MediaItemData) {
                    selDataList?.add(it)
                }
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
     * Deletes the selected files, drops the selection, then rebuilds data with the same filter, so
     * removed items and any date headers left with no items disappear.
     */
    fun delData() {
        realDelFile()
        selDataList?.clear()
        when (showModel) {
            0 -> {
                showAll()
            }

            1 -> {
                showPic()
            }

            2 -> {
                showVideo()
            }
        }
    }

    /**
     * Throws if any selected item has a null path, because of the !!.
     */
    fun selDataPaths(): List<String> {
        val result = arrayListOf<String>()
        selDataList?.forEach {
            result.add(it.path!!)
        }
        return result
    }

    /**
     * For each selected item, a companion file reported by INFFileUtils is deleted first when one
     * exists; the item leaves sourceData only if its own file was deleted, so failed items stay
     * listed even though delData still clears the selection.
     */
    private fun realDelFile() {
        selDataList?.forEach {
            val anotherFile = INFFileUtils.getAnotherMatchFile(it.path)
            if (!TextUtils.isEmpty(anotherFile)) {
                FileUtils.delete(anotherFile)
            }

            if (FileUtils.delete(it.path)) {
                sourceData?.remove(it)
            }
        }

    }

    /**
     * Both strip headers, so isEmpty is true when data is empty or holds only headers.
     */
    fun getShowDataList(): MutableList<MediaItemData> {
        return data.filterIsInstance<MediaItemData>().toMutableList()
    }

    fun isEmpty(): Boolean {
        return data.filterIsInstance<MediaItemData>().isEmpty()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView = when (viewType) {
            0 -> {
                DataBindingUtil.inflate<ItemMediaBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_media,
                    parent,
                    false
                ).run {
                    // Media cells take a quarter of the screen width, for example 270 px on a 1080
                    // px wide screen.
                    root.layoutParams.width = ScreenUtils.getScreenWidth() / 4
                    root
                }
            }

            1 -> {
                DataBindingUtil.inflate<ItemMediaHeaderBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_media_header,
                    parent,
                    false
                ).root
            }

            else -> {
                // Fallback for view type -1 from getItemViewType; onBindViewHolder binds nothing
                // for it.
                TextView(parent.context)
            }
        }
        return BaseViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                // The binding can be fetched because onCreateViewHolder inflated this view through
                // DataBindingUtil.
                val binding = DataBindingUtil.getBinding<ItemMediaBinding>(holder.itemView)
                val dataItem = data.getOrNull(position)
                val mediaItemData = dataItem as? MediaItemData
                // Only type 1 items show a duration label.
                if (mediaItemData != null && mediaItemData?.type == 1) {
                    binding?.videoLen?.visibility = View.VISIBLE
                    binding?.videoLen?.text =
                        MediaStoreUtil.changeDurationToHHmmss(mediaItemData.duration)
                } else {
                    binding?.videoLen?.visibility = View.GONE
                }
                binding?.image?.let {
                    // Memory and disk caching are both turned off, so the image is loaded from the
                    // path again on every bind.
                    Glide.with(holder.context)
                        .load(mediaItemData?.path)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(it)
                }

                val box = binding?.cbSel
                if (editModel) {
                    box?.visibility = View.VISIBLE
                    // In edit mode the checkbox shows the selDataList state at bind time.
                    box?.isChecked = selDataList?.contains(mediaItemData) == true
                } else {
                    box?.visibility = View.INVISIBLE
                }


                // The listener captures this position's item; it toggles selection and the
                // checkbox directly without notifying the adapter, and posts the path whether or
                // not edit mode is on.
                binding?.root?.setOnClickListener {
                    if (mediaItemData == null) {
                        ToastUtils.showShort(holder.context.getString(R.string.data_error))
                    } else {
                        if (editModel) {
                            if (selDataList?.contains(mediaItemData) == true) {
                                selDataList?.remove(mediaItemData)
                                box?.isChecked = false
                            } else {
                                selDataList?.add(mediaItemData)
                                box?.isChecked = true
                            }
                        }
                        onItemClickListener.postValue(mediaItemData.path)
                    }
                }
            }

            1 -> {
                val binding =
                    DataBindingUtil.getBinding<ItemMediaHeaderBinding>(holder.itemView)
                // The cast holds because view type 1 is returned only for MediaTimeItemData.
                binding?.time?.text = (data[position] as MediaTimeItemData).time
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if position is outside data, unlike the getOrNull lookup in onBindViewHolder.
        val item = data[position]
        if (item is MediaItemData) {
            return 0
        } else if (item is MediaTimeItemData) {
            return 1
        }
        return -1
    }
}
