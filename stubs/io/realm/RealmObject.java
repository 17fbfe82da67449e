/*
 * Stand-in for the Realm database library (io.realm), which cannot run here: the version served
 * today, 10.x, has another API and needs Android's native code. An in-memory store with only the
 * members that the app and its generated io.realm.HistoryRealmProxy call.
 */
package io.realm;

import io.realm.internal.Row;

/**
 * A model object. Unmanaged while realm is null; a proxy made by a Realm reads and writes row.
 */
public abstract class RealmObject {
    protected Row row;
    protected Realm realm;

    public boolean isValid() {
        return realm != null && !realm.isClosed();
    }
}
