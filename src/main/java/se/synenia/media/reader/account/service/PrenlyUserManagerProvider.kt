package se.synenia.media.reader.account.service

import unnamed.UserManagerProvider

/**
 * Gives the user manager.
 */
class PrenlyUserManagerProvider : UserManagerProvider
