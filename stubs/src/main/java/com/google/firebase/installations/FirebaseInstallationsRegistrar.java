/*
 * Part of the Firebase stand-in (com.google.firebase:firebase-installations is not served): the factory of the
 * installations component that the merged app classes call. No installation is registered here, so it gives none.
 */
package com.google.firebase.installations;

import unnamed.CallContext;

public final class FirebaseInstallationsRegistrar {

    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(CallContext container) {
        return null;
    }
}
