// Stand-in for com.google.firebase.DataCollectionDefaultChange of Firebase (not served here): the
// event of a change of the default for data collection. Only its class is used.
package com.google.firebase;

public final class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
