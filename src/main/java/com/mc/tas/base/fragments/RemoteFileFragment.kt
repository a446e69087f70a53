/*
 * Shows a remote directory listing from HTMLFileManage in a RecyclerView, lets the user move into
 * and out of folders, opens pdf, png, jpg and mp4 entries in viewer activities, and downloads
 * selected entries. Obj.address must be assigned before the view is created, because onCreateView
 * reads it to seed CURRENT_PATH and start the listing. Manager callbacks either call refresh(),
 * which reloads and filters the listing, or post a code to MyHandler. MyHandler shows toasts and,
 * after a successful download, converts downloaded .h264 files to .mp4. Select mode lives in the
 * adapter, while the tag on tvSelAll records whether the next tap selects or clears every entry.
 */
package com.mc.tas.base.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.mc.tas.base.R
import com.mc.tas.base.activity.MediaPreviewActivity
import com.mc.tas.base.activity.PdfViewerActivity
import com.mc.tas.base.adapter.RemoteFileAdapter
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.bean.SourceData
import com.mc.tas.base.databinding.FragmentRemoteFileBinding
import com.mc.tas.base.listener.HTMLCallBack
import com.mc.tas.base.listener.InfoCallBack
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.html.HTMLDirType
import com.mc.tas.base.utils.html.HTMLFileInfo
import com.mc.tas.base.utils.html.HTMLFileManage

import java.io.File
import java.io.FileOutputStream

import org.mp4parser.muxer.FileDataSourceImpl
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.tracks.h264.H264TrackImpl

class RemoteFileFragment : Fragment() {
    /**
     * Set in onCreateView; every later access goes through it, so the view must have been inflated
     * first.
     */
    private var binding: FragmentRemoteFileBinding? = null
    var fileAdapter: RemoteFileAdapter? = null
    var htmlFileManage: HTMLFileManage? = null
    /**
     * Created in onViewInit; the manager callbacks dereference it with !!, so they must not fire
     * before onViewInit has run.
     */
    var mHandler: RemoteFileFragment.MyHandler? = null
    var TAG: String = "RemoteFileFragment======>"

    /**
     * These are the what-codes MyHandler switches on, so every code in these groups must be a
     * distinct value.
     */
    val RES_ERROR = 100 //连接返回：错误
    val RES_SUC = 101   //连接返回：成功
    val RES_FAL = 102   //连接返回：失败

    val CONNECT_FAL = 301 //连接失败

    val DOWNLOAD_FAL = 201 //下载失败
    val DOWNLOAD_SUC = 202 //下载成功
    val DOWNLOAD_CAL = 203 //下载取消

    /**
     * Last unfiltered listing fetched by refresh(); listDir filters it before it reaches the
     * adapter.
     */
    private var mList: List<HTMLFileInfo> = ArrayList()

    /**
     * Holder shared across the process. address must be assigned before onCreateView, or reading
     * the lateinit property throws UninitializedPropertyAccessException; instance points at the
     * most recently created fragment.
     */
    object Obj {
        lateinit var address: String
        lateinit var instance: RemoteFileFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<FragmentRemoteFileBinding>(inflater, R.layout.fragment_remote_file, container, false)

        Obj.instance = this
        onViewInit()

        viewOnClick()

        // CURRENT_PATH is the path string this fragment keeps up to date while navigating;
        // changeWorkingDir is given each entry's own file path instead.
        htmlFileManage?.CURRENT_PATH = Obj.address
        // The !! holds only because onViewInit above has already assigned htmlFileManage, so these
        // two calls must stay in this order.
        htmlFileManage!!.startListPath(Obj.address)
        return binding?.root
    }

