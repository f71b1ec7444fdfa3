/*
 * Creates at most one DidomiCmpModule per factory through double-checked locking on a volatile
 * field, so the SDK setup in its constructor runs once.
 */
@file:Suppress("DEPRECATION_ERROR") // koin-annotations 2.3 marks @Singleton deprecated at error level

package se.synenia.media.reader.consentmanagement

import android.app.Application
import org.koin.core.annotation.Singleton
import se.synenia.prenly.domain.consentmanagement.DidomiCmp

@Singleton(binds = [DidomiCmpModuleFactory::class])
internal class DidomiCmpModuleFactory(private val application: Application) : CmpModuleFactory<DidomiCmp> {

    @Volatile
    private var instance: DidomiCmpModule? = null

    /**
     * Later calls return the first module, even when they pass a different configuration.
     */
    override fun createModule(configuration: DidomiCmp): ConsentManagementModule =
        instance ?: synchronized(this) {
            instance ?: DidomiCmpModule(application, configuration.config).also { instance = it }
        }
}
