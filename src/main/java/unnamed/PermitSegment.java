/*
 * A segment of a semaphore's waiter queue, holding a fixed-size array of atomic slots. The id,
 * prev and pointers values pass straight to ConcurrentSegment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

/**
 * Segment holding the waiter slots of a semaphore.
 */
public final class PermitSegment extends ConcurrentSegment {
    public final AtomicReferenceArray slots;

    public PermitSegment(long id, PermitSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }
    @Override
    public int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }
    @Override
    public void clearSlot(int index, CoroutineContext context) {
        // The slot is marked with SLOT_CLEANED before the segment is told through onSlotCleaned.
        slots.set(index, SemaphoreConstants.SLOT_CLEANED);
        onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