    private fun onViewInit() {
        mHandler = MyHandler()
        fileAdapter = RemoteFileAdapter(context)

        // clickCallBack handles folder navigation; checkCallBack updates the selection or opens a
        // file.
        fileAdapter!!.dataCallBack = object : InfoCallBack {
            override fun clickCallBack(info: Any) {
                val fileInfo = info as HTMLFileInfo

                if (fileInfo.isLastDirIdx()) {
                    // Go up one level: drop the trailing "/" and then the last path segment
                    val lastIndex = htmlFileManage?.CURRENT_PATH?.lastIndexOf("/")
                    val length = htmlFileManage?.CURRENT_PATH?.length
                    // When CURRENT_PATH contains no "/", or is null, the path is left unchanged
                    // and only the working-directory change below runs.
                    if (lastIndex != -1 && length != null) {
                        htmlFileManage?.CURRENT_PATH = htmlFileManage?.CURRENT_PATH?.substring(0, length - 1)
                        // Example: "a/b/c/" is trimmed to "a/b/c"; the last "/" is at index 3, so
                        // substring(0, 4) gives "a/b/".
                        val endWith = htmlFileManage?.CURRENT_PATH?.lastIndexOf("/")
                        val length2 = htmlFileManage?.CURRENT_PATH?.length
                        if (endWith != null && endWith != -1 && length2 != null) {
                            htmlFileManage?.CURRENT_PATH = htmlFileManage?.CURRENT_PATH?.substring(0, endWith + 1)
                        }
                    }
                    // The new listing does not come back here; it arrives through the changeDir
                    // callback, which calls refresh().
                    htmlFileManage?.changeWorkingDir(fileInfo.getFilePath())

                } else if (fileInfo.isDir(HTMLDirType.ALL)) {
                    // Appends the entry name without adding a separator.
                    htmlFileManage?.CURRENT_PATH = htmlFileManage?.CURRENT_PATH + fileInfo.getName()
                    htmlFileManage?.changeWorkingDir(fileInfo.getFilePath())
                }
            }

            override fun checkCallBack(data: Any, isChecked: Boolean) {
                try {
                    // Example: with 2 of 5 entries selected, the tag becomes select_all with the
                    // default icon; with 5 of 5, it becomes unsel_all with the selected icon; with
                    // 0, the download button is hidden.
                    if (fileAdapter!!.isSelectMode()) {
                        if (fileAdapter!!.getSelectCount() > 0) {
                            if (fileAdapter!!.getSelectCount() < fileAdapter!!.getAllCount()) {
                                binding?.tvSelAll?.setTag(getString(R.string.select_all))
                                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
                            } else {
                                binding?.tvSelAll?.setTag(getString(R.string.unsel_all))
                                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                            }

                            binding?.imageDownload!!.visibility = View.VISIBLE
                        } else {
                            binding?.imageDownload!!.visibility = View.INVISIBLE
                        }
                    } else {
                        val fileInfo = data as HTMLFileInfo
                        // The extension checks are case-sensitive, so "A.PDF" falls through to the
                        // failure toast.
                        if (fileInfo.getName().endsWith(".pdf")) {
                            val intent = Intent(context, PdfViewerActivity::class.java)
                            // Passing the entry as an extra requires HTMLFileInfo to be
                            // Serializable or Parcelable.
                            intent.putExtra("download", fileInfo)
                            intent.putExtra("type","1")
                            startActivity(intent)
                        } else if (fileInfo.getName().endsWith(".png") || fileInfo.getName().endsWith(".jpg") || fileInfo.getName().endsWith(".mp4")) {
                            val mediaItem = MediaItemData()
                            mediaItem.path=fileInfo.getFilePath()
                            mediaItem.fileName= fileInfo.getName()
                            // Images get type 0 and mp4 gets type 1.
                            if (fileInfo.getName().endsWith(".png")) {
                                mediaItem.type = 0
                            } else if (fileInfo.getName().endsWith(".jpg")) {
                                mediaItem.type = 0
                            } else {
                                mediaItem.type = 1
                            }

                            // The preview receives a one-item list, so only the tapped file is
                            // shown.
                            val mediaList: MutableList<MediaItemData> = ArrayList()
                            mediaList.add(mediaItem)
                            val intent = Intent(requireActivity(), MediaPreviewActivity::class.java)
                            intent.putExtra("from", "remote")
                            intent.putExtra(
                                "data",
                                SourceData.Build.key("media_list")
                                    .addExt("dataList", mediaList)
                                    .addParams("path", fileInfo.getFilePath())
                                    .build()
                            )
                            intent.putExtra(
                                "download",
                                fileInfo
                            )
                            startActivity(intent)
                        } else {
                            ToastUtils.showShort(getString(R.string.open_file_failed))
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed cast or a failed activity start, ends in
                    // the same failure toast.
                    ToastUtils.showShort(getString(R.string.open_file_failed))
                }
            }

            override fun longClickCallBack() {

            }
        }
        // Vertical list of entries backed by fileAdapter.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.ImageRv?.layoutManager = layoutManager
        binding?.ImageRv?.adapter = fileAdapter
        htmlFileManage = HTMLFileManage.getInstance()
        // The manager is initialised with the context before its callback is installed.
        htmlFileManage?.init(context)
        htmlFileManage!!.htmlCallBack = object : HTMLCallBack {
            override fun download(state: Any?, data: Any?) {
                // state is compared as text. "success" carries the downloaded names, "failed"
                // reports failure, and any other value, including null (which becomes "null"), is
                // treated as a cancel.
                if ("$state" == "success") {
                    val message: Message = Message()
                    message.what = DOWNLOAD_SUC
                    message.obj = data as List<String>
                    mHandler!!.sendMessage(message)
                } else if ("$state" == "failed") {
                    mHandler!!.sendEmptyMessage(DOWNLOAD_FAL)
                } else {
                    mHandler!!.sendEmptyMessage(DOWNLOAD_CAL)
                }
                // Every outcome triggers refresh(), which also resets select-all and hides the
                // download button.
                refresh()
            }

            override fun delete(data: Any) {

            }

            override fun refreshData() {
                refresh()
            }

            override fun changeDir() {
                refresh()
            }

            override fun upload() {
            }

            override fun onError(state: Any?) {
                mHandler!!.sendEmptyMessage(RES_ERROR)
            }

            override fun onConnect(data: Any?) {
                // Only text equal to "true", ignoring case, counts as connected; for example, null
                // becomes "null", which parses as false and posts CONNECT_FAL.
                val contected = "$data".toBoolean()
                if (!contected) mHandler!!.sendEmptyMessage(CONNECT_FAL)
            }
        }

    }

    private fun viewOnClick() {
        binding?.imageDownload?.setOnClickListener {
            // Nothing is passed to the manager when the selection is empty.
            if (fileAdapter!!.getSelectedMap().isEmpty()) {
                ToastUtils.showShort(getString(R.string.no_files_selected))
                return@setOnClickListener
            }
            var fileInfos = ArrayList<HTMLFileInfo>()
            var selectedMap = fileAdapter!!.getSelectedMap()
            // Only the keys of the selected map are collected; the values are ignored.
            for ((info, _) in selectedMap.entries) {
                fileInfos.add(info)
            }
            htmlFileManage!!.downLoadFile(fileInfos)
        }
        binding?.tvSelect?.setOnClickListener {
            // Entering select mode swaps the title for the selection bar and clears any earlier
            // selection, so a new session starts with none checked.
            binding?.clSelect?.visibility= View.VISIBLE
            binding?.titleLayout?.visibility= View.INVISIBLE
            fileAdapter?.setSelectMode(true)
            fileAdapter?.clearSelectedMap()
            binding?.imageDownload?.visibility= View.INVISIBLE
            binding?.tvSelAll?.tag=getString(R.string.select_all)
            binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
        }
        binding?.tvSelAll?.setOnClickListener {
            // The tag is compared against the localized string and is flipped on each tap, so it
            // always describes the action the next tap performs.
            if (binding?.tvSelAll?.tag == getString(R.string.select_all)) {
                fileAdapter?.allEdit(true)
                binding?.tvSelAll?.tag= getString(R.string.unsel_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                binding?.imageDownload?.visibility= View.VISIBLE
            } else {
                fileAdapter?.allEdit(false)
                binding?.tvSelAll?.tag= getString(R.string.select_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
                binding?.imageDownload?.visibility=View.INVISIBLE
            }
        }
        binding?.tvCancel?.setOnClickListener {
            binding?.clSelect?.visibility= View.INVISIBLE
            binding?.titleLayout?.visibility= View.VISIBLE
            // The selected map is not cleared here; tvSelect clears it the next time select mode
            // is entered.
            fileAdapter?.setSelectMode(false)
            fileAdapter?.notifyDataSetChanged()
        }
    }

    fun refresh() {
        // Returns early when the fragment is detached, because getString needs an attached
        // context.
        if (!isAdded) return
        if (binding?.tvSelAll?.tag==getString(R.string.unsel_all)){
            fileAdapter?.allEdit(false)
            binding?.tvSelAll?.tag=getString(R.string.select_all)
            binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
        }
        binding?.imageDownload!!.visibility=View.INVISIBLE
        mList = ArrayList()
        // The empty list assigned just above is replaced at once by the manager's current listing.
        mList = htmlFileManage!!.getListFilesInfo().toMutableList()
        // Clearing the selection stops entries from a previous directory from being downloaded.
        fileAdapter!!.clearSelectedMap()
        listDir(mList)
    }


    /**
     * 转mp4
     */
    fun convertH264ToMP4(fileInfos: List<String>?) {
        // success starts as true, so a null or empty list, or a list with no .h264 files, still
        // shows the success toast.
        var success = true
        if (fileInfos != null) {
            for (i in fileInfos.indices) {
                // Each name is resolved under the app's external files path plus
                // Constants.DIR_PATH.
                val fileStr = PathUtils.join(
                    PathUtils.getExternalAppFilesPath(),
                    Constants.DIR_PATH + "/" + fileInfos[i]
                )
                val file = File(fileStr)
                // getFileExtension returns the extension without its dot and the comparison is
                // case-sensitive, so "clip.H264" is not converted.
                if (FileUtils.getFileExtension(file) == "h264") {
                    val path = file.absolutePath
                    // replace changes every ".h264" in the full path; for example,
                    // "/d.h264x/a.h264" becomes "/d.mp4x/a.mp4".
                    val newPath = path.replace(".h264", ".mp4")
                    // If the .mp4 already exists, conversion is skipped and the .h264 file is
                    // kept.
                    if (!FileUtils.isFileExists(newPath)) {
                        try {
                            // use closes the data source. The raw H.264 stream becomes the only
                            // track of a Movie, and the builder's MP4 container is written through
                            // the output file's channel.
                            FileDataSourceImpl(file).use { dataSource ->
                                val h264Track = H264TrackImpl(dataSource)
                                val movie = Movie()
                                movie.addTrack(h264Track)
                                val mp4file = DefaultMp4Builder().build(movie)
                                FileOutputStream(newPath).channel.use { fc ->
                                    mp4file.writeContainer(fc)
                                }
                            }
                            // The source is deleted only after the conversion succeeded.
                            FileUtils.delete(file)
                        } catch (e: Throwable) {
                            // One failure marks the whole batch as failed, but the loop goes on
                            // with the remaining files.
                            success = false
                        }
                    }
                }
            }
        }
        // The conversion still runs when the fragment is detached; only the toast is skipped.
        if (!isAdded) return
        if (success) {
            ToastUtils.showShort(getString(R.string.download_success))
        } else {
            ToastUtils.showShort(getString(R.string.download_failed))
        }
    }


    /**
     * Hides ignored directories and any .irg, .irv and -DC.jpg entries, then shows msgLy when
     * nothing is left or the only entry left is the back entry.
     */
    private fun listDir(htmlFileInfos: List<HTMLFileInfo>) {
        val fileInfoList = ArrayList<HTMLFileInfo>()
        val length = htmlFileInfos.size
        if (0 < length) {
            for (fileInfo in htmlFileInfos) {
                if (fileInfo.isIgnoreDir()) {
                    continue
                }
                if (fileInfo.getName().endsWith("-DC.jpg")) {
                    continue
                }
                if (fileInfo.getName().endsWith(".irg")) {
                    continue
                }
                if (fileInfo.getName().endsWith(".irv")) {
                    continue
                }
                fileInfoList.add(fileInfo)
            }
        }
        fileAdapter?.setData(fileInfoList)
        if (fileInfoList.size >= 1) {
            if (fileInfoList.size == 1) {
                // A single entry whose name equals its back icon is the back entry alone, so the
                // folder is treated as empty.
                if (fileInfoList[0].getName() == fileInfoList[0].getBackIcon()) {
                    binding?.msgLy?.visibility = View.VISIBLE
                } else {
                    binding?.msgLy?.visibility = View.GONE
                }
            } else {
                binding?.msgLy?.visibility = View.GONE
            }
        } else {
            binding?.msgLy?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true for "p-DC.jpg" only when "p-IR.jpg" is also in the list.
     */
    private fun isShouldIgnoreDCFile(
        fileInfo: HTMLFileInfo,
        fileInfos: List<HTMLFileInfo>
    ): Boolean {
        val iterator: Iterator<*>
        if (fileInfo.getName().endsWith("-DC.jpg")) {
            iterator = fileInfos.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next() as HTMLFileInfo
                if (info.getName() == fileInfo.getName().replace("-DC.jpg", "-IR.jpg")) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Mirrors the DC check: returns true for "p-IR.jpg" only when "p-DC.jpg" is present.
     */
    private fun isShouldIgnoreIRFile(fileInfo: HTMLFileInfo, fileInfos: List<HTMLFileInfo>): Boolean {
        var iterator: Iterator<*>
        if (fileInfo.getName().endsWith("-IR.jpg")) {
            iterator = fileInfos.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next() as HTMLFileInfo
                if (info.getName() == fileInfo.getName().replace("-IR.jpg", "-DC.jpg")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true for "p.irg" only when "p.jpg" is also listed.
     */
    private fun isShouldIgnoreIRGFile(fileInfo: HTMLFileInfo, fileInfos: List<HTMLFileInfo>): Boolean {
        val iterator: Iterator<*>
        if (fileInfo.getName().endsWith(".irg")) {
            iterator = fileInfos.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next() as HTMLFileInfo
                if (info.getName() == fileInfo.getName().replace(".irg", ".jpg")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the one
     * running onCreateView, so posted codes are handled on that thread. Because it is an inner
     * class, it can reach isAdded and getString.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                RES_ERROR -> {
                    // Each branch that shows a toast first checks isAdded, because getString fails
                    // once the fragment is detached.
                    if (!isAdded) return
                    ToastUtils.showShort(getString(R.string.remote_files) + getString(R.string.connect_failed))
                }
                RES_SUC -> {

                }
                RES_FAL -> {

                }
                DOWNLOAD_FAL -> {
                    if (!isAdded) return
                    ToastUtils.showShort(getString(R.string.download_failed))
                }
                DOWNLOAD_SUC -> {
                    // This branch has no isAdded check; convertH264ToMP4 checks before showing its
                    // toast.
                    val data: List<String> = msg.obj as List<String>
                    convertH264ToMP4(data)
                }
                DOWNLOAD_CAL -> {
                    if (!isAdded) return
                    ToastUtils.showShort(getString(R.string.cancel))
                }
                CONNECT_FAL -> {
                    if (!isAdded) return
                    ToastUtils.showShort(getString(R.string.connect_failed))
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }


    /**
     * Only delegates to the superclass.
     */
    override fun onStop() {
        super.onStop()
    }
}
