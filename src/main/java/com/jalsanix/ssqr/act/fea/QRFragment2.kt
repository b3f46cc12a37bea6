/*
 * Shows a single text field for tab 2 and hands its contents to the activity as the text to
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
import com.jalsanix.ssqr.databinding.FragmentQr2Binding

class QRFragment2 : Fragment() {
    lateinit var binding: FragmentQr2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQr2Binding.inflate(layoutInflater)

        return binding.root
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.qr2Input.windowToken, 0)
        binding.qr2Input.clearFocus()
    }

    /**
     * Closes the keyboard, then returns the field text as typed, or an empty string for an empty
     * field; it needs the view created in onCreateView to exist.
     */
    fun getInputText(): String {
        hideKeyboard()
        return binding.qr2Input.text.toString()
    }
}
