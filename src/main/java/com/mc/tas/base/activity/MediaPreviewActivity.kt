/*
 * Shows a swipeable pager of images and videos passed in the intent, with actions to inspect,
 * edit, delete, share and save the item on screen, or, when opened with a "from" extra, to
 * download a remote file instead. dataInit loads the "data" extra into dataList and picks the
 * starting page by path, and onPageChanged sets currentData, which the click handlers in
 * ClickProxy then act on. Removals, whether made here or reported through an RxBus
 * "media_list_delete" event, drop currentData from the list and reselect a page, closing the
 * screen once the list is empty. Download results arrive through a callback installed on a shared
 * manager and reach the user as toasts via MyHandler, and the callback it replaced is restored in
 * onDestroy.
 */
package com.mc.tas.base.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.hutool.core.util.StrUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.dialog.LoadingDialog
import com.ir.inf.util.InfUtil
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.adapter.MediaPreviewAdapter
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.bean.MediaItemData
import com.mc.tas.base.bean.SourceData
import com.mc.tas.base.databinding.ActivityMediaPreviewBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.dialog.MediaInfoDialog
import com.mc.tas.base.dialog.ShareAlertMenuPop
import com.mc.tas.base.fragments.RemoteFileFragment
import com.mc.tas.base.listener.HTMLCallBack
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.INFFileUtils
import com.mc.tas.base.utils.MediaStoreUtil
import com.mc.tas.base.utils.ShareUtil
import com.mc.tas.base.utils.html.HTMLFileInfo
import com.permissionx.guolindev.PermissionX
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat

class MediaPreviewActivity : BaseActivity() {

    private var binding: ActivityMediaPreviewBinding? = null
    /**
     * The same list instance is handed to the adapter in viewInit, so every change here must be
     * followed by notifyDataSetChanged to keep the pager in step.
     */
    private val dataList: MutableList<MediaItemData> = mutableListOf()
    private var adapter: MediaPreviewAdapter? = null
    /**
     * Item on the selected page; it stays null until onPageSelected runs, and several handlers
     * dereference it with !!.
     */
    private var currentData: MediaItemData? = null

    private var permissionSub: Disposable? = null
    private var event: Disposable? = null
    /**
     * The callback this screen installed on the shared manager, kept so onDestroy knows whether
     * there is anything to restore.
     */
    private var downloadCallBack: HTMLCallBack? = null
    /**
     * The manager's callback before this screen replaced it; it is recorded only on the first
     * replacement.
     */
    private var previousCallBack: HTMLCallBack? = null

    /**
     * Non-null switches the screen into remote mode: the bottom bar is hidden and the right button
     * downloads instead of showing info.
     */
    var fromActivity: String? = null
    val TAG = "MediaPreviewActivity======>"

