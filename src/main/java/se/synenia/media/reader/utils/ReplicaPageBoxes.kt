package se.synenia.media.reader.utils

import se.synenia.prenly.domain.model.ReplicaPageBoxTO
import se.synenia.prenly.domain.model.archive.ReplicaPageBox
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType

/**
 * A box of any type but "url" is an article box.
 */
fun ReplicaPageBoxTO.convertToReplicaPageBox(): ReplicaPageBox = ReplicaPageBox(
    if (type == "url") ReplicaPageBoxType.Url(url, id) else ReplicaPageBoxType.Article(articleId),
    left, top, width, height,
)

/**
 * Only http and https links open in a browser.
 */
fun String.isUrlValidForBrowser(): Boolean = startsWith("http://") || startsWith("https://")
