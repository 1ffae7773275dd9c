// Stand-in for WorkManager's Logger.tagWithPrefix: Android log tags stay within 23 chars.
package qd

object c_2 { fun c0(name: String) = "WM-" + name.take(20) }
