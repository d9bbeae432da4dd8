/*
 * Keeps an in-memory list of crossing strings and mirrors each add or remove to
 * CrossingOpRepository through a coroutine launched in the given scope. After each change it
 * republishes the list through LiveData. itemsObservable is the same object as itemsLive, so
 * observers of either one see every update.
 */
package app.station;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import cz.melterel.etd.model.database.tables.CrossingOpRepository;

import java.util.ArrayList;

public final class CrossingListViewModel {
    public final ArrayList items;
    public final androidx.lifecycle.MutableLiveData itemsLive;
    public String query;
    public final CrossingOpRepository repository;
    public final CoroutineScope scope;
    public final androidx.lifecycle.MutableLiveData itemsObservable;

    public CrossingListViewModel(CrossingOpRepository crossingOpRepository, CoroutineScope appScope) {
        this.repository = crossingOpRepository;
        this.scope = appScope;
        this.items = new ArrayList();
        this.itemsLive = new androidx.lifecycle.MutableLiveData();
        this.itemsObservable = this.itemsLive;
        this.query = "";
    }

    public final void addUnique(String string) {
        if (string == null) {
            return;
        }
        ArrayList arrayList = this.items;
        // Duplicates are dropped before any database write or publish, so items holds each string
        // at most once.
        if (arrayList.contains((Object)string)) {
            return;
        }
        arrayList.add((Object)string);
        SaveCrossingToDb saveCrossingToDb = new SaveCrossingToDb(this, string, null);
        // mask 3: default context and start mode
        CoroutineLauncher.launch(this.scope, null, null, saveCrossingToDb, 3);
        // The same ArrayList instance is set every time, so observers receive the mutated list
        // itself, not a copy. setValue requires the main thread.
        this.itemsLive.setValue((Object)arrayList);
    }

    /**
     * Null is ignored. Otherwise the entry leaves items, its row is deleted in scope and the list
     * is published.
     */
    public final void removeAndPersist(String string) {
        if (string == null) {
            return;
        }
        ArrayList arrayList = this.items;
        // Removing a string that is absent changes nothing, but the delete is still launched and
        // the list is still republished.
        arrayList.remove((Object)string);
        RemoveCrossingFromDb removeCrossingFromDb = new RemoveCrossingFromDb(this, string, null);
        CoroutineLauncher.launch(this.scope, null, null, removeCrossingFromDb, 3);
        this.itemsLive.setValue((Object)arrayList);
    }
}
