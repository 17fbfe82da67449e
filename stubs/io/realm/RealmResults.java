/*
 * Stand-in for the Realm database library (io.realm), which cannot run here: the version served
 * today, 10.x, has another API and needs Android's native code. An in-memory store with only the
 * members that the app and its generated io.realm.HistoryRealmProxy call.
 */
package io.realm;

import java.util.AbstractList;

/**
 * Every object of a model, in the order they were created. Live: each call reads the table, so
 * rows added later show, and a closed Realm makes it unreadable.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, location);
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return (int) realm.table().size();
    }
}
