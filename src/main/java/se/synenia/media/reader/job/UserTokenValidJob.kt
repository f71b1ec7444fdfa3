package se.synenia.media.reader.job

/**
 * Placeholder for checking that the user's token is still valid (issue 16 brings it).
 */
class UserTokenValidJob : Job() {
    override fun onRun(): Boolean = true
}
