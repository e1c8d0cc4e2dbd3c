/*
 * Lifecycle notifications for an operation: start, completion, stop and error.
 */
package app.callback;

public interface Callback
{
	void onError(Throwable e);
	void onStart();
	void onComplete(boolean next, boolean simpleTransition);
	void onStop();
}
