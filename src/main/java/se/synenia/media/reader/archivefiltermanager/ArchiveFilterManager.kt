package se.synenia.media.reader.archivefiltermanager

/**
 * Keeps the titles the archive is filtered by.
 */
interface ArchiveFilterManager {
    var archiveFilterTitles: ArchiveFilterTitles
}
