/*
 * Stand-in for the Realm database library (io.realm), which cannot run here: the version served
 * today, 10.x, has another API and needs Android's native code. An in-memory store with only the
 * members that the app and its generated io.realm.HistoryRealmProxy call.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz);
    }
}
