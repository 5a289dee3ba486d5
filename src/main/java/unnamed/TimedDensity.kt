/*
 * Gives pointer-input code the parent's density, a way to suspend until a chosen event pass, and a
 * timeout on that wait. The object is itself a Continuation whose result is forwarded to
 * resultContinuation.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TimedDensity(
    private val parent: ParentLayout,
    private val resultContinuation: CancellableContinuation<Unit>,
) : DensityProvider by parent, Continuation<Unit> {
    var continuation: CancellableContinuation<Unit>? = null
    var pointerPass: PointerEventPass = PointerEventPass.Main

    suspend fun awaitPass(pass: PointerEventPass) = suspendCancellableCoroutine { cont ->
        pointerPass = pass
        // Nothing here resumes cont. The stored reference is what the timeout cancels or fails.
        continuation = cont
    }

    // Half of the amount by which the minimum size exceeds the bounds, per axis.
    fun computeCenterOffset(): Long {
        val minSize = parent.sizeToPx(parent.requireNode().bounds.minSize())
        val bounds = parent.boundsSize
        // minSize and bounds pack width in the high 32 bits and height in the low. Example: min
        // width 300f, bound 200 gives 50f.
        val extraW = max(0f, Float.fromBits((minSize shr 32).toInt()) - (bounds shr 32).toInt()) / 2f
        // Height is handled the same way from the low 32 bits, and a minimum no larger than the
        // bound gives 0.
        val extraH = max(0f, Float.fromBits((minSize and 0xFFFFFFFFL).toInt()) - (bounds and 0xFFFFFFFFL).toInt()) / 2f
        return (extraW.toRawBits().toLong() shl 32) or (extraH.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun getVisibleBounds(): VisibleBounds = parent.requireNode().bounds

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        synchronized(parent.lock) {
            // The scope is removed from the parent's pending set under its lock before the result
            // is forwarded.
            parent.pending.remove(this)
        }
        resultContinuation.resumeWith(result)
    }

    suspend fun <T> runWithTimeout(timeMillis: Long, block: suspend TimedDensity.() -> T): T {
        if (timeMillis <= 0L) {
            // A zero or negative limit fails the waiting continuation at once.
            continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
        }
        val delayJob = parent.scope.launch {
            delay(timeMillis)
            continuation?.cancel(PointerEventTimeoutCancellationException(timeMillis))
        }
        try {
            return block(this)
        } finally {
            // Cancelling the delay when block ends, whether normally or not, keeps a late timeout
            // from hitting a later wait.
            delayJob.cancel(CancellationCause)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(timeMillis: Long, block: suspend TimedDensity.() -> T): T? {
        return try {
            runWithTimeout(timeMillis, block)
        } catch (e: PointerEventTimeoutCancellationException) {
            null
        }
    }
}
