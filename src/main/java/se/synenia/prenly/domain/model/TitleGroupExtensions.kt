package se.synenia.prenly.domain.model

/**
 * The given titles that belong to the group, in the group's order: main titles, then insert titles.
 */
fun TitleGroup.getTitles(titles: Collection<Title>): List<Title> =
    getTitles(titles, TitleGroup.TitleType.main) + getTitles(titles, TitleGroup.TitleType.insert)

/**
 * The given titles that belong to the group as main or as insert titles, in the group's order.
 */
fun TitleGroup.getTitles(titles: Collection<Title>, type: TitleGroup.TitleType): List<Title> {
    val byId = titles.associateBy { it.id }
    val ids = if (type == TitleGroup.TitleType.main) titleIds else insertTitleIds
    return ids.mapNotNull { byId[it] }
}
