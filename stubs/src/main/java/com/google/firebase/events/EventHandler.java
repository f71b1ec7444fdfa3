// Stand-in for com.google.firebase.events.EventHandler of Firebase (not served here): what is told
// of an event it subscribed to. No member of it is called.
package com.google.firebase.events;

public interface EventHandler {
}