    /**
     * Holds at most the single HTMLFileInfo from the "download" extra; it is what downLoadFile is
     * asked to fetch.
     */
    val listChecked = mutableListOf<HTMLFileInfo>()
    var mHandler: MyHandler? = null
    /**
     * Message codes sent to MyHandler; only RES_ERROR, DOWNLOAD_FAL, DOWNLOAD_CAL and CONNECT_FAL
     * produce a toast there.
     */
    val RES_ERROR = 100
    val RES_SUC = 101
    val RES_FAL = 102
    val CONNECT_FAL = 301
    val DOWNLOAD_FAL = 201
    val DOWNLOAD_SUC = 202
    val DOWNLOAD_CAL = 203
    /**
     * The order matters: viewInit needs the binding, and dataInit needs the adapter already
     * attached so that notifyDataSetChanged and setCurrentItem act on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_preview)
        binding?.click = ClickProxy()
        mHandler = MyHandler()
        viewInit()
        dataInit()
        onInitEvent()
    }

    private fun viewInit() {
        adapter = MediaPreviewAdapter(this)
        adapter?.setDataList(dataList)
        // The listener is attached before the adapter, so the selection made in dataInit goes
        // through onPageChanged and sets currentData.
        binding?.viewPager?.addOnPageChangeListener(onPageChanged)
        binding?.viewPager?.adapter = adapter
    }

    private fun dataInit() {
        fromActivity = intent.getStringExtra("from")
        if (fromActivity == null) {
            binding?.llBottom?.visibility = View.VISIBLE
            binding?.imgRight?.setImageResource(R.mipmap.ic_details_def)
        } else {
            binding?.llBottom?.visibility = View.GONE
            binding?.imgRight?.setImageResource(R.mipmap.ic_download)
        }
        // A missing "data" extra makes this non-null cast throw, so callers must always supply it.
        val data = intent.getSerializableExtra("data") as SourceData
        if (data.key == "media_list") {
            dataList.clear()
            // Entries that are not MediaItemData are skipped without any error.
            val datas = data.ext["dataList"] as MutableList<*>
            for (itemData in datas) {
                if (itemData is MediaItemData) {
                    dataList.add(itemData)
                }
            }
            adapter?.notifyDataSetChanged()
            val path = data.params["path"] as String?
            var currentData: MediaItemData? = null
            // This local currentData shadows the field; the field is set only when onPageSelected
            // runs.
            for (itemData in dataList) {
                if (itemData.path == path) {
                    currentData = itemData
                    break
                }
            }
            // With no match, currentData is null and indexOf returns -1, so no page is selected.
            // If the match is the third item, indexOf is 2 and setCurrentItem(2) fires the
            // listener.
            val indexOf = dataList.indexOf(currentData)
            if (indexOf > 0 && indexOf < dataList.size) {

                binding?.viewPager?.setCurrentItem(indexOf, true)
            }
            // The pager already shows page 0, so selecting it again would report no change; the
            // listener is called directly so the title and the edit button get set.
            if (indexOf == 0) {
                onPageChanged.onPageSelected(0)
            }
        } else {
            // finish() only schedules the close; the "download" extra below is still read.
            finish()
        }

        var downloadInfo: HTMLFileInfo? = null
        val downloadExtra = intent.getSerializableExtra("download")
        if (downloadExtra != null) {
            listChecked.clear()
            downloadInfo = downloadExtra as HTMLFileInfo
            listChecked.add(downloadInfo!!)
        }
    }



    private fun onInitEvent() {
        // Listens for deletions reported elsewhere in the app. The work is subscribed on a new
        // thread but observed on the main thread, because it changes the adapter and the views.
        event = RxBus.getDefault().toObservable(EventEntity::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.key == "media_list_delete") {
                    //刷新
                    val indexOf = dataList.indexOf(currentData)
                    dataList.remove(currentData)
                    adapter?.notifyDataSetChanged()
                    if (dataList.size == 0) {
                        finish()
                    } else {
                        if (indexOf >= 0 && indexOf < dataList.size) {
                            onPageChanged.onPageSelected(indexOf)
                        }
                    }
                }
            }
    }

    private val onPageChanged = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // The position must lie inside dataList; callers check this range before calling directly.
        override fun onPageSelected(position: Int) {
            currentData = dataList[position]
            onPageSelectedInit()
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Videos never show the edit button. In remote mode an image returns early and leaves the
     * button's visibility as it was. Otherwise the button shows only for GUOWANG-format paths or
     * paths whose IRG files pass checkInfFileSimple.
     */
    private fun onPageSelectedInit() {
        binding?.tvTitle?.text = currentData?.fileName
        if (currentData?.type == 1) {
            //视频
            binding?.ivEdit?.visibility = View.GONE
        } else {
            //图片
            if (fromActivity != null) {
                return
            }
            binding?.ivEdit?.visibility = View.VISIBLE
            if (INFFileUtils.isGUOWANGFormat(currentData?.path) || InfUtil.checkInfFileSimple(
                    InfUtil.getIRGFiles(
                        File(currentData?.path!!)
                    )
                )
            ) {
                binding?.ivEdit?.visibility = View.VISIBLE
            } else {
                binding?.ivEdit?.visibility = View.GONE
            }
        }
    }

