/*
 * DAO contract for ZobDataEntity rows, written as Kotlin suspend functions seen from Java; insert
 * takes an array so several entities go in one call, and single lookups key on a paIdent string.
 */
package cz.melterel.etd.model.repositories;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ZobEntityDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<ZobDataEntity>> continuation);

    Object getByPaIdent(String paIdent, Continuation<? super ZobDataEntity> continuation);

    Object insert(ZobDataEntity[] zobDataEntities, Continuation<? super Unit> continuation);
}
