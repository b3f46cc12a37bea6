/*
 * Anything that can hand out an iterator, which lets it be used directly in a for loop.
 */
package app.sequence

interface SequenceSource<T> {
    operator fun iterator(): Iterator<T>
}
