/*
 * Marker interface with no members.
 */
package app.ad

interface AdListener
