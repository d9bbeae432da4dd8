/*
 * Declares data access for ZobDataEntity records as Kotlin suspend functions seen from Java: each
 * takes a Continuation and returns Object, covering insert one, look up by pa, fetch all and
 * delete all.
 */
package cz.melterel.etd.model.repositories;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface IZobDatabaseRepository {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<ZobDataEntity>> continuation);

    Object getZobDataByPa(String pa, Continuation<? super ZobDataEntity> continuation);

    Object insertZobData(ZobDataEntity zobDataEntity, Continuation<? super Unit> continuation);
}
