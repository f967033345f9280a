package unnamed

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the suspend methods of the hand-written DAO implementations on Room's plain runtime
 * (room-ktx, whose CoroutinesRoom does this for generated DAOs, is not on the class path).
 */
object RoomCoroutines {

    /**
     * Runs [callable] off the main thread; inside a transaction of this thread it runs in place,
     * so that it joins that transaction.
     */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R {
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        }
        return withContext(Dispatchers.IO) { callable.call() }
    }

    /**
     * Runs [block] in one transaction on one thread. The DAO calls in [block] go through
     * [execute], which runs them in place, so the block does not leave the thread.
     */
    @JvmStatic
    suspend fun <R> withTransaction(db: RoomDatabase, block: suspend () -> R): R {
        if (db.isOpen && db.inTransaction()) {
            return block()
        }
        return withContext(Dispatchers.IO) {
            db.beginTransaction()
            try {
                val result = block()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        }
    }
}
