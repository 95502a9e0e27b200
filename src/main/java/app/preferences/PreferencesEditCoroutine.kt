/*
 * Runs the edit block, then freezes and returns the instance it returns.
 */
package app.preferences

suspend fun PreferencesEditCoroutine(
    preferences: MutablePreferences,
    edit: suspend (MutablePreferences) -> MutablePreferences
): MutablePreferences = edit(preferences).apply { frozen.set(true) }
