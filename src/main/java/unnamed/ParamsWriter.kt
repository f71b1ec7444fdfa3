package unnamed

/**
 * Writes the params of an event into its builder through ActionLambda2, whose case kind writes that event's params.
 */
class ParamsWriter(params: AnalyticsParams, val kind: Int) : (EventBuilder) -> Unit {
    private val writer = ActionLambda2(params, kind)

    override fun invoke(builder: EventBuilder) {
        writer.invoke(builder)
    }
}

/**
 * Writes nothing: the event has no params.
 */
class NoParamsWriter(val kind: Int) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) = Unit
}

/**
 * Writes the title of a favourite change; kind 0 is an added favourite, 1 a removed one.
 */
class FavoriteParamsWriter(private val params: FavoriteChangedParams, val kind: Int) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) = params.properties.forEach(builder::put)
}
