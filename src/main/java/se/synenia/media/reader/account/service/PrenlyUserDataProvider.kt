package se.synenia.media.reader.account.service

import se.synenia.prenly.domain.account.service.UserDataProvider

/**
 * Gives the data of the logged-in user.
 */
class PrenlyUserDataProvider : UserDataProvider
