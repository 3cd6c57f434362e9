/*
 * Runs the caller's edits on one editor, then applies them asynchronously.
 */
package app.prefs

import android.content.SharedPreferences

fun SharedPreferences.edit(
    edits: (SharedPreferences.Editor) -> Unit,
) {
    edit().apply {
        edits(this)
    }.apply()
}
