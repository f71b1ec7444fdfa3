// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.consentmanagement

import se.synenia.prenly.domain.consentmanagement.Cmp

internal class DidomiCmpModuleProvider(private val didomiCmpModuleFactory: Lazy<DidomiCmpModuleFactory>) : FlavorCmpModuleProvider {
    override fun tryCreateModule(configuration: Cmp?): ConsentManagementModule? = null
}
