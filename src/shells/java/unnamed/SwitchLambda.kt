// Shell: stands in for the staged src/main/java file at this path until that file compiles; it holds
// the statistics store's branches (the user data insert's and the visit upsert's binders).
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.uuid.Uuid

class SwitchLambda(
    @JvmField val switchType: Int,
    @JvmField val reader: Any?,
    @JvmField val cont: Any?
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (switchType) {
            16 -> {
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as RecordAdapter
                val record = cont as UserDataRecord
                val id = record.id
                statement.bindString(0, id.toString())
                // Three bindings at indexes 0 to 2, and their order must match the statement's
                // placeholders.
                statement.bindString(1, record.userId)
                statement.bindString(2, record.customerNumber)
                Unit
            }

            17 -> {
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as EntryAdapter
                // Here the id is the captured value itself, not the parameter of a ParameterQuery.
                val id = cont as Uuid
                statement.bindString(0, id.toString())
                Unit
            }

            else -> throw UnsupportedOperationException("switchType $switchType")
        }
    }
}
