// Stand-in for com.google.firebase.events.Publisher of Firebase (not served here): what publishes
// events. No member of it is called.
package com.google.firebase.events;

public interface Publisher {
}
