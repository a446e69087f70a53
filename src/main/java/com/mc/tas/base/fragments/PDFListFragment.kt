/*
 * Lists the PDF files found in a folder under the app's external files directory and lets the user
 * open, multi-select, delete or share them. onCreateView binds the layout, attaches one
 * PDFListAdapter to the RecyclerView, installs the click handlers and then starts loadData.
 * loadData scans the folder on a new thread and hands the sorted list to the adapter on the main
 * thread. A select mode swaps the clNormal toolbar for clSelect, and the delete, share and
 * select-all controls are kept in step with the adapter's selected list. UIEvent.emptyData tells
 * the bound layout whether the list is empty.
 */
package com.mc.tas.base.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.ir.component.ui.dialog.LoadingDialog
import com.mc.tas.base.R
import com.mc.tas.base.activity.PdfViewerActivity
import com.mc.tas.base.adapter.PDFListAdapter
import com.mc.tas.base.bean.PDFItemData
import com.mc.tas.base.databinding.FragmentPdfBinding
import com.mc.tas.base.dialog.ConfirmDialog
import com.mc.tas.base.utils.Constants
import com.mc.tas.base.utils.FileUtils
import com.mc.tas.base.utils.ShareUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PDFListFragment : Fragment() {

    /**
     * Set in onCreateView; every later access goes through safe calls.
     */
    private var binding: FragmentPdfBinding? = null
    private val uiEvent = UIEvent()
    private val adapter = PDFListAdapter()
    /**
     * Holds the loadData subscription so that onDestroyView can dispose it, which also dismisses
     * the loading dialog through doOnDispose.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf, container, false)
        // UIEvent is bound before loadData runs, so emptyData updates reach the layout.
        binding?.data = uiEvent
        onViewInit()
        viewOnClick()
        loadData()
        return binding?.root
    }

    private fun onViewInit() {
        binding?.recycleView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recycleView?.adapter = adapter
    }

    private fun viewOnClick() {
        binding?.tvSelect?.setOnClickListener {
            binding?.clSelect?.visibility = View.VISIBLE
            binding?.clNormal?.visibility = View.GONE
            adapter.editModel = true
            adapter.notifyDataSetChanged()
            binding?.ivDel?.visibility = View.INVISIBLE
            binding?.ivShare?.visibility = View.INVISIBLE
            // The tvSelAll tag stores the string for the action its next tap performs. Entering
            // select mode resets it to select-all with nothing chosen, so delete and share start
            // hidden.
            binding?.tvSelAll?.tag = getString(R.string.select_all)
            binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
        }
        binding?.tvCancel?.setOnClickListener {
            binding?.clSelect?.visibility = View.GONE
            binding?.clNormal?.visibility = View.VISIBLE
            adapter.cancelEdit()
        }

        binding?.tvSelAll?.setOnClickListener {
            binding?.ivShare?.visibility=View.INVISIBLE
            // A tag equal to the select_all string means this tap selects every item; any other
            // tag clears the selection.
            if (binding?.tvSelAll?.tag != null && binding?.tvSelAll?.tag == getString(R.string.select_all)) {
                adapter.allEdit(true)
                binding?.tvSelAll?.tag = getString(R.string.unsel_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                binding?.ivDel?.visibility = View.VISIBLE
            } else {
                adapter.allEdit(false)
                binding?.tvSelAll?.tag = getString(R.string.select_all)
                binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)
                binding?.ivDel?.visibility = View.INVISIBLE
            }
            // Share is hidden above and shown again only when exactly one item is selected, for
            // example when select-all is tapped on a list holding a single file.
            val selDatas = adapter.selDataList
            when (selDatas!!.size) {
                1 -> {
                    binding?.ivShare?.visibility=View.VISIBLE
                }

            }
        }

        binding?.ivDel?.setOnClickListener {

            // In select mode a tap with nothing selected is ignored; outside select mode this
            // check is skipped.
            if (adapter.editModel) {
                if ((adapter.selDataList?.size ?: 0) == 0) {
                    return@setOnClickListener
                }
            }

            ConfirmDialog(activity as Activity).show(getString(R.string.confirm_to_del) + "?",
                {
                    // After confirmation the adapter deletes the items, emptyData is refreshed
                    // from the remaining data, and the normal toolbar returns.
                    adapter.delData()
                    uiEvent.emptyData.set(adapter.data?.isEmpty())
                    binding?.clSelect?.visibility = View.GONE
                    binding?.clNormal?.visibility = View.VISIBLE
                    adapter.cancelEdit()
                }

            )
        }

        binding?.ivShare?.setOnClickListener {
            if (adapter.editModel) {
                if ((adapter.selDataList?.size ?: 0) == 0) {
                    return@setOnClickListener
                }
            }
            // Sharing needs a network connection. Only the first selected path is passed, which
            // matches share being shown only for a single selection.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(getString(R.string.pls_check_the_network_connection))
                return@setOnClickListener
            }
            val selPaths = adapter.selDataPaths()
            ShareUtil.shareSinglePDFToTimeLine(context, selPaths[0])

        }

        // Item taps arrive through LiveData scoped to the view lifecycle. In select mode they
        // refresh the toolbar: delete shows for one or more selected items, share only for exactly
        // one, and select-all flips to unselect-all once every item is selected (3 of 3 selected
        // sets unsel_all).
        adapter.onItemClickListener.observe(viewLifecycleOwner, Observer { data ->
            if (adapter.editModel) {
                binding?.ivShare?.visibility = View.INVISIBLE
                val selDatas = adapter.selDataList
                if (selDatas!!.size > 0) {
                    binding?.ivDel?.visibility = View.VISIBLE
                    if (adapter.selDataList!!.size == 1) {
                        binding?.ivShare?.visibility = View.VISIBLE
                    }

                    if (adapter.selDataList!!.size < adapter.data!!.size) {

                        binding?.tvSelAll?.tag = getString(R.string.select_all)
                        binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_def)

                    } else {
                        binding?.tvSelAll?.tag = getString(R.string.unsel_all)
                        binding?.tvSelAll?.setImageResource(R.mipmap.ic_select_all_sel)
                    }

                } else {
                    binding?.ivDel?.visibility = View.INVISIBLE

                }

            } else {
                // Outside select mode a tap opens the viewer, passing the file path under "URL"
                // and type "0", with request code 1.
                val intent = Intent(context, PdfViewerActivity::class.java).also {
                    it.putExtra("URL", data.path)
                    it.putExtra("type", "0")

                }
                startActivityForResult(intent, 1)
            }
        })


    }


    fun loadData() {
        // requireActivity below would throw if the fragment were not attached, so the method
        // returns early in that case.
        if (!isAdded) return

        val tipsDialog = LoadingDialog(requireActivity())
        tipsDialog.show()

        disposables.add(Observable.create<List<PDFItemData>> {
            val dataList = ArrayList<PDFItemData>()
            // Each PDF in this folder becomes a PDFItemData holding its modified time, absolute
            // path, name and formatted time.
            val path = PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.PDF_PATH)
            val dirs = FileUtils.getPdfFiles(path)
            for (f in dirs) {
                val itemData = PDFItemData()
                itemData.sourceTime = f.lastModified()
                itemData.path = f.absolutePath
                itemData.fileName = f.name
                itemData.time = itemData.formatTime()
                dataList.add(itemData)
            }

            // sort() uses PDFItemData's natural ordering as a Comparable.
            dataList.sort()
            it.onNext(dataList)
            it.onComplete()
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { tipsDialog.disMiss() }
            .subscribe({ data ->
                if (data is MutableList<*>) {
                    // The list is adopted only if it is a MutableList, which the ArrayList built
                    // above is.
                    adapter.data = data as MutableList<PDFItemData>
                    adapter.notifyDataSetChanged()
                }
                // emptyData is set from the adapter's current data even when no new list was
                // adopted.
                uiEvent.emptyData.set(adapter.data?.isEmpty())
            }, {
                // On error the list is flagged empty and the dialog is closed; normal completion
                // closes it in the last handler.
                it.printStackTrace()
                uiEvent.emptyData.set(true)
                tipsDialog.disMiss()
            }, {
                tipsDialog.disMiss()
            }))


    }

    override fun onDestroyView() {
        // Disposing the pending scan also triggers doOnDispose, so the loading dialog does not
        // outlive the view.
        disposables.clear()
        super.onDestroyView()
    }

    inner class UIEvent {
        /**
         * Starts false, so the empty state is not shown before the first load finishes.
         */
        val emptyData = ObservableField<Boolean>(false)
    }
}
