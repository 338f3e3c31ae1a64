/*
 * Base for tasks that call a web service: it shows a progress indicator while the task runs and
 * sends errors to an exception listener. Android runs onPreExecute, then doInBackground on a
 * worker thread, then onPostExecute on the UI thread. Subclasses that override onPostExecute must
 * call super, or the progress stays visible. The activity is kept so subclasses can use it as a
 * context for credential checks.
 */
package com.sylelix.epodroznik.onboard.tasks;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.layouts.logs.LogUtils;

import java.io.IOException;

public abstract class CWebServiceAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
    private IOnTaskExceptionListener onTaskExceptionListener;
    private IProgressVisualizer progressVisualizer;
    protected Activity sourceActivity;

    protected CWebServiceAsyncTask(IOnTaskExceptionListener onTaskExceptionListener, IProgressVisualizer progressVisualizer, Activity sourceActivity)
    {
        this.onTaskExceptionListener = onTaskExceptionListener;
        this.progressVisualizer = progressVisualizer;
        this.sourceActivity = sourceActivity;
    }

    @Override
    protected void onPreExecute()
    {
        // The progress visualizer is optional; with null the task runs without any progress
        // indicator.
        if(progressVisualizer != null)
            progressVisualizer.showProgress();
    }

    @Override
    protected void onPostExecute(Result result)
    {
        if(progressVisualizer != null)
            progressVisualizer.hideProgress();
    }

    /**
     * Turns an exception into the listener's message and stack-trace strings. With a null
     * exception the message is "unknown error" and the stack is null.
     */
    protected void onException(Exception exception)
    {
        onTaskExceptionListener.onTaskException(exception != null ? exception.toString() : "unknown error", exception != null ? LogUtils.getExceptionStack(exception): null);
    }

    protected void showErrorMessage(String message)
    {
        onTaskExceptionListener.onTaskException(message, null);
    }

    /**
     * Each of the three checked exceptions is logged under the concrete subclass's name and turned
     * into a null result, so callers must treat null as a failed check rather than catch anything.
     */
    protected CUserData checkCredentials()
    {
        try
        {
            return COnboardAuthenticatorHelper.checkCredentials(sourceActivity, sourceActivity);
        }
        catch (OperationCanceledException e)
        {
            Log.e(getClass().getSimpleName(), "Error while checking credentials", e);
            return null;
        }
        catch (AuthenticatorException e)
        {
            Log.e(getClass().getSimpleName(), "Error while checking credentials", e);
            return null;
        }
        catch (IOException e)
        {
            Log.e(getClass().getSimpleName(), "Error while checking credentials", e);
            return null;
        }
    }
}
