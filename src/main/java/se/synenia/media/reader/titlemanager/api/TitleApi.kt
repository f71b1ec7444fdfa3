package se.synenia.media.reader.titlemanager.api

/**
 * The backend calls about titles.
 */
interface TitleApi
