/*
 * The flags that ToolsColorPermissionHelper remembers, kept in the app's shared preferences held in
 * PreferenceStore.prefs.
 */
package app.junk.core

object PermissionPrefs {
    fun getBoolean(key: String, defValue: Boolean): Boolean =
        PreferenceStore.prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        PreferenceStore.prefs.edit().putBoolean(key, value).apply()
    }
}
