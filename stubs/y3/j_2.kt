// Stand-in for Room's InvalidationTracker, its ObserverWrapper and RoomDatabase, over a framework SQLiteDatabase.
package y3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class Database(val db: SQLiteDatabase) {
    private val closeLock = ReentrantLock()
    val openHelper = d4.g_2(db)
    /**
     * Binds no arguments and skips Room's main-thread check.
     */
    fun query(q: c4.a_2): Cursor = db.rawQuery(q.sql, null)
    fun `getCloseLock$room_runtime_release`(): Lock = closeLock
    fun inTransaction() = db.inTransaction()
}

class j_2(val a: Database) {
    val f = AtomicBoolean()
    var h: d4.Statement? = null
    val j = HashMap<Any, i_2>()

    fun b() = h != null

    // Makes the table of invalidated flags and compiles the statement that resets them.
    fun init() {
        a.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        h = d4.Statement(a.db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"))
    }
}

class i_2(private val tables: Map<Int, String>, private val observer: (Set<String>) -> Unit) {
    fun a(ids: Set<Int>) {
        val names = tables.filterKeys { it in ids }.values.toSet()
        if (names.isNotEmpty()) observer(names)
    }
}
