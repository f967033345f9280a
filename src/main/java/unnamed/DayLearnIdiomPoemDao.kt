/*
 * Declares the Room queries for one row per day of learned idioms, learned poems and learning
 * time: one row is read by exact date, up to seven rows at or before a date are observed as
 * LiveData, and the updates rewrite the counts or the duration of the rows matching a date. An
 * update whose date matches no row changes nothing, so a day's row has to be inserted first.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.torrerix.education.data.DayLearnIdiomPoemEntity

/**
 * 每天学习的成语数、古诗数和学习时长（表 day_learn_idiom_poem），date 为当天 0 点的时间戳
 */
@Dao
interface DayLearnIdiomPoemDao {

    /**
     * 某天的记录
     */
    @Query("SELECT * FROM day_learn_idiom_poem WHERE date = :date LIMIT 1")
    suspend fun getPoemForDate(date: Long): DayLearnIdiomPoemEntity?

    /**
     * 截至某天（含）最近 7 天的记录，日期从近到远
     */
    @Query("SELECT * FROM day_learn_idiom_poem WHERE date <= :date ORDER BY date DESC LIMIT 7")
    fun getPoemsByDate(date: Long): LiveData<List<DayLearnIdiomPoemEntity>>

    /**
     * Uses Room's default conflict strategy, abort, so an insert that conflicts on a key fails
     * rather than replacing the existing row.
     */
    @Insert
    suspend fun insert(data: DayLearnIdiomPoemEntity)

    /**
     * 更新某天的学习时长
     */
    @Query("UPDATE day_learn_idiom_poem SET dayLearnLong = :duration WHERE date = :date")
    suspend fun updateLearnTime(duration: Long, date: Long)

    /**
     * 更新某天学习的成语数和古诗数
     */
    @Query("UPDATE day_learn_idiom_poem SET dayLearnIdiom = :idiomCount, dayLearnPoem = :poemCount WHERE date = :date")
    suspend fun updatePoemAndIdiom(idiomCount: Long, poemCount: Long, date: Long)
}
