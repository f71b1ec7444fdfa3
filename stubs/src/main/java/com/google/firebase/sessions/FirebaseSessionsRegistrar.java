/*
 * Part of the Firebase stand-in (com.google.firebase:firebase-sessions is not served): the factories of the session
 * components that the merged app classes call. Sessions are not tracked here, so each gives no component.
 */
package com.google.firebase.sessions;

import unnamed.CallContext;

public final class FirebaseSessionsRegistrar {

    private FirebaseSessionsRegistrar() {
    }

    public static Object a(CallContext container) {
        return null;
    }

    public static Object b(CallContext container) {
        return null;
    }

    public static Object c(CallContext container) {
        return null;
    }

    public static Object d(CallContext container) {
        return null;
    }

    public static Object e(CallContext container) {
        return null;
    }

    public static Object f(CallContext container) {
        return null;
    }
}
