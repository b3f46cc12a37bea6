/*
 * Builds a MECARD contact string from three fields for tab 3, holding name, phone and email, and
 * returns it to the activity for encoding.
 */
package com.jalsanix.ssqr.act.fea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.databinding.FragmentQr3Binding

/**
 * 电子名片
 */
class QRFragment3 : Fragment() {
    private lateinit var binding: FragmentQr3Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQr3Binding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Uses qr3SecondInput's window token to hide the keyboard. All fields in the fragment share
     * the same window.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.qr3SecondInput.windowToken,
            0
        )
        binding.qr3SecondInput.clearFocus()
    }

    fun getMeCardText(): String {
        val name = binding.qr3FirstInput.text.toString()
        val phone = binding.qr3SecondInput.text.toString()
        val email = binding.qr3ThirdInput.text.toString()
        val mecardText = "MECARD:N:$name;TEL:$phone;EMAIL:$email"
        hideKeyboard()
        return mecardText
    }
}
