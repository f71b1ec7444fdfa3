package se.synenia.prenly.domain.model

/**
 * How an issue and the issues inserted in it are read: one after another in the same reader, or
 * the inserts apart.
 */
enum class CollectiveWorkMode { Continuous, Separate }
