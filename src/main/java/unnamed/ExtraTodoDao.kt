package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.torrerix.education.data.ExtraTodoEntity

/**
 * 待办（表 todo）
 */
@Dao
interface ExtraTodoDao {

    /**
     * With Room's default conflict strategy (abort), inserting a primary key already present
     * throws.
     */
    @Insert
    suspend fun insert(todo: ExtraTodoEntity)

    /**
     * Matches the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(todo: ExtraTodoEntity)

    /**
     * Matches the row by primary key; if no row has that key, nothing is removed.
     */
    @Delete
    suspend fun delete(todo: ExtraTodoEntity)

    /**
     * 观察与 [start, end] 时段有交集的待办，按开始时间排序
     */
    @Query("SELECT * FROM todo WHERE startMillis <= :end AND endMillis >= :start ORDER BY startMillis ASC")
    fun getTodosBetween(start: Long, end: Long): LiveData<List<ExtraTodoEntity>>

    /**
     * 观察全部待办，按开始时间排序
     */
    @Query("SELECT * FROM todo ORDER BY startMillis ASC")
    fun getAllTodos(): LiveData<List<ExtraTodoEntity>>

    /**
     * 读取与 [start, end] 时段有交集的待办，按开始时间排序
     */
    @Query("SELECT * FROM todo WHERE startMillis <= :end AND endMillis >= :start ORDER BY startMillis ASC")
    suspend fun getTodosInRange(start: Long, end: Long): List<ExtraTodoEntity>

    /**
     * 同 [getTodosInRange]
     */
    suspend fun entitiesBetween(start: Long, end: Long): List<ExtraTodoEntity> = getTodosInRange(start, end)
}
