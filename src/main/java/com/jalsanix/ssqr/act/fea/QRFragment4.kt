/*
 * Builds a WIFI network string for tab 4 from an SSID field, a password field and a security
 * spinner. The spinner listener keeps securityType up to date, and getWifiText reads it when the
 * activity asks for the text.
 */
package com.jalsanix.ssqr.act.fea

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.jalsanix.ssqr.databinding.FragmentQr4Binding

/**
 * WIFI
 */
class QRFragment4 : Fragment() {
    private lateinit var binding: FragmentQr4Binding
    /**
     * Starts as WPA, which matches position 0, the item the spinner shows first, so the value is
     * right even before any selection is made.
     */
    private var securityType = "WPA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQr4Binding.inflate(layoutInflater)
        val securityTypes =
            listOf("WPA/WPA2/WPA3", "WEP", "NONE")
        // The order of this list must match the positions in the when below: 0 is WPA, 1 is WEP,
        // and anything else, here NONE, gives an empty type.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, securityTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.qr4Spinner.adapter = adapter
        binding.qr4Spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // For NONE with SSID Cafe and no password, getWifiText returns
                // "WIFI:S:Cafe;T:;P:".
                securityType = when (position) {
                    0 -> "WPA"
                    1 -> "WEP"
                    else -> ""
                }
            }

            // Leaves the last chosen type in place.
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

        }
        return binding.root
    }


    /**
     * qr4SecondInput's window token is used, and it covers the whole fragment window.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.qr4SecondInput.windowToken,
            0
        )
        binding.qr4SecondInput.clearFocus()
    }
    /**
     * qr4FirstInput holds the SSID and qr4SecondInput the password. With SSID "Home", WPA and
     * password "pw" the result is "WIFI:S:Home;T:WPA;P:pw".
     */
    fun getWifiText(): String {
        val ssid = binding.qr4FirstInput.text.toString()
        val password = binding.qr4SecondInput.text.toString()
        val wifiConfigText = "WIFI:S:$ssid;T:$securityType;P:$password"
        hideKeyboard()
        return wifiConfigText
    }
}
