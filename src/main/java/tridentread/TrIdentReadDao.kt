/*
 * A Room DAO interface that declares no queries.
 */
package tridentread

import androidx.room.Dao

@Dao
interface TrIdentReadDao
