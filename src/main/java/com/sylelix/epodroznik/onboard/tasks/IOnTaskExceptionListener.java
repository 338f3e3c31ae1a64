package com.sylelix.epodroznik.onboard.tasks;

/**
 * Receives task errors. Both arguments may be null.
 */
public interface IOnTaskExceptionListener
{
	/**
	 * Called when any error occurs
	 * @param errorMessage the error message, can be null
	 * @param exceptionStack the exception stack trace, can be null
	 */
	public void onTaskException(String errorMessage, String exceptionStack);
}
