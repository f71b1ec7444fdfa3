package se.synenia.media.reader.database

import se.synenia.prenly.domain.model.TitleGroup

/**
 * The issues of a title group's main titles, or of its insert titles.
 */
class TitleGroupIssueComponentDataSource(group: TitleGroup, type: TitleGroup.TitleType) :
    IssueComponentDataSource(if (type == TitleGroup.TitleType.main) group.titleIds else group.insertTitleIds)
