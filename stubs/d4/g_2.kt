// Stand-in for androidx.sqlite's open helper, database and statement, over a framework SQLiteDatabase.
package d4

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/**
 * Wraps an already open database, where androidx's helper opens it itself.
 */
class g_2(private val db: SQLiteDatabase) { fun a() = SupportDb(db) }

class SupportDb(private val db: SQLiteDatabase) {
    fun X() = db.beginTransactionNonExclusive()
    fun U() = db.setTransactionSuccessful()
    fun e() = db.endTransaction()
}

class Statement(private val s: SQLiteStatement) { fun u() = s.executeUpdateDelete() }
