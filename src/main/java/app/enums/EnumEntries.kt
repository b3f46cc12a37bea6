package app.enums

/**
 * Stands in for kotlin.enums.EnumEntries, which is sealed and cannot be implemented here.
 */
interface EnumEntries<E : Enum<E>> : List<E>
