/*
 * Hands out a Didomi module only for a DidomiCmp configuration and returns null otherwise. The
 * factory is reached through Lazy, so it is resolved only when a Didomi configuration first
 * arrives.
 */
@file:Suppress("DEPRECATION_ERROR") // koin-annotations 2.3 marks @Singleton deprecated at error level

package se.synenia.media.reader.consentmanagement

import org.koin.core.annotation.Singleton
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.DidomiCmp

@Singleton(binds = [FlavorCmpModuleProvider::class])
internal class DidomiCmpModuleProvider(private val didomiCmpModuleFactory: Lazy<DidomiCmpModuleFactory>) : FlavorCmpModuleProvider {
    override fun tryCreateModule(configuration: Cmp?): ConsentManagementModule? {
        return if (configuration is DidomiCmp) didomiCmpModuleFactory.value.createModule(configuration) else null
    }
}
