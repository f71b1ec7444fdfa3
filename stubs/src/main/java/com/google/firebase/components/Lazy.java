/*
 * Part of the Firebase stand-in (com.google.firebase:firebase-components is not served): a value made on its first
 * get() and kept.
 */
package com.google.firebase.components;

import java.util.concurrent.Callable;

public final class Lazy<T> {
    private Callable<T> provider;
    private volatile T value;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public T get() {
        if (provider != null) {
            synchronized (this) {
                if (provider != null) {
                    try {
                        value = provider.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    provider = null;
                }
            }
        }
        return value;
    }
}
