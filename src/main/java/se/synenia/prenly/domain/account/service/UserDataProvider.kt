package se.synenia.prenly.domain.account.service

/**
 * Gives the data of the logged-in user.
 */
interface UserDataProvider
