package unnamed

internal class SuspendTask(
    private val variant: Byte,
    private val owner: TaskOwner,
    private val request: RequestPayload,
) {
    /**
     * Any nonzero variant passes the request through unchanged.
     */
    internal suspend fun run() {
        // Variant 0 wraps the request before handing it over.
        if (variant == 0.toByte()) {
            owner.execute(TaskRequest(request))
        } else {
            owner.execute(request)
        }
    }
}