    /**
     * Drops both subscriptions and, if info() installed a download callback, hands the previous
     * one back to the shared manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (permissionSub?.isDisposed == false) {
            permissionSub?.dispose()
        }
        if (event?.isDisposed == false) {
            event?.dispose()
        }
        if (downloadCallBack != null) {
            RemoteFileFragment.Obj.instance.htmlFileManage?.restoreCallBack(downloadCallBack, previousCallBack)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds pages on return, for example after editing in AnalysisActivity.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Handed to the layout binding in onCreate.
     */
    inner class ClickProxy {
        fun back() {
            onBackPressed()
        }

        /**
         * In local mode this shows a details dialog. In remote mode it starts a download of
         * listChecked.
         */
        fun info() {
            if(fromActivity==null){
                // The source time is the default. It is replaced when the file's own metadata can
                // be read.
                val format  = Constants.STD_DATE_FORMAT.format(currentData!!.sourceTime)
                var dateSrc = "$format"
                //获取照片的信息
                val gWorIrgFileData = INFFileUtils.getGWorIrgFileData(currentData?.path)
                if (gWorIrgFileData != null) {
                    currentData!!.width = gWorIrgFileData.width
                    currentData!!.height = gWorIrgFileData.height
                    // A non-empty metadata time is parsed as fourteen digits, yyyyMMddHHmmss, and
                    // reformatted; an empty one shows "----". A time in any other form makes parse
                    // throw ParseException.
                    dateSrc = if (TextUtils.isEmpty(gWorIrgFileData.time)) {
                        "----"
                    } else {
                        //格式化
                        val dateSrc = SimpleDateFormat("yyyyMMddHHmmss").parse(gWorIrgFileData.time)
                        val format = Constants.STD_DATE_FORMAT.format(dateSrc)
                        format
                    }
                }
                // The width, height and time are written into currentData before the dialog reads
                // it.
                currentData!!.time = dateSrc
               val dialog = MediaInfoDialog(this@MediaPreviewActivity)
                dialog.initData(currentData!!)
                dialog.show()
            }else{
                //调用下载功能，下载成功后转码
                val dialog = LoadingDialog(this@MediaPreviewActivity,false)
                 dialog.show(getString(R.string.downloading))
                val htmlFileManage = RemoteFileFragment.Obj.instance.htmlFileManage
                htmlFileManage?.downLoadFile(listChecked)
                // This replaces the callback on the shared manager instance until this screen is
                // destroyed, when the callback it replaced is put back.
                if (downloadCallBack == null) {
                    // The null check keeps a second tap from recording this screen's own callback
                    // as the one to restore.
                    previousCallBack = htmlFileManage?.htmlCallBack
                }
                RemoteFileFragment.Obj.instance.htmlFileManage?.htmlCallBack = object : HTMLCallBack {
                    override fun delete(result: Any) {
                    }

                    // "success" sends DOWNLOAD_SUC and converts the downloaded list from H264 to
                    // MP4, and "failed" sends DOWNLOAD_FAL. Any other result, including null
                    // (which prints as "null"), counts as a cancel.
                    override fun download(result: Any?, list: Any?) {
                        dialog.disMiss()
                        if ("$result" == "success") {
                            // Going through mHandler moves the toast onto the main thread,
                            // whatever thread the manager calls back on.
                            mHandler!!.sendEmptyMessage(DOWNLOAD_SUC)

                            RemoteFileFragment.Obj.instance.convertH264ToMP4(list as List<String>)
                        } else if ("$result" == "failed") {
                            mHandler!!.sendEmptyMessage(DOWNLOAD_FAL)
                        } else {
                            mHandler!!.sendEmptyMessage(DOWNLOAD_CAL)
                        }
                    }

                    override fun upload() {
                    }

                    override fun onError(type: Any?) {
                        dialog.disMiss()
                        mHandler!!.sendEmptyMessage(RES_ERROR)
                    }

                    override fun onConnect(type: Any?) {
                        // toBoolean is true only for the text "true", ignoring case, so null or
                        // any other value reports a failed connection.
                        if ("$type".toBoolean() == false) {
                            mHandler!!.sendEmptyMessage(CONNECT_FAL)
                        }
                    }

                    override fun refreshData() {

                    }

                    override fun changeDir() {
                    }


                }
                // Read back from the manager so that onDestroy restores exactly what was installed
                // here.
                downloadCallBack = RemoteFileFragment.Obj.instance.htmlFileManage?.htmlCallBack
            }


        }

        /**
         * Opens analysis only when the file's metadata can be read; otherwise it shows a toast and
         * stops.
         */
        fun edit() {
            //获取照片的信息
            val gWorIrgFileData = INFFileUtils.getGWorIrgFileData(currentData?.path)
            if (gWorIrgFileData == null) {
                ToastUtils.showShort(getString(R.string.failed_to_start_analysis))
                return
            }
            val intent = Intent(this@MediaPreviewActivity, AnalysisActivity::class.java)
            intent.putExtra("imgPath", currentData?.path)
            startActivity(intent)
        }

        fun delete() {
            val dialog = ConfirmDialog(this@MediaPreviewActivity)
            val format = "${getString(R.string.confirm_to_del)}?"
            dialog.show(format) {
                // The paired file is deleted first, whether or not deleting the main file then
                // succeeds.
                val anotherMatchFile = INFFileUtils.getAnotherMatchFile(currentData?.path)
                if (!TextUtils.isEmpty(anotherMatchFile)) {
                    FileUtils.delete(anotherMatchFile)
                }
                val delete = FileUtils.delete(currentData?.path)
                if (delete) {
                    //刷新
                    val indexOf = dataList.indexOf(currentData)
                    dataList.remove(currentData)
                    adapter?.notifyDataSetChanged()
                    // Tells other screens the media list changed; the second argument is 2.
                    RxBus.getDefault().post(EventEntity("media_list_update", 2))
                    if (dataList.size == 0) {
                        finish()
                    } else {
                        if (indexOf >= 0 && indexOf < dataList.size) {
                            onPageChanged.onPageSelected(indexOf)
                        }
                    }
                    ToastUtils.showShort(getString(R.string.del_success))
                } else {
                    ToastUtils.showShort(getString(R.string.del_failed))
                }
            }
        }

        /**
         * Below API 33 (TIRAMISU) it asks for storage read and write, and from 33 on for the
         * image, audio and video media read permissions. Saving runs only if every one is granted.
         */
        fun download() {
            val permissionList = ArrayList<String>()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
                permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            PermissionX.init(this@MediaPreviewActivity)
                .permissions(permissionList)
                .request() { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        saveToDCIM()
                    } else {
                        ToastUtils.showShort(getString(R.string.no_permission))
                    }
                }
        }


