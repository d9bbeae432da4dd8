/*
 * Suspend-function contract for ZobQuittanceEntity records: insert one, fetch all, delete all, or
 * delete those older than a given long timestamp.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.ZobQuittanceEntity;

import java.util.List;

public interface IZobQuittanceRepository {
    Object deleteAllZobQuittance(Continuation<? super Unit> continuation);

    /**
     * The timestamp's unit and whether the bound is inclusive are left to the implementation.
     */
    Object deleteAllZobQuittanceOlderThan(long timestamp, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<ZobQuittanceEntity>> continuation);

    Object insertZobQuittance(ZobQuittanceEntity zobQuittanceEntity, Continuation<? super Unit> continuation);
}
