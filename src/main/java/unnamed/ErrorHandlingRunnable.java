/*
 * Runs LogCleaner.cleanUp on the held task and hands any Exception to d.a, so none escapes run.
 */
package unnamed;

public final class ErrorHandlingRunnable implements Runnable {

	public final LogCleaner task;

	public ErrorHandlingRunnable(final LogCleaner task) {
		this.task = task;
	}

	@Override public final void run() {
		try {
			LogCleaner.cleanUp(task);
		} catch (Exception e) {
			com.alipay.sdk.m.c0.d.a(e);
		}
	}
}
