/*
 * Suspend-function contract for favourite trains: save one, fetch all, fetch one by train number,
 * update the search number for a train number, and delete all.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.FavoriteTrain;

import java.util.List;

public interface IFavoriteTrainsRepository {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<FavoriteTrain>> continuation);

    /**
     * Lookup is keyed by the int train number, the same key updateSearchNumber takes.
     */
    Object getFavouriteTrainByNumber(int trainNumber, Continuation<? super FavoriteTrain> continuation);

    Object saveFavouriteTrain(FavoriteTrain favoriteTrain, Continuation<? super Unit> continuation);

    Object updateSearchNumber(int trainNumber, Continuation<? super Unit> continuation);
}
