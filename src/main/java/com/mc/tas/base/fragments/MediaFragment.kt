/*
 * Shows the media files found under the app's external files directory in a four-column grid. It
 * has All, Photo and Video tabs, a selection mode for deleting or sharing files, and opens a
 * preview when an item is tapped outside selection mode. onCreateView wires the grid and the click
 * handlers, starts a background file scan and subscribes to RxBus update events. Two pieces of
 * view state are read back as shared state: which tab indicator is visible, which decides the
 * filter reapplied after every load, and tvSelAll's tag, which decides whether the next tap
 * selects or clears all.
 */
package com.mc.tas.base.fragments

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.hutool.core.util.StrUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.dialog.LoadingDialog
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.activity.MediaPreviewActivity
import com.mc.tas.base.adapter.MediaListAdapter
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.bean.SourceData
import com.mc.tas.base.databinding.FragmentMediaBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.ShareAlertMenuPop
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.INFFileUtils
import com.mc.tas.base.utils.MediaStoreUtil
import com.mc.tas.base.utils.ShareUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MediaFragment : Fragment() {

    /**
     * Bound into the layout as its data variable; emptyData is recomputed from adapter.isEmpty()
     * after every load, delete and tab switch.
     */
    private val uiEvent = UIEvent()
    /**
     * Null until onCreateView runs, so every view access goes through a safe call.
     */
    private var binding: FragmentMediaBinding? = null
    private val adapter = MediaListAdapter()
    /**
     * The RxBus subscription; it is disposed before resubscribing in onInitEvent and again in
     * onDestroy.
     */
    private var event: Disposable? = null

    inner class UIEvent {
        val emptyData: ObservableField<Boolean> = ObservableField(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media, container, false)
        binding?.data = uiEvent
        // The grid and adapter are set up before loadData, because the load result is handed to
        // this adapter and its filter is chosen from the tab indicators' visibility.
        onViewInit()
        viewOnClick()
        loadData()
        onInitEvent()
        return binding?.root
    }

    private fun onInitEvent() {
        // Disposing any earlier subscription leaves at most one listener if the view is created
        // again.
        event?.dispose()
        event = RxBus.getDefault()
                .toObservable(EventEntity::class.java)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.key == "media_list_update") {
                        // Only values above 1 trigger a rescan. The delete handler below posts 1,
                        // so this fragment does not reload after its own delete, since the adapter
                        // has already removed those items.
                        if (it.value as Int > 1) {
                            loadData()
                        }
                    }
                }
    }

    private fun onViewInit() {
        // The grid has 4 spans. Items of view type 1 take all 4 and the rest take 1, so a header
        // followed by 6 items lays out as one header row, then a row of 4 and a row of 2.
        val layoutManager = GridLayoutManager(activity, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Date header rows span the full width
                return if (adapter.getItemViewType(position) == 1) 4 else 1
            }
        }
        binding?.recycleView?.layoutManager = layoutManager
        binding?.recycleView?.adapter = adapter

        // Observed with the view's lifecycle. In edit mode a click only refreshes the delete,
        // share and select-all controls from the adapter's selection. Otherwise the emitted value
        // is passed as the path to preview.
        adapter.onItemClickListener.observe(viewLifecycleOwner, {
            if (adapter.editModel) {
                if (adapter.selDataList?.size!! > 0) {
                    binding?.ivDel?.visibility = View.VISIBLE
                    binding?.ivShare?.visibility = View.VISIBLE
                    // With fewer selected than adapter.count the button offers select-all, so 3 of
                    // 5 selected shows select-all and 5 of 5 shows unselect-all.
                    if (adapter.selDataList?.size!! < adapter.count) {
                        // The tag records what the next tap on tvSelAll will do; its click handler
                        // compares the tag with these strings.
                        binding?.tvSelAll?.tag = getString(R.string.select_all)
                        binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
                    } else {
                        binding?.tvSelAll?.tag = getString(R.string.unsel_all)
                        binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                    }
                } else {
                    binding?.ivDel?.visibility = View.INVISIBLE
                    binding?.ivShare?.visibility = View.INVISIBLE
                }
            } else {
                val i = Intent(requireActivity(), MediaPreviewActivity::class.java)
                // The preview receives the list as currently filtered by the active tab, together
                // with the clicked path.
                i.putExtra("data", SourceData.Build
                        .key("media_list")
                        .addExt("dataList",adapter.getShowDataList())
                        .addParams("path", it).build()
                )
                startActivity(i)
            }
        })
    }

    private fun viewOnClick() {
        binding?.tvSelect?.setOnClickListener {
            // Entering selection mode swaps the bars, turns on editModel and redraws every item.
            // Delete and share stay hidden until something is selected.
            binding?.clSelect?.visibility = View.VISIBLE
            binding?.clNormal?.visibility = View.GONE
            adapter.editModel = true
            adapter.notifyDataSetChanged()
            binding?.ivDel?.visibility = View.INVISIBLE
            binding?.ivShare?.visibility = View.INVISIBLE
            binding?.tvSelAll?.tag = getString(R.string.select_all)
            binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
        }

        binding?.tvCancel?.setOnClickListener {
            binding?.clSelect?.visibility = View.GONE
            binding?.clNormal?.visibility = View.VISIBLE
            adapter.cancelEdit()
        }

        binding?.tvSelAll?.setOnClickListener {
            if (binding?.tvSelAll?.tag == getString(R.string.select_all)) {                        // 全选
                adapter.allEdit(true)
                binding?.tvSelAll?.tag = getString(R.string.unsel_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                binding?.ivDel?.visibility = View.VISIBLE
                binding?.ivShare?.visibility = View.VISIBLE
            } else {
                adapter.allEdit(false)                     // 取消全选
                binding?.tvSelAll?.tag = getString(R.string.select_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
                binding?.ivDel?.visibility = View.INVISIBLE
                binding?.ivShare?.visibility = View.INVISIBLE
            }
        }

        binding?.ivDel?.setOnClickListener { v: View? ->
            if (adapter.editModel && (adapter.selDataList?.size ?: 0) == 0) return@setOnClickListener
            ConfirmDialog(activity).show(getString(R.string.confirm_to_del) + "?"
                ) {
                    // After confirmation the adapter removes the selection, the empty state is
                    // recomputed, the normal bar returns and an update with value 1 is posted for
                    // other listeners.
                    adapter.delData()
                    uiEvent.emptyData.set(adapter.isEmpty())
                    binding?.clSelect?.visibility = View.GONE
                    binding?.clNormal?.visibility = View.VISIBLE
                    adapter.cancelEdit()
                    RxBus.getDefault().post(EventEntity("media_list_update", 1))
            }
        }

        binding?.ivShare?.setOnClickListener {
            if (adapter.editModel && (adapter.selDataList?.size ?: 0) == 0) return@setOnClickListener
            // Sharing offline is blocked unless Constants.allowShareWithoutInternet is set.
            if (!NetworkUtils.isConnected() && !Constants.allowShareWithoutInternet) {             // 没有网络，提示
                ToastUtils.showShort(getString(R.string.pls_check_the_network_connection))
            } else {
                val selDataPaths: List<String> = adapter.selDataPaths()
                // The limit counts only selected paths. The zip option can add companion files, so
                // 20 selected files that each have a companion become 40 zipped files.
                if (selDataPaths.size > 20) {                                        // 大于20个拦截，弹出提示
                    ToastUtils.showShort(getString(R.string.max_sel_quantity) + ":20")
                } else {
                    val shareAlertMenuPop = ShareAlertMenuPop(
                        requireActivity(),
                        getString(R.string.picture_or_video),
                        {
                            // The first menu choice shares the selected files as they are (false);
                            // the second collects the files plus their companions and shares them
                            // with true, the zip option.
                            ShareUtil.shareMultipleFileToTimeLine(
                                context,
                                selDataPaths,
                                false
                            )
                        },
                        ".zip",
                        {
                            val arrZip: MutableList<String> = ArrayList()
                            for (it in selDataPaths) {
                                arrZip.add(it)                                 // 压缩选中的文件
                                // A companion path is added only when it is non-empty and the file
                                // exists on disk.
                                val fileDesc = INFFileUtils.getAnotherMatchFile(it)
                                if (StrUtil.isNotEmpty(fileDesc) && FileUtils.isFileExists(
                                        fileDesc
                                    )
                                ) {
                                    arrZip.add(fileDesc!!)
                                }
                            }
                            ShareUtil.shareMultipleFileToTimeLine(context, arrZip, true)
                        }) {

                    }
                    // The popup is anchored to the root view of the share button.
                    shareAlertMenuPop.showAtLocation(binding?.ivShare?.rootView)
                }
            }
        }

        binding?.tvAll?.setOnClickListener {
            // Each tab filters the adapter, highlights itself, swaps the empty-state image and
            // text, and recomputes emptyData, because filtering alone can leave the grid empty.
            adapter.showAll()
            refreshTabUI(0)
            binding?.ivEmpty?.setImageResource(R.mipmap.empty_media)
            binding?.tvEmpty?.text = getString(R.string.no_content)
            uiEvent.emptyData.set(adapter.isEmpty())
        }
        binding?.tvImage?.setOnClickListener {
            adapter.showPic()
            refreshTabUI(1)
            binding?.ivEmpty?.setImageResource(R.mipmap.empty_pic)
            binding?.tvEmpty?.text = getString(R.string.no_photo)
            uiEvent.emptyData.set(adapter.isEmpty())
        }
        binding?.tvVideo?.setOnClickListener {
            adapter.showVideo()
            refreshTabUI(2)
            binding?.ivEmpty?.setImageResource(R.mipmap.empty_video)
            binding?.tvEmpty?.text = getString(R.string.no_video)
            uiEvent.emptyData.set(adapter.isEmpty())
        }
    }

    /**
     * n selects 0 for All, 1 for Photo and 2 for Video; any other value changes nothing. The
     * chosen tab gets opaque white and the others get white with alpha 0x4d. The index views set
     * here are what loadData reads to restore the filter.
     */
    private fun refreshTabUI(n: Int) {
        when (n) {
            0 -> {
                binding?.tvAll?.setTextColor(Color.parseColor("#ffffff"))
                binding?.tvImage?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.tvVideo?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.indexAll?.visibility = View.VISIBLE
                binding?.indexPic?.visibility = View.GONE
                binding?.indexVideo?.visibility = View.GONE
            }
            1 -> {
                binding?.tvAll?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.tvImage?.setTextColor(Color.parseColor("#ffffff"))
                binding?.tvVideo?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.indexAll?.visibility = View.GONE
                binding?.indexPic?.visibility = View.VISIBLE
                binding?.indexVideo?.visibility = View.GONE
            }
            2 -> {
                binding?.tvAll?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.tvImage?.setTextColor(Color.parseColor("#4dffffff"))
                binding?.tvVideo?.setTextColor(Color.parseColor("#ffffff"))
                binding?.indexAll?.visibility = View.GONE
                binding?.indexPic?.visibility = View.GONE
                binding?.indexVideo?.visibility = View.VISIBLE
            }
        }
    }

    private fun loadData() {
        // Skips the load when the fragment is not attached, since requireActivity would throw.
        if (!isAdded) {
            return
        }
        val it = requireActivity()
        // The dialog is dismissed in the error or the completion callback, whichever ends the
        // stream.
        val ld = LoadingDialog(it)
        ld.show()
        Observable.create<List<MediaItemData>> { emitter ->
            val list: MutableList<MediaItemData> = ArrayList()
            // Scans with the app's own FileUtils, not the blankj one, in the directory
            // Constants.DIR_PATH inside the external app files path.
            val resFiles = com.mc.tas.base.utils.FileUtils.getLegalFiles(
                PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.DIR_PATH)
            )
            for (file in resFiles) {
                val data = MediaItemData()
                data.sourceTime = file.lastModified()
                data.path = file.absolutePath
                data.fileName = file.name

                val extension = FileUtils.getFileExtension(data.path)

                // Only the exact lowercase extensions "h264" and "mp4" count as video (type 1);
                // every other file is treated as an image (type 0).
                val isVideo = extension == "h264" || extension == "mp4"
                if (isVideo) {
                    data.type = 1
                    // If no video info is returned, duration, width, height and dt all fall back
                    // to 0.
                    val vInfo = MediaStoreUtil.getVideoInoPlayTimeHeightWidth(data.path);
                    data.duration = vInfo?.duration?.toLong()?:0L
                    data.width = vInfo?.width?.toInt()?:0
                    data.height = vInfo?.height?.toInt()?:0
                    data.dt = vInfo?.dt?:0L
                } else {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // without allocating pixels; an undecodable file leaves them at -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(data.path, options)
                    data.width = options.outWidth
                    data.height = options.outHeight
                    data.type = 0
                }
                data.time = data.formatTime()
                list.add(data)
            }
            // Ordering comes from MediaItemData's own compareTo.
            list.sort()
            emitter.onNext(list)
            emitter.onComplete()
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is MutableList<MediaItemData>) {
                        adapter.sourceData = result// 数据填充
                        // The filter is picked from the visible tab indicator, so a reload keeps
                        // the tab the user is on.
                        when {
                            binding?.indexPic?.visibility == View.VISIBLE -> adapter.showPic()
                            binding?.indexVideo?.visibility == View.VISIBLE -> adapter.showVideo()
                            else -> adapter.showAll()// 显示所有数据
                        }
                    }
                    uiEvent.emptyData.set(adapter.isEmpty())
                }, { e ->
                    e.printStackTrace()
                    // On failure the grid shows the empty state and the loading dialog closes.
                    uiEvent.emptyData.set(true)
                    ld.disMiss()
                }, {
                    ld.disMiss()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy rather than onDestroyView, so the subscription lasts as long as
        // the fragment instance.
        if (event != null && !(event as Disposable).isDisposed) event?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the visible items to the adapter's current data on return to the screen; this
        // does not rescan the files.
        adapter.notifyDataSetChanged()
    }
}
