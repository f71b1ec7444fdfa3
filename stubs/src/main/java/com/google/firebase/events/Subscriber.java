// Stand-in for com.google.firebase.events.Subscriber of Firebase (not served here): what takes
// subscriptions to events. No member of it is called.
package com.google.firebase.events;

public interface Subscriber {
}
