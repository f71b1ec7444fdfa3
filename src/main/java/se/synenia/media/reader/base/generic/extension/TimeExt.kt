package se.synenia.media.reader.base.generic.extension

/**
 * The milliseconds since the given System.nanoTime() value.
 */
fun nanoDurationMillis(startNanos: Long): Long = (System.nanoTime() - startNanos) / 1_000_000
