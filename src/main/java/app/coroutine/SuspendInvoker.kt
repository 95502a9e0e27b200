package app.coroutine

import kotlinx.coroutines.CoroutineScope

// Calls the captured suspend function with the captured argument when run in a scope.
class SuspendInvoker(
    private val function: suspend (Any?) -> Any?,
    private val receiver: Any?
) {
    /**
     * The scope parameter is ignored; the call runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? =
        function(receiver)
}
