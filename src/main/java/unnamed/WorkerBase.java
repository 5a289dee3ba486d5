package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for workers created from a {@link Context} and {@link WorkerParameters}.
 */
public abstract class WorkerBase {
    public final Context appContext;
    public final WorkerParameters parameters;

    public boolean stopped;
    public final AtomicInteger stopCount;

    /**
     * @param appContext   The application {@link Context}
     * @param parameters The set of {@link WorkerParameters} for this worker
     */
    public WorkerBase(Context appContext, WorkerParameters parameters) {
        this.stopCount = new AtomicInteger(-256);
        this.appContext = appContext;
        this.parameters = parameters;
    }

    public abstract ListenableFuture doWork();

    /**
     * Builds a task bound to this worker, pairs it with the parameters' background executor and
     * returns the pair as a future.
     */
    public ListenableFuture startWork() {
        final var executor = parameters.getBackgroundExecutor();
        final var task = new DispatchLambda(this, (byte) 29);
        return CommonFunctions.toFuture(new ExecutorLambda(executor, task, (byte) 3));
    }
}
