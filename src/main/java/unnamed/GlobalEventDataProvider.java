/*
 * Interface for any object that can supply the current GlobalEventData on request.
 */
package unnamed;

public interface GlobalEventDataProvider {
	GlobalEventData getGlobalEventData();
}
