/*
 * Wraps a SequenceSource so each element is mapped by transformer lazily, once per next(), with
 * hasNext delegated unchanged.
 */
package app.sequence

class MappedSequence<T, R>(
    val sequence: SequenceSource<T>,
    val transformer: (T) -> R
) : SequenceSource<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val sourceIterator = sequence.iterator()

        override fun hasNext(): Boolean = sourceIterator.hasNext()

        override fun next(): R = transformer(sourceIterator.next())
    }
}
