// Stand-ins (stubs/, not the libraries' code) for the obfuscated library internals that the
// first commit's Kotlin library copies reach: BitIndexCollector (a Compose bit-set walk),
// SuspendTask (a coroutine hand-over) and TimedDensity (Compose's pointer-input await scope).
// Called members only; they carry just the fields that the copies' logic reads.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/** A bit set: a base value, two 64-bit words above it and extra values below it. */
class BitSource(val base: Long, val lowBits: Long, val highBits: Long, val belowValues: List<Long>? = null)

interface RequestPayload

class TaskRequest(val request: RequestPayload) : RequestPayload

fun interface TaskOwner {
    suspend fun execute(request: RequestPayload)
}

interface DensityProvider {
    val density: Float
}

/** Bounds of the pointer-input node; minSize packs width (high 32 bits) and height as floats. */
class VisibleBounds(private val minSize: Long) {
    fun minSize(): Long = minSize
}

class InputNode(val bounds: VisibleBounds)

/** The pointer-input node that owns the await scopes. */
class ParentLayout(
    override val density: Float,
    private val node: InputNode,
    /** Width in the high 32 bits, height in the low, as ints. */
    val boundsSize: Long,
    val scope: CoroutineScope,
) : DensityProvider {
    val lock = Any()
    val pending = mutableListOf<TimedDensity>()

    fun requireNode(): InputNode = node

    /** Already in pixels here: the packed size is handed back as it is. */
    fun sizeToPx(size: Long): Long = size
}

object CancellationCause : CancellationException("The await scope's timer is no longer needed")
