/*
 * Forwards a finished Task to its OnCompleteListener by scheduling a CompleteDispatch on the given
 * Executor, unless cancel has already cleared the listener; the check and cancel hold the same
 * lock.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionDispatcher<TResult>
    implements CompletionListener<TResult>
{
    private final Object lock = new Object
           ();

    /**
     * Runs each CompleteDispatch, so dispatch happens on the executor's thread rather than the
     * onComplete caller's.
     */
    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    private OnCompleteListener<? super TResult> listener;

    @Override
    public final void onComplete(@NonNull final Task<TResult> task)
    {
        // Every completion (success, failure or cancellation) is forwarded while a listener is still registered
        synchronized (lock) {
            if (listener == null)
            {
                return;
            }
        }
        // The executor is called after the lock is released, so the lock is not held while work is
        // queued or run.
        executor.execute(new CompleteDispatch(this, task));
    }

    @Override
    public final void cancel()
    {
        synchronized (lock) {
            listener = null;
        }
    }

    public TaskCompletionDispatcher(@NonNull final Executor executor,
            @NonNull final OnCompleteListener<? super TResult> listener)
    {
        super();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Static accessors hand other classes a given dispatcher's private lock and listener.
     */
    public static Object getLock(TaskCompletionDispatcher dispatcher)
    {
        return dispatcher.lock;
    }

    public static OnCompleteListener getListener(TaskCompletionDispatcher dispatcher)
    {
        return dispatcher.listener;
    }
}
