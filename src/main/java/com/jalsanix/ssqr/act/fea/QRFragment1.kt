/*
 * Shows a single text field for tab 1 and hands its contents to the activity as the text to
 * encode.
 */
package com.jalsanix.ssqr.act.fea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.databinding.FragmentQr1Binding

class QRFragment1 : Fragment() {
    lateinit var binding: FragmentQr1Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQr1Binding.inflate(layoutInflater)
        return binding.root
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.qr1Input.windowToken, 0)
        binding.qr1Input.clearFocus()
    }

    /**
     * Hides the keyboard and clears focus before reading, so the keyboard closes when Generate is
     * pressed; an empty field gives an empty string. The binding is set in onCreateView, so this
     * must run only after the view exists.
     */
    fun getInputText(): String {
        hideKeyboard()
        return binding.qr1Input.text.toString()
    }

}
