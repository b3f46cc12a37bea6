/*
 * A read-only List view over an array of enum constants that answers lookups through each
 * constant's ordinal instead of a linear scan.
 */
package app.enums

import java.io.Serializable
import kotlin.collections.AbstractList

private class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    /**
     * For a constant with ordinal 2, this returns 2 only if entries[2] is that same constant, and
     * -1 otherwise.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun contains(element: T): Boolean = element.ordinal in entries.indices && entries[element.ordinal] == element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override val size: Int get() = entries.size
}
