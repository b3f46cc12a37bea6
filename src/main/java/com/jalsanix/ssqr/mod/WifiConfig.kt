/*
 * Immutable Wi-Fi settings record; password and encryption may be null, but the SSID may not.
 */
package com.jalsanix.ssqr.mod

data class WifiConfig(
        val ssid: String,
        val password: String?,
        val encryption: String?
)