        fun share() {
            val checkNetworkIsConnected = NetworkUtils.isConnected()
            // Constants.allowShareWithoutInternet lets sharing go ahead even when there is no
            // network.
            if (!checkNetworkIsConnected && !Constants.allowShareWithoutInternet) {
                ToastUtils.showShort(getString(R.string.pls_check_the_network_connection))
            } else {

                if (currentData?.type == 1) {
                    ShareUtil.shareSingleVideOrImageToTimeLine(
                        this@MediaPreviewActivity,
                        currentData?.path
                    )
                } else {
                    //图片，判断是否带温度数据
                    if (!INFFileUtils.isGUOWANGFormat(currentData?.path) && !InfUtil.checkInfFileSimple(
                            InfUtil.getIRGFiles(
                                File(currentData?.path!!)
                            )
                        )
                    ) {
                        ShareUtil.shareSingleVideOrImageToTimeLine(
                            this@MediaPreviewActivity,
                            currentData?.path
                        )
                        return
                    }
                    showShareTypeSel()
                }
            }

        }

        private fun showShareTypeSel() {
            val pop = ShareAlertMenuPop(this@MediaPreviewActivity,
                getString(R.string.only_picture), {
                    ShareUtil.shareSingleVideOrImageToTimeLine(
                        this@MediaPreviewActivity,
                        currentData?.path
                    )
                },
                getString(R.string.thermal_image_with_temperature_data), {
                    // The paired file is added only when it exists, so the list holds one or two
                    // paths.
                    val files = mutableListOf<String>()
                    files.add(currentData?.path!!)
                    val anotherMatchFile = INFFileUtils.getAnotherMatchFile(currentData?.path)
                    if (StrUtil.isNotEmpty(anotherMatchFile)){
                        files.add(anotherMatchFile!!)
                    }
                    ShareUtil.shareMultipleFileToTimeLine(this@MediaPreviewActivity,files,true)
                }
                , {
                })

            pop.showAtLocation(binding?.ivShare?.rootView)
        }

        /**
         * Videos report success as a boolean and images as a non-null Uri. A null fileName is
         * passed as the text "null".
         */
        private fun saveToDCIM() {
            if (currentData?.type == 1) {
                //视频保存
                var srcStr = "${currentData?.path}"
                val saveVideoUri = MediaStoreUtil.saveVideoToSystemAlbum(
                    srcStr,
                    this@MediaPreviewActivity,
                    "${currentData?.fileName}"
                )
                if (saveVideoUri) {
                    ToastUtils.showShort(getString(R.string.save_success))
                } else {
                    ToastUtils.showShort(getString(R.string.save_failed))
                }
            } else {
                //保存图片
                val file = currentData?.path?.let { File(it) }
                val saveImageUri = MediaStoreUtil.saveImageToSystemAlbum(
                    this@MediaPreviewActivity,
                    file!!,
                    "${currentData?.fileName}"
                )
                if (saveImageUri != null) {
                    ToastUtils.showShort(getString(R.string.save_success))
                } else {


                    ToastUtils.showShort(getString(R.string.save_failed))
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, which is the main
     * thread in onCreate.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            // Each message code maps to at most one toast; RES_SUC, RES_FAL and DOWNLOAD_SUC show
            // nothing.
            if (what == RES_ERROR) {
                ToastUtils.showShort(getString(R.string.remote_files) + getString(R.string.connect_failed))
            } else if (what == RES_SUC) {

            } else if (what == RES_FAL) {

            } else if (what == DOWNLOAD_FAL) {
                ToastUtils.showShort(getString(R.string.download_failed))

            } else if (what == DOWNLOAD_SUC) {

            } else if (what == DOWNLOAD_CAL) {
                ToastUtils.showShort(getString(R.string.cancel))

            } else if (what == CONNECT_FAL) {
                ToastUtils.showShort(getString(R.string.connect_failed))
            }
        }
    }

}
