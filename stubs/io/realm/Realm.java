/*
 * Stand-in for the Realm database library (io.realm), which cannot run here: the version served
 * today, 10.x, has another API and needs Android's native code. An in-memory store with only the
 * members that the app and its generated io.realm.HistoryRealmProxy call.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Realm file, held in memory: every Realm opened on the same path shares its tables. The
 * schema is the app's one model, History, whose proxy sets up and checks its table.
 */
public final class Realm {
    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();
    private static final List<Realm> OPEN = new ArrayList<Realm>();

    private final ImplicitTransaction transaction;
    private final ColumnInfo columnInfo;
    private final List<Runnable> changeListeners = new ArrayList<Runnable>();
    private boolean inTransaction;
    private boolean closed;

    private Realm(ImplicitTransaction transaction) {
        this.transaction = transaction;
        HistoryRealmProxy.initTable(transaction);
        this.columnInfo = HistoryRealmProxy.validateTable(transaction);
    }

    /**
     * The default Realm of the app, in its files folder.
     */
    public static Realm getInstance(Context context) {
        String path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        ImplicitTransaction file = FILES.get(path);
        if (file == null) {
            file = new ImplicitTransaction(path);
            FILES.put(path, file);
        }
        Realm realm = new Realm(file);
        OPEN.add(realm);
        return realm;
    }

    public void beginTransaction() {
        checkIfValid();
        inTransaction = true;
    }

    /**
     * Ends the transaction and tells the listeners of every open Realm on this path.
     */
    public void commitTransaction() {
        checkIfValid();
        inTransaction = false;
        for (Realm realm : new ArrayList<Realm>(OPEN)) {
            if (realm.transaction == transaction) {
                for (Runnable listener : realm.changeListeners) {
                    listener.run();
                }
            }
        }
    }

    /**
     * Adds a row to the model's table and returns the proxy that reads and writes it.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return get(clazz, table().addEmptyRow());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void close() {
        closed = true;
        OPEN.remove(this);
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public String getPath() {
        return transaction.getPath();
    }

    boolean isClosed() {
        return closed;
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    Table table() {
        return transaction.getTable(HistoryRealmProxy.getTableName());
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        HistoryRealmProxy proxy = new HistoryRealmProxy(columnInfo);
        proxy.realm = this;
        proxy.row = table().getRow(rowIndex);
        return clazz.cast(proxy);
    }
}
