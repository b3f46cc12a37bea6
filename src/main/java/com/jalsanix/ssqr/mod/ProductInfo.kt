/*
 * Mutable product record, with every field, including price, held as a string.
 */
package com.jalsanix.ssqr.mod

data class ProductInfo(
    var made_in: String,
    var supplier: String,
    var brand: String,
    var product_name: String,
    var price: String
)
