/*
 * Mutable record for a camera entry: identifier, display name, and IPv4 and IPv6 address strings.
 */
package com.jalsanix.ssqr.mod

data class CameraData(
        var uuid: String,
        var name: String,
        var ipv4: String,
        var ipv6: String
)
