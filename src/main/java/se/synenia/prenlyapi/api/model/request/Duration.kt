package se.synenia.prenlyapi.api.model.request

/**
 * How far back from today a historical issue is looked up. Sent as an ISO-8601 period, so
 * Duration(1, Unit.YEARS) goes as "P1Y".
 */
data class Duration(val amount: Int, val unit: Unit) {

    enum class Unit(val designator: Char) { DAYS('D'), WEEKS('W'), MONTHS('M'), YEARS('Y') }

    override fun toString(): String = "P$amount${unit.designator}"
}
