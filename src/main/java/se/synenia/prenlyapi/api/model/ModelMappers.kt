/*
 * Extension functions that turn the Jackson DTOs into domain objects. With JvmName set, Java code
 * calls them as static ModelMappers methods. Null strings mostly become empty strings, nested DTOs
 * go through their own mappers, and absent nested objects stay null. The tab mapper re-encodes
 * each raw start page part through Jackson and decodes it with kotlinx serialization, dropping any
 * part that fails.
 */
@file:JvmName("ModelMappers")

package se.synenia.prenlyapi.api.model

import se.synenia.prenly.domain.model.ArticleAudioInfo
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.Media
import se.synenia.prenly.domain.model.PushRegistrationSettings
import se.synenia.prenly.domain.model.Title
import se.synenia.prenly.domain.model.archive.ArchiveSearchEntry
import se.synenia.prenly.domain.model.archive.ArchiveSearchResult
import se.synenia.prenly.domain.model.archive.ReplicaPageBox
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType
import se.synenia.prenly.domain.model.archive.SearchArticle
import se.synenia.prenly.domain.model.archive.SearchIssue
import se.synenia.prenly.domain.model.archive.SearchReplica
import se.synenia.prenly.domain.model.archive.SearchSection
import se.synenia.prenly.domain.model.archive.SearchTitle
import kotlinx.serialization.json.Json
import se.synenia.prenly.domain.model.startpage.StartPageArticle
import se.synenia.prenly.domain.model.startpage.StartPagePart
import se.synenia.prenly.domain.model.startpage.TabPage
import se.synenia.prenlyapi.api.RestApiFactory
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO
import se.synenia.prenlyapi.api.model.audio.ArticleAudioTO
import se.synenia.prenlyapi.api.model.device.PushRegistrationSettingsTO
import se.synenia.prenlyapi.api.model.startpage.StartPageArticleDataTO

// The backend's answers as domain objects.

fun MediaTO.toDomain(): Media = Media(id ?: "", mimeType ?: "", size, checksum)

/**
 * The DTO's sortorder becomes sortOrder. Null text becomes an empty string, while a missing
 * thumbnail or logo stays null instead of an empty Media.
 */
fun AvailableTitlesTO.toDomain(): Title = Title(
    id = id, name = name ?: "", slug = slug ?: "", description = description ?: "", sortOrder = sortorder,
    thumbnail = thumbnail?.toDomain(), logo = logo?.toDomain(),
    isUserSearchable = isUserSearchable, isVisibleInArchive = isVisibleInArchive,
    isPreselectedInArchive = isPreselectedInArchive, isVisibleInAutomaticDownloads = isVisibleInAutomaticDownloads,
    isPreselectedInAutomaticDownloads = isPreselectedInAutomaticDownloads, isUserPreferredOption = isUserPreferredOption,
    isEnabledInTitlePages = isEnabledInTitlePages, isSpreadSharingAllowed = isSpreadSharingAllowed,
    isArticleSharingAllowed = isArticleSharingAllowed,
)

/**
 * Keeps the backend's order of titles, reading from the copy that getTitles returns.
 */
fun AvailableTitlesListResponseTO.toDomain(): List<Title> = titles.map { it.toDomain() }

/**
 * An issue of a list whose JSON names no title keeps the title id -1.
 */
fun IssueTO.toIssueInfo(): IssueInfo = IssueInfo(IssueIdentifier(titleId, id), name, thumbnail?.toDomain(),
    publicationDate, insertIssues?.map { it.toIssueInfo() })

/**
 * Summaries have no insert issues, so the last argument is null rather than an empty list.
 */
fun IssueSummaryTO.toIssueInfo(): IssueInfo =
    IssueInfo(IssueIdentifier(titleId, issueId), issueName, thumbnail?.toDomain(), publicationDate, null)

/**
 * Maps each issue in list order, including the insert issues nested in each one.
 */
fun IssueListTO.toIssueInfos(): List<IssueInfo> = issues.map { it.toIssueInfo() }

/**
 * A null word becomes an empty search hit word, and the box coordinates are passed through
 * unchanged.
 */
fun HitBoxTO.toDomain(): ReplicaPageBox = ReplicaPageBox(ReplicaPageBoxType.SearchHit(word ?: ""), left, top, width, height)

/**
 * Each optional nested object becomes its domain counterpart only when present. For example, a hit
 * without replica data gets a null SearchReplica, while its hit boxes are always mapped.
 */
