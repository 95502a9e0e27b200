/*
 * Builds an unfrozen MutablePreferences over a new LinkedHashMap copy of the given map and runs
 * the copy block on it. It returns that copy, not the block's result.
 */
package app.preferences

import java.util.Collections
import java.util.LinkedHashMap

suspend fun PreferencesCopyCoroutine(
    preferences: MutablePreferences,
    copy: suspend (MutablePreferences) -> MutablePreferences
): MutablePreferences {
    return MutablePreferences(
        preferencesMap = Collections.unmodifiableMap(preferences.preferencesMap).let { map -> LinkedHashMap(map) },
        startFrozen = false
    ).also { copyOfPreferences -> copy(copyOfPreferences) }
}
