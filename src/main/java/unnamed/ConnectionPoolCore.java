/*
 * The first constructor fills keepAliveNanos and connections as bit masks over the source's
 * elements. The second sets a five-minute keep-alive and builds the task queue, the cleanup task
 * and the connection queue. pruneLeakedConnections reads keepAliveNanos as that keep-alive
 * duration.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Either keeps a bit mask of the elements of a source, or holds the queue and cleanup task
 * used to close idle connections and to report leaked calls.
 */
public final class ConnectionPoolCore {
    public static final long[] EMPTY_LONGS = new long[0];
    public final Object closer;

    public final Object runner;
    public long keepAliveNanos;
    public final Serializable connections;

    public ConnectionPoolCore(ElementSource source, AbsentHandler absentHandler) {
        this.runner = source;
        this.closer = absentHandler;
        int slotCount = source.elementCount();
        if(slotCount <= 64) {
            // Bits at and above slotCount are preset. The value 64 needs its own case because Java
            // shifts a long by the count mod 64, so -1L << 64 would give -1 instead of 0.
            this.keepAliveNanos = slotCount != 64 ? -1L << slotCount : 0L;
            connections = EMPTY_LONGS;
            return;
        }
        this.keepAliveNanos = 0L;
        // Example: 100 slots give one extra word. Since 100 & 63 is 36, masks[0] gets bits 36 to
        // 63 set, which covers slots 100 to 127.
        int length = slotCount - 1 >>> 6;
        long[] masks = new long[length];
        if((slotCount & 63) != 0) {
            length--;
            masks[length] = -1L << slotCount;
        }
        connections = masks;
    }

    public ConnectionPoolCore(TaskScheduler scheduler) {
        // five minutes in nanoseconds
        this.keepAliveNanos = 300000000000L;
        this.runner = scheduler.newQueue();
        String name = HttpUtil.threadNamePrefix + " ConnectionPool connection closer";
        this.closer = new CleanupTask(this, name);
        this.connections = new ConcurrentLinkedQueue<>();
    }

    public int pruneLeakedConnections(PoolConnection connection, long now) {
        ArrayList<Reference> references = connection.calls;
        int index = 0;
        while(index < references.size()) {
            Reference ref = references.get(index);
            // Live references are kept. A cleared one is removed without advancing index, because
            // the removal shifts the next element into that position.
            if(ref.get() != null) {
                index++;
                continue;
            }
            CallReference boundCall = (CallReference) ref;
            String errorMsg = "A connection to " + connection.route.address.host + " was leaked. Did you forget to close a response body?";

            PlatformLogger.current.logLeak(boundCall.callStackTrace, errorMsg);
            references.remove(index);
            if(!references.isEmpty())
                continue;
            // Backdating idleAtNanos by the keep-alive makes the now unused connection count as
            // idle for the whole keep-alive period.
            connection.idleAtNanos = now - this.keepAliveNanos;
            return 0;
        }
        // Returns the number of calls that still hold the connection. A list that is empty from
        // the start returns 0 and leaves idleAtNanos unchanged.
        return references.size();
    }
}
