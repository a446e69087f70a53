/*
 * Shows two pages in a ViewPager, media first and PDF list second, with two title tabs above them.
 * Tapping a tab moves the pager to its page. The page listener then restyles both tabs, so the
 * selected tab has white text and the highlighted background and the other tab is dimmed on black.
 * Both fragments are lateinit, so viewInit must run before viewListener uses them.
 */
package com.mc.tas.base.activity

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.mc.tas.base.R
import com.mc.tas.base.adapter.IFragmentPagerAdapter
import com.mc.tas.base.databinding.ActivityFileBinding
import com.mc.tas.base.fragments.MediaFragment
import com.mc.tas.base.fragments.PDFListFragment

class FileActivity : BaseActivity() {
    private var binding: ActivityFileBinding? = null
    lateinit var mediaFragment: MediaFragment
    lateinit var pdfListFragment: PDFListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityFileBinding>(this, R.layout.activity_file)
        viewInit()
        viewListener()
    }

    /**
     * 视图初始化
     */
    private fun viewInit() {
        // The order of this list sets the page indices, with 0 for media and 1 for PDF. The tab
        // click handlers and onPageSelected rely on these indices.
        val lists = mutableListOf<Fragment>()
        mediaFragment = MediaFragment()
        pdfListFragment = PDFListFragment()
        lists.add(mediaFragment)
        lists.add(pdfListFragment)
        val adapter = IFragmentPagerAdapter(supportFragmentManager, lists)
        binding!!.viewPager.adapter = adapter
        // The starting style is set here because onPageSelected is not called for the page that is
        // shown first.
        binding?.tvImage?.setTextColor(Color.parseColor("#ffffff"))
        binding?.tvPdf?.setTextColor(Color.parseColor("#5bffffff"))
        binding?.tvImage?.setBackgroundResource(R.mipmap.navbar_title_2words_sel)
        binding?.tvPdf?.setBackgroundResource(R.color.black)
    }

    /**
     * 视图监听
     */
    private fun viewListener() {
        binding?.btnLeft?.setOnClickListener { finish() }
        binding?.tvImage?.setOnClickListener {
            binding?.viewPager?.setCurrentItem(0)
        }
        binding?.tvPdf?.setOnClickListener {
            binding?.viewPager?.setCurrentItem(1)
            // The PDF list is loaded only when its tab is tapped, so swiping to page 1 does not
            // trigger loadData here.
            pdfListFragment.loadData()
        }

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            val navWidth = SizeUtils.dp2px(80f)
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is styled as the PDF page.
                if (position == 0) {
                    binding?.tvImage?.setTextColor(Color.parseColor("#ffffff"))
                    binding?.tvPdf?.setTextColor(Color.parseColor("#5bffffff"))
                    binding?.tvImage?.setBackgroundResource(R.mipmap.navbar_title_2words_sel)
                    binding?.tvPdf?.setBackgroundResource(R.color.black)
                } else {
                    binding?.tvImage?.setTextColor(Color.parseColor("#5fffffff"))
                    binding?.tvPdf?.setTextColor(Color.parseColor("#ffffff"))
                    binding?.tvPdf?.setBackgroundResource(R.mipmap.navbar_title_2words_sel)
                    binding?.tvImage?.setBackgroundResource(R.color.black)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }
}
