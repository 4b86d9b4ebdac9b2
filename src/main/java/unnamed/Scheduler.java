package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.SchedulerRunnableIntrospection;

/**
 * An abstract base class for Scheduler implementations.
 * <p>
 * You can override the default {@link #now(TimeUnit)} implementation to
 * return a tick value in the Scheduler's timescale.
 */
public abstract class Scheduler {
    /**
     * The tolerated clock drift between the different workers.
     */
    public static final long driftToleranceNanos;
    static {
        // The default is 15 minutes. The rx2.scheduler.drift-tolerance system property overrides
        // it, given in minutes.
        driftToleranceNanos = TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    /**
     * Returns the 'current time' of the Scheduler in the specified time unit.
     * @param unit the time unit accepted
     * @return the 'current time' in the internal timescale of the Scheduler in the given unit
     */
    public long now(TimeUnit unit) {
        // Converted from wall-clock milliseconds, so precision is one millisecond and the value
        // can jump. PeriodicTask allows for this with driftToleranceNanos.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Returns a new {@code Worker} that can be used to schedule units of work.
     * @return a new {@code Worker} that can be used to schedule units of work.
     */
    public abstract Worker createWorker();

    /**
     * Schedules a {@link Runnable} for execution without any time delay.
     *
     * @return a {@code Disposable} instance that can be used to cancel the queued task in the case
     *         it hasn't been executed yet.
     */
    public Disposable schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules a {@link Runnable} for execution after a specific delay.
     *
     * @return a {@code Disposable} instance that can be used to cancel the queued task in the case
     *         it hasn't been executed yet.
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        // Each call creates a worker used for this task alone. ScheduledRunnable disposes it after
        // the run.
        final Worker w = createWorker();

        // RxJavaPlugins hooks may wrap the task before it is queued.
        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

        w.schedule(task, delay, unit);

        return task;
    }

    /**
     * Schedules a {@link Runnable} for periodic execution.
     *
     * <p>The default implementation has the following behavior and guarantees:
     * <ul>
     * <li>Periodic execution is implemented by rescheduling the task via the
     * {@link #createWorker()} provided {@link Worker} instance again and again
     * for each time period until that Worker instance gets disposed.</li>
     * <li>Once a Worker instance is disposed, the periodically executing task is
     * cancelled and will not be executed again.</li>
     * <li>Any exception thrown by {@code run} will <strong>cancel</strong> all future executions of it.</li>
     * </ul>
     * </p>
     *
     * @return A {@code Disposable} instance that can be used to cancel the periodic task
     * before its time or if it hasn't been executed yet.
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        CancellableRunnable task = new CancellableRunnable(decoratedRun, w);

        // EmptyDisposable.INSTANCE means the worker refused the task. It is returned as is, not
        // the wrapper.
        Disposable d = w.schedulePeriodically(task, initialDelay, period, unit);
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return task;
    }

    /**
     * Owns its single-use worker: disposing the task disposes the worker, and isDisposed reports
     * the worker's state.
     */
    public static final class ScheduledRunnable
    implements Disposable, Runnable, SchedulerRunnableIntrospection {

        public final Runnable task;

        public final Worker worker;

        public Thread runner;

        public ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Records the running thread so a dispose from inside the task can tell it is on that
            // thread.
            runner = Thread.currentThread();
            try {
                task.run();
            } finally {
                // Runs in finally, so the worker is released even when the task throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public Runnable getWrappedRunnable() {
            return task;
        }

        @Override
        public boolean isDisposed() {
            // Becomes true once the run finishes, because run disposes the worker.
            return worker.isDisposed();
        }


        @Override
        public void dispose() {
            // On the task's own thread with a NewThreadWorker, shutdown is used instead of
            // dispose. In every other case the worker is disposed.
            if (runner == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
                NewThreadWorker tw = (NewThreadWorker) (Object) worker;
                tw.shutdown();
            } else {
                worker.dispose();
            }
        }
    }

    /**
     * Periodic wrapper. Once disposed, later ticks do nothing, and a throw disposes the worker so
     * no further period runs.
     */
    public static final class CancellableRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {

        public final Runnable task;

        public final Worker worker;

        /**
         * Volatile because dispose may be called from a thread other than the one running the
         * task.
         */
        public volatile boolean disposed;

        public CancellableRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    task.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once. Any other error disposes the worker
                    // first, then propagates.
                    Exceptions.throwIfFatal(ex);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Runnable getWrappedRunnable() {
            return task;
        }

    }

    /**
     * A Worker represents a stateful, sequential unit of work to be executed by a {@link Scheduler}.
     * <p>Inside a worker, delayed tasks are executed sequentially (as if on a loop).
     */
    public abstract static class Worker implements Disposable {

        /**
         * Schedules a Runnable for execution without any time delay.
         *
         * <p>This is the same as {@link #schedule(Runnable, long, TimeUnit)} with the delay of 0L.
         * @return a Disposable to be able to unsubscribe the action (cancel it if it
         * hasn't been executed yet)
         */
        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules an Action for execution.
         *
         * @param run
         *          Action to schedule
         * @param delayTime
         *          amount of time to wait before calling 'run'
         * @param unit
         *          time unit of 'delayTime'
         * @return a Disposable representing the scheduled action (delayed and/or periodic)
         */
        public abstract Disposable schedule(Runnable run, long delayTime, TimeUnit unit);

        /**
         * Schedules a periodic execution of the given task with the given initial delay and period.
         * <p>
         * The default implementation schedules the recursive execution of
         * {@link #schedule(Runnable, long, TimeUnit)} to avoid requiring thread-capable Workers.
         * </p>
         * @param run the runnable instance
         * @param initialDelay the time to wait before running the task the first time
         * @param period the time to wait between executing the task
         * @param unit the time unit
         * @return the Disposable instance that let's one cancel this periodic execution
         */
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // sd first points at the initial schedule. Each PeriodicTask run swaps in the next
            // pending tick, so disposing sd cancels whichever run is queued.
            final SequentialDisposable first = new SequentialDisposable();
            final SequentialDisposable sd = new SequentialDisposable(first);

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // With now N, a 1 s initial delay and a 2 s period, the first run is at N + 1e9 ns and
            // run k at that start + k * 2e9 ns.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            Disposable d = schedule(new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds), initialDelay, unit);
            // The worker refused the task, so nothing was queued and the empty disposable is
            // returned.
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            first.replace(d);
            return sd;
        }

        /**
         * Returns the 'current time' of the Worker in the specified time unit.
         * @param unit the time unit accepted
         * @return the 'current time' in the internal timescale of the Worker in the given unit
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Periodic task that reschedules itself one-by-one.
         */
        public final class PeriodicTask
        implements Runnable, SchedulerRunnableIntrospection {
            public final Runnable task;
            public final SequentialDisposable disposable;

            public final long periodInNanoseconds;

            /**
             * Clock reading at the previous run, used to detect clock jumps.
             */
            public long lastNowNanoseconds;

            public long startInNanoseconds;

            /**
             * Number of periods counted since the start, used with startInNanoseconds to place
             * each tick.
             */
            public long count;

            public PeriodicTask(long firstStartInNanoseconds, Runnable run, long firstNowNanoseconds,
                    SequentialDisposable disposable, long periodInNanoseconds) {
                this.task = run;
                this.disposable = disposable;
                this.periodInNanoseconds = periodInNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                task.run();

                // Checked after the run, so a task that disposes itself is not rescheduled.
                if (!disposable.isDisposed()) {
                    long nextTick;

                    // With the default 15 minute tolerance and a 1 s period, a 20 minute jump
                    // forward rebases the schedule. A run one minute late keeps the original
                    // schedule.
                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);

                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + driftToleranceNanos < lastNowNanoseconds
                            || nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + driftToleranceNanos) {
                        // Rebasing resets startInNanoseconds so that start + count * period still
                        // equals nextTick.
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        // Measured from the fixed start, so lateness does not accumulate: with
                        // start S and period P, tick n falls at S + n * P.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    // Can be zero or negative when the run took longer than a period.
                    long delay = nextTick - nowNanoseconds;

                    SequentialDisposable w = disposable;
                    Disposable d = schedule(this, delay, TimeUnit.NANOSECONDS);

                    // Keeps the outer handle pointing at the pending tick, so disposing it cancels
                    // the next run.
                    w.replace(d);
                }
            }

            @Override
            public Runnable getWrappedRunnable() {
                return task;
            }

        }
    }
}
