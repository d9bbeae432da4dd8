/*
 * Suspend-function contract for NotificationResult records keyed by an int id, covering save,
 * fetch one, fetch all, delete one by id and delete all.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.NotificationResult;

import java.util.List;

public interface INotificationResultRepository {
    Object deleteAllNotificationResult(Continuation<? super Unit> continuation);

    /**
     * Takes the same int id as getNotificationResult.
     */
    Object deleteNotificationResult(int id, Continuation<? super Unit> continuation);

    Object getAllNotificationResults(Continuation<? super List<NotificationResult>> continuation);

    Object getNotificationResult(int id, Continuation<? super NotificationResult> continuation);

    Object saveNotificationResult(NotificationResult notificationResult, Continuation<? super Unit> continuation);
}
