package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torrerix.education.data.ZhuangYuanAnswerTable

/**
 * 状元答题的作答记录（表 zhuang_yuan_answer），每道题一条
 */
@Dao
interface QuestionDao {

    /**
     * 观察全部作答记录
     */
    @Query("SELECT * FROM zhuang_yuan_answer ORDER BY createAt ASC")
    fun getAll(): LiveData<List<ZhuangYuanAnswerTable>>

    /**
     * 读取全部作答记录
     */
    @Query("SELECT * FROM zhuang_yuan_answer ORDER BY createAt ASC")
    suspend fun queryAll(): List<ZhuangYuanAnswerTable>

    /**
     * 保存作答，同一道题再次作答时覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(table: ZhuangYuanAnswerTable)

    /**
     * 清除一套题的作答
     */
    @Query("DELETE FROM zhuang_yuan_answer WHERE label = :label")
    suspend fun deleteByLabel(label: String)
}