fun ArchiveSearchEntryTO.toDomain(): ArchiveSearchEntry = ArchiveSearchEntry(
    description, excerpt, headline, type,
    issue?.let { SearchIssue(it.id, it.name, it.publicationDate) },
    section?.let { SearchSection(it.name) },
    replica?.let { SearchReplica(it.spreadId, it.spreadNo, it.pageNo) },
    article?.let { SearchArticle(it.id, it.articleVersionId, it.spreadNo, it.pageNo, it.authors) },
    title?.let { SearchTitle(it.id, it.name) },
    hitBoxes.map { it.toDomain() },
    media?.toDomain(),
)

/**
 * A missing searchResults list yields no entries, while totalCount is passed through as sent.
 */
fun ArchiveSearchResultTO.toDomain(): ArchiveSearchResult =
    ArchiveSearchResult(searchResults.orEmpty().map { it.toDomain() }, totalCount)

/**
 * A null audio URL becomes an empty string, and the duration is kept as sent.
 */
fun ArticleAudioTO.toDomain(): ArticleAudioInfo = ArticleAudioInfo(audioUrl ?: "", duration)

/**
 * Maps each article in order. A null issue id, headline or excerpt becomes an empty string, and
 * the thumbnail and audio stay null when absent.
 */
fun StartPageArticleDataTO.toDomain(): List<StartPageArticle> = articles.map {
    StartPageArticle(it.id, it.titleId, it.issueId ?: "", it.headline ?: "", it.excerpt ?: "", it.pageNumber,
        it.sectionName, it.thumbnail?.toDomain(), it.audio?.toDomain())
}

/**
 * Copies the switch, language and title ids. Each topic's null name becomes an empty string.
 */
fun PushRegistrationSettingsTO.toDomain(): PushRegistrationSettings = PushRegistrationSettings(
    isEnabled, language, topics.map { PushRegistrationSettings.Topic(it.id, it.name ?: "", it.isSubscribed) },
    automaticDownloadTitleIds)

/**
 * The reverse mapping, used when settings are sent back with a PUT. Domain topics are copied field
 * by field into TopicTO.
 */
fun PushRegistrationSettings.toTO(): PushRegistrationSettingsTO = PushRegistrationSettingsTO(
    enabled, language, topics.map { PushRegistrationSettingsTO.TopicTO(it.id, it.name, it.subscribed) },
    automaticDownloadTitleIds)

/**
 * Shared decoder that ignores keys StartPagePart does not declare, so extra fields in a part do
 * not make the part fail.
 */
private val partJson = Json { ignoreUnknownKeys = true }

/**
 * The tab's type and icon by their names in the configuration ("my_content", "envelope-news");
 * an unknown type is UNKNOWN, an unknown icon name a custom icon by that drawable name. Parts of
 * unknown components are left out.
 */
fun AppConfigurationTO.TabTO.toDomain(): TabPage {
    // Matches the type against the enum names without regard to case, for example "my_content"
    // matches MY_CONTENT.
    val type = TabPage.TabPageType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: TabPage.TabPageType.UNKNOWN
    // Hyphens become underscores so that icon names can match enum names. For example,
    // "envelope-news" becomes "envelope_news", and a null icon becomes an empty string.
    val iconName = icon.orEmpty().replace('-', '_')
    // An empty name falls back to Predefined.UNKNOWN. Any other unmatched name, such as "my-logo",
    // becomes Custom("my_logo") with UNKNOWN as its fallback.
    val icon = TabPage.Icon.Predefined.entries.firstOrNull { it.name.equals(iconName, ignoreCase = true) }
        ?: if (iconName.isEmpty()) TabPage.Icon.Predefined.UNKNOWN else TabPage.Icon.Custom(iconName, TabPage.Icon.Predefined.UNKNOWN)
    // Custom tab properties exist only when the tab has a URL, and without one the tab gets null.
    val customTabProperties = url?.let { TabPage.CustomTabProperties(it, showBrowserNavigator, enableJsBridge, extraHttpHeaders) }
    // Each raw part is written back to JSON with Jackson and decoded as a StartPagePart. Any
    // exception turns into null through runCatching and is dropped by mapNotNull, while the other
    // parts keep their order.
    val parts = parts.mapNotNull { part ->
        runCatching { partJson.decodeFromString<StartPagePart>(RestApiFactory.objectMapper.writeValueAsString(part)) }.getOrNull()
    }
    // The name is passed on as the configuration gives it.
    return TabPage(icon, name, type, customTabProperties, parts)
}
