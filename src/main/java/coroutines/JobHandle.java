package coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A job that reports its end to the handlers added to it.
 */
public interface JobHandle {
    /** The handler is called once with the job's failure, or null when it completed normally. */
    void invokeOnCompletion(Function1<? super Throwable, Unit> handler);
}
