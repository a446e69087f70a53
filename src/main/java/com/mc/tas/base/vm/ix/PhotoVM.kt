/*
 * Captures a snapshot from the device API, saves the returned Base64 images to local files and
 * shows the result in the preview, while keeping the newest saved image on display at other times.
 * takePhoto hides most controls through uiChange and spins the shutter through loadingAnim, then
 * undoes both on either outcome before calling the callback. loadLastFile runs at creation and
 * again whenever the bus reports a positive media_list_update, so the preview tracks the newest
 * file in the Constants.DIR_PATH folder under the external app files path. isPhotoing is true only
 * while a capture request is in flight.
 */
package com.mc.tas.base.vm.ix

import android.animation.ObjectAnimator
import android.util.Base64
import android.view.View

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.view.anim.IAnim
import com.ir.sdk.util.bus.RxBus
import com.mc.tas.base.R
import com.mc.tas.base.bean.EventEntity
import com.mc.tas.base.listener.ICallListener
import com.mc.tas.base.net.api.Api
import com.mc.tas.base.net.bean.PhotoNet
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class PhotoVM : IXBaseVM() {
    /**
     * Set from the response inside map on the IO thread, before any image file is written; null
     * until the first capture returns, and replaced by each later response even when Code is not
     * 200.
     */
    var data: PhotoNet? = null
    /**
     * Set before the request and cleared in both the success and error handlers, so it marks
     * exactly the span of one capture.
     */
    var isPhotoing = false

    /**
     * Kept so the stop branch of loadingAnim can cancel the same animator that the start branch
     * created.
     */
    private var shutterAnim: ObjectAnimator? = null

    override fun onCreate() {
        loadLastFile()
        listenChange()
    }

    /**
     * The callback receives true whenever the request completes, even if no file was saved and the
     * failure toast was shown; it receives false only when the stream errors.
     */
    fun takePhoto(callback: ICallListener?) {
        isPhotoing = true
        uiChange(true)
        loadingAnim(true)
        api(Api.takePhoto()
            .map {
                data = it.Data
                // Stays null when Code is not 200, when neither Base64 field is present, or when
                // decoding or writing throws.
                var file: File? = null
                try {
                    if (it.Code == 200) {
                        val dcFileBase64 = data?.DCFile
                        val irFileBase64 = data?.IRFile
                        // With both images present, both are saved and the IR file is shown
                        if (null != dcFileBase64 && null != irFileBase64) {
                            file = FileUtils.createImgDCFile()
                            FileIOUtils.writeFileFromBytesByChannel(
                                file,
                                Base64.decode(dcFileBase64, Base64.DEFAULT),
                                false
                            )
                            file = FileUtils.createImgIRFile()
                            FileIOUtils.writeFileFromBytesByChannel(
                                file,
                                Base64.decode(irFileBase64, Base64.DEFAULT),
                                false
                            )
                        } else if (null == dcFileBase64 && null != irFileBase64) {
                            file = FileUtils.createImgFile()
                            FileIOUtils.writeFileFromBytesByChannel(
                                file,
                                Base64.decode(irFileBase64, Base64.DEFAULT),
                                false
                            )
                        } else if (null == dcFileBase64) {
                            file = null
                        } else {
                            file = FileUtils.createImgFile()
                            FileIOUtils.writeFileFromBytesByChannel(
                                file,
                                Base64.decode(dcFileBase64, Base64.DEFAULT),
                                false
                            )
                        }
                    }
                } catch (e: Exception) {
                    file = null
                }
                file
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Shows the saved file only if it is on disk; in the two-image case this is the IR
                // file, because file was last assigned the IR path.
                if (null != it && it.exists()) {
                    binding?.ivPicture?.setImageURL(it.absolutePath)
                    ToastUtils.showShort(getString(R.string.snapshot_success))
                } else {
                    ToastUtils.showShort(getString(R.string.snapshot_failed))
                }
                // Both the success and error paths undo uiChange and loadingAnim, so the shutter
                // button is enabled again whatever the outcome.
                uiChange(false)
                loadingAnim(false)
                isPhotoing = false
                callback?.call(true)
            }, {
                uiChange(false)
                loadingAnim(false)
                ToastUtils.showShort(getString(R.string.snapshot_failed))
                isPhotoing = false
                callback?.call(false)
            }))
    }

    /**
     * start=true disables the shutter button and spins it; start=false cancels the spin,
     * re-enables the button and sets rotation back to 0 so the icon is not left at the angle where
     * the animation stopped.
     */
    private fun loadingAnim(start: Boolean) {
        if (start) {
            binding?.ivAction?.isEnabled = false
            shutterAnim = IAnim.rotation(
                binding!!.ivAction,
                3000,
                0,
                0f,
                1200f
            )
            shutterAnim?.start()
        } else {
            shutterAnim?.cancel()
            binding?.ivAction?.isEnabled = true
            binding?.ivAction?.rotation = 0f
        }
    }

    private fun loadLastFile() {
        // Searches the media folder on the IO thread; a missing file is signalled as an error so
        // the error branch can show the empty-album placeholder.
        api(Observable.create<File?> {
            val lastFile = FileUtils.getLastFile(
                PathUtils.join(
                    PathUtils.getExternalAppFilesPath(),
                    Constants.DIR_PATH
                )
            )
            if (lastFile != null && lastFile.exists()) {
                it.onNext(lastFile)
            } else {
                it.onError(Exception("file is null"))
            }
            // After onError this call has no effect, since an Observable stream ends at its first
            // terminal event.
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding?.ivPicture?.setSkipCache(true)
                binding?.ivPicture?.setImageURL(it?.absolutePath)
            }, {
                binding?.ivPicture?.setImageResource(R.mipmap.ic_album_empty)
            }))
    }

    /**
     * Reloads the preview when another part of the app reports a change to the media list; the
     * event value is cast to Int, and only a positive value triggers the reload.
     */
    private fun listenChange() {
        api(RxBus.getDefault().toObservable(EventEntity::class.java).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.key == "media_list_update" && (it.value as Int) > 0) loadLastFile()
            })
    }

    /**
     * record=true hides the menu, title, fuse controls, preview and ROI row for the capture; false
     * shows the menu, title and preview again and asks ImageModeVM to refresh its mode UI. Nothing
     * changes while AlarmVM status is 1.
     */
    private fun uiChange(record: Boolean) {
        val alarmVM = getVM(AlarmVM::class.java)
        if (alarmVM?.status == 1) return
        if (record) {
            binding?.clMenu?.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the title's space in the layout while it is hidden.
            binding?.clTitle?.visibility = View.INVISIBLE
            binding?.layoutIvFuseCtrl?.visibility = View.GONE
            binding?.llFuseCtrl?.visibility = View.GONE
            binding?.clFuseCtrl?.visibility = View.GONE
            binding?.ivPicture?.visibility = View.GONE
            binding?.vPictureBg?.visibility = View.GONE
            binding?.ivActionPic?.visibility = View.GONE
            binding?.llRoi?.visibility = View.GONE
        } else {
            binding?.clMenu?.visibility = View.VISIBLE
            binding?.clTitle?.visibility = View.VISIBLE
            binding?.ivPicture?.visibility = View.VISIBLE
            binding?.vPictureBg?.visibility = View.VISIBLE
            binding?.ivActionPic?.visibility = View.VISIBLE
            val modeVM = getVM(ImageModeVM::class.java)
            modeVM?.refreshModeUI()
        }
    }
}
