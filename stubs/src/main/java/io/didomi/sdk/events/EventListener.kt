/*
 * Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk:android), which the registries do not serve:
 * only the events the app listens to.
 */
package io.didomi.sdk.events

open class EventListener {

    open fun consentChanged(event: ConsentChangedEvent) = Unit

    open fun error(event: ErrorEvent) = Unit
}
