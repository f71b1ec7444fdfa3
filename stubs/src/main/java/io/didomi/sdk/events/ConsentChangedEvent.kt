/*
 * Stand-in for the Didomi consent SDK's consent-changed event (io.didomi.sdk:android), which the registries do not serve.
 */
package io.didomi.sdk.events

class ConsentChangedEvent
