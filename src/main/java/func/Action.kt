/*
 * Callback with no arguments and no result; a Kotlin lambda can stand in for it.
 */
package func

fun interface Action {
    fun invoke()
}
