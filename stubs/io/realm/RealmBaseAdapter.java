/*
 * Stand-in for the Realm database library (io.realm), which cannot run here: the version served
 * today, 10.x, has another API and needs Android's native code. An in-memory store with only the
 * members that the app and its generated io.realm.HistoryRealmProxy call.
 */
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * A list adapter over RealmResults; subclasses write getView with the inflater. With
 * automaticUpdate it redraws its list whenever a transaction on the Realm's path commits.
 */
public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected RealmResults<T> realmResults;

    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        this.inflater = LayoutInflater.from(context);
        this.realmResults = realmResults;
        if (automaticUpdate) {
            realmResults.realm.addChangeListener(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return realmResults.size();
    }

    @Override
    public T getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
