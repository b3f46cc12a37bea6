/*
 * Single callback signalling that an ad flow has finished.
 */
package app.ad

interface AdCallback {
    fun onFinish()
}
