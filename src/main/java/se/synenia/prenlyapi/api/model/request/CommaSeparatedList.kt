package se.synenia.prenlyapi.api.model.request

/**
 * A list sent as one query value: its items' strings joined by commas, so [1, 2] goes as "1,2".
 */
class CommaSeparatedList<T>(val items: List<T>) {

    override fun toString(): String = items.joinToString(",")
}
