/*
 * Shows a guide screen whose back and OK buttons both leave it by running the host activity's back
 * handling.
 */
package com.mc.tas.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mc.tas.base.R

class GuideFragment : Fragment() {
    var btnBack: ImageView? = null
    var btnOK: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_guide, container, false)

        btnBack = view.findViewById(R.id.btn_left)
        btnOK = view.findViewById(R.id.btn_OK)
        onViewInit()
        return view
    }

    private fun onViewInit() {
        // Both ids must exist in fragment_guide, or the !! throws during onCreateView.
        btnBack!!.setOnClickListener { back() }
        btnOK!!.setOnClickListener { back() }
    }

    private fun back() {
        // requireActivity throws if the fragment is no longer attached to an activity.
        requireActivity().onBackPressed()
    }
}
