// Stand-in for androidx.sqlite's SimpleSQLiteQuery: SQL without arguments.
package c4

class a_2(val sql: String)
