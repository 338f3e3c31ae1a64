/*
 * Login screen that also serves as an account authenticator activity. attemptLogin checks the form
 * and starts UserLoginTask on a single-thread executor. In the background, the task logs in
 * through the web service, registers the account in AccountManager, loads the on-board
 * configuration and initializes CApplicationProperties. If any of these steps fails, the task
 * resets the properties and removes the stored user data. On the main thread, onPostExecute either
 * returns the account result and finishes, or picks one of several error displays. mAuthTask is
 * non-null only while a login runs, which blocks repeated submits.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelix.epodroznik.businessLogic.webService.data.exception.PWSLoginException;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.EWSTicketSortOrder;
import com.sylelix.epodroznik.businessLogic.webService.data.onBoardComputer.PWSOnBoardComputerConfiguration;
import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.application.confStorage.ETicketSortOrder;
import com.sylelix.epodroznik.onboard.auth.COnboardAuthenticatorHelper;
import com.sylelix.epodroznik.onboard.data.CLoginParams;
import com.sylelix.epodroznik.onboard.data.CUserData;
import com.sylelix.epodroznik.onboard.layouts.CProgressView;
import com.sylelix.epodroznik.onboard.layouts.logs.ExpandableMessageView;
import com.sylelix.epodroznik.onboard.layouts.logs.LogUtils;
import com.sylelix.epodroznik.onboard.tasks.CWebServiceAsyncTask;
import com.sylelix.epodroznik.onboard.tasks.IOnTaskExceptionListener;
import com.sylelix.epodroznik.onboard.webService.CWebServiceClient;
import com.sylelix.epodroznik.onboard.webService.CWebServiceUtils;
import com.sylelix.epodroznik.onboard.webService.IWebService;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSNetworkException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A login screen that offers login via login/password.
 */
public class CLoginActivity extends AccountAuthenticatorActivity implements IOnTaskExceptionListener {

	// UI references.
	private EditText loginView;
	private EditText passwordView;
	private View mLoginFormView;
	private CProgressView mLoginStatusView;
	/**
	 * Set when a login starts and cleared in onPostExecute or onCancelled; attemptLogin does
	 * nothing while it is non-null.
	 */
	private UserLoginTask mAuthTask = null;
	/**
	 * Created in onCreate and shut down in onDestroy; login tasks run here instead of the default
	 * AsyncTask executor.
	 */
	private ExecutorService loginTaskExecutor;
	// Values for login and password at the time of the login attempt.
    private String login;
    private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Set up the login form.
		loginView = (EditText) findViewById(R.id.email);

		passwordView = (EditText) findViewById(R.id.password);
		passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
						// The keyboard's login action, or IME_NULL as sent for the Enter key,
						// submits the form like the button does.
						if (id == R.id.login || id == EditorInfo.IME_NULL) {
							attemptLogin();
							return true;
						}
						return false;
					}
				});

		mLoginFormView = findViewById(R.id.login_form);
		mLoginStatusView = (CProgressView) findViewById(R.id.login_status);
		findViewById(R.id.sign_in_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						attemptLogin();
					}
				});

        loginTaskExecutor = Executors.newSingleThreadExecutor();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.clogin, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Cancels a running login, so its result goes to onCancelled and no dialog is shown on
		// this destroyed activity, and interrupts its request without blocking the main thread.
		if (mAuthTask != null) {
			mAuthTask.cancel(true);
		}
		if (loginTaskExecutor != null) {
			loginTaskExecutor.shutdown();
		}
		loginTaskExecutor = null;
		super.onDestroy();
	}

	/**
	 * Attempts to sign in with the login and password from the form.
	 * If there are form errors (too short password, missing fields), the
	 * errors are presented and no actual login attempt is made.
	 */
	public void attemptLogin() {
		// Ignores taps while a login is already running, so only one request is ever in flight.
		if (mAuthTask != null) {
			return;
		}

		// Reset errors.
		loginView.setError(null);
		passwordView.setError(null);

		// Store values at the time of the login attempt.
		login = loginView.getText().toString();
		password = passwordView.getText().toString();

		// Every field is checked before deciding, so all errors show at once. Focus goes to the
		// last failing field, so the login field wins when both fail: an empty login plus a
		// one-character password sets both errors and focuses the login.
		boolean cancel = false;
		View focusView = null;

		// Check for a valid password.
		if (TextUtils.isEmpty(password)) {
			passwordView.setError(getString(R.string.error_field_required));
			focusView = passwordView;
			cancel = true;
		} else if (password.length() < 2) {
			passwordView.setError(getString(R.string.error_invalid_password));
			focusView = passwordView;
			cancel = true;
		}

		// Check that a login was entered.
		if (TextUtils.isEmpty(login)) {
			loginView.setError(getString(R.string.error_field_required));
			focusView = loginView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the last
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Show a progress spinner, and kick off a background task to
			// perform the user login attempt.
			mLoginStatusView.setMessage(getResources().getText(R.string.login_progress_signing_in));
			showProgress(true);
			mAuthTask = new UserLoginTask(this);
			// The params carry the values captured above, not live field contents.
			mAuthTask.executeOnExecutor(loginTaskExecutor, new CLoginParams(login, password));
		}
	}

	/**
	 * Shows the progress UI and hides the login form, or the other way round.
	 */
	private void showProgress(final boolean show) {
		// Cross-fade: both views are made visible first so the fade can be seen, and each end
		// listener then hides whichever view faded out. With show true, the status view ends
		// VISIBLE and the form GONE.
		int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

		mLoginStatusView.setVisibility(View.VISIBLE);
		mLoginStatusView.animate().setDuration(shortAnimTime).alpha(
				show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});

		mLoginFormView.setVisibility(View.VISIBLE);
		mLoginFormView.animate().setDuration(shortAnimTime).alpha(
				show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
			}
		});
	}

	private void finishLogin(CUserData userData) {
		// The result must be set before finish so the account-manager caller receives it.
		setLoginResults(userData);
		finish();
	}

	private void setLoginResults(CUserData userData) {
		Intent responseIntent = new Intent();
		responseIntent.putExtra(AccountManager.KEY_ACCOUNT_NAME, userData.getLogin());
		// Same account type that addAccountToManager uses for the Account.
		responseIntent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "pl.epodroznik.onboard");
		responseIntent.putExtra(AccountManager.KEY_AUTHTOKEN, "pl.epodroznik.onboard.authTok.OK");
		setAccountAuthenticatorResult(responseIntent.getExtras());
		setResult(Activity.RESULT_OK, responseIntent);
	}

	/**
	 * Extra user data stored on the account through addAccountExplicitly.
	 */
	private Bundle convertToBundle(CUserData userData) {
		Bundle userDataBundle = new Bundle();
		userDataBundle.putString("pl.epodroznik.onboard.login", userData.getLogin());
		userDataBundle.putString("pl.epodroznik.onboard.fullName", userData.getFullName());
		userDataBundle.putString("pl.epodroznik.onboard.sessionId", userData.getSessionId());
		return userDataBundle;
	}

    @Override
    public void onTaskException(String message, String cause) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Błąd");
		// With a cause, the message and cause go into an expandable view; otherwise only the
		// message is shown.
		if (cause != null) {
			ExpandableMessageView expandableMessageView = new ExpandableMessageView(this);
			expandableMessageView.fill(message, cause);
			builder.setView(expandableMessageView);
		} else {
			builder.setMessage(message);
		}
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}

	/**
	 * Represents an asynchronous login task used to authenticate the user.
	 */
	public class UserLoginTask extends CWebServiceAsyncTask<CLoginParams, Void, CUserData> {
		/**
		 * Written in doInBackground and read in onPostExecute to choose the error shown.
		 */
		private Exception exception = null;

		protected UserLoginTask(IOnTaskExceptionListener onTaskExceptionListener) {
			super(onTaskExceptionListener, null, CLoginActivity.this);
		}

		@Override
		protected CUserData doInBackground(CLoginParams... params) {
			CUserData userData = null;
			try {
				IWebService webService = CWebServiceClient.getService();
				String login = CWebServiceUtils.getUsernameFromLoginParams(params);
				String password = CWebServiceUtils.getPasswordFromLoginParams(params);

				// userData may be null; the account steps below are skipped in that case.
				userData = CWebServiceUtils.convertWSUser(webService.login(login, password));

				if (userData != null) {
					// Missing login or password are filled with the entered ones, so the account
					// gets a name and a password.
					if (userData.getLogin() == null) {
						userData.setLogin(login);
					}

					if (userData.getPassword() == null) {
						userData.setPassword(password);
					}

					// The account is added before the configuration is fetched. If a later step
					// throws, the catch below removes the user data again.
					addAccountToManager(userData);
				}

                PWSOnBoardComputerConfiguration pwsOnBoardComputerConfiguration = webService.getOnBoardComputerConfiguration(CWebServiceUtils.convertUserData(userData));
                CApplicationProperties.initApplicationProperties(
                        getApplicationContext(),
                        pwsOnBoardComputerConfiguration.getKey(),
                        pwsOnBoardComputerConfiguration.getRsakey(),
                        pwsOnBoardComputerConfiguration.getLanguageCode(),
                        pwsOnBoardComputerConfiguration.getSupportManualVerification(),
                        pwsOnBoardComputerConfiguration.getShowTicketRelation(),
                        pwsOnBoardComputerConfiguration.getShowTicketHolderPhone(),
                        convert(pwsOnBoardComputerConfiguration.getTicketListSortOrder())
                );
            } catch (Exception e) {
				// Any failure resets the properties and removes the user data, so no half-finished
				// login remains. userData is still returned, and onPostExecute checks exception
				// first.
				exception = e;
				CApplicationProperties.reset(sourceActivity);
				COnboardAuthenticatorHelper.removeUserDataBlocking(userData, sourceActivity);
			}
			return userData;
		}

		@Override
		protected void onPostExecute(CUserData userData) {
			super.onPostExecute(userData);
			mAuthTask = null;
			showProgress(false);
			// Success needs no exception, a non-null user and initialized properties; all three
			// must hold.
			final boolean applicationPropertiesInitialized = CApplicationProperties.isInitialized(getApplicationContext());
			if (exception == null && userData != null && applicationPropertiesInitialized) {
				finishLogin(userData);
			} else {
				// The missing-configuration dialog appears only when nothing threw, for example
				// when login succeeded but the properties still report as not initialized.
				if (exception == null && !applicationPropertiesInitialized) {
					AlertDialog alertDialog = new AlertDialog.Builder(CLoginActivity.this).setTitle(R.string.no_configuration_error_title).
							setMessage(R.string.no_configuration_error_message)
							.setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).create();
					alertDialog.show();
				}

				// Exceptions are matched in order: a network error opens the connection dialog
				// with the stack trace, a login error marks the password field, and anything else
				// goes to onException.
				if (exception != null && exception instanceof CWSNetworkException) {
					showNoConnectionDialog(sourceActivity, exception);
				} else if (exception != null && exception instanceof PWSLoginException) {
					passwordView.setError(getString(R.string.error_incorrect_password));
					passwordView.requestFocus();
				} else if (exception != null) {
					onException(exception);
				}
			}
		}

		@Override
		protected void onCancelled() {
			// Clears the task and restores the form, so a new attempt can start after
			// cancellation.
			mAuthTask = null;
			showProgress(false);
		}

		private void addAccountToManager(CUserData userData) throws OperationCanceledException, IOException, AuthenticatorException {
			Account account = new Account(userData.getLogin(), "pl.epodroznik.onboard");
			AccountManager am = AccountManager.get(getApplicationContext());
			// Any existing account with this name is removed first. getResult blocks on this
			// background thread until removal ends, because addAccountExplicitly returns false for
			// an account that already exists.
			AccountManagerFuture<Boolean> result = am.removeAccount(account, null, null);
			result.getResult();
			am.addAccountExplicitly(account, userData.getPassword(), convertToBundle(userData));
			am.setAuthToken(account, "pl.epodroznik.onboard.fakeAT", "pl.epodroznik.onboard.authTok.OK");
		}



        /**
         * Maps the web-service sort order to the application's enum; any other value throws.
         */
        private ETicketSortOrder convert(EWSTicketSortOrder ticketListSortOrder) {
            switch (ticketListSortOrder){
                case BY_HOLDER_NAME:
                    return ETicketSortOrder.BY_HOLDER_NAME;
                case BY_FROM_STOP_SEQUENCE_NUMBER:
                    return ETicketSortOrder.BY_FROM_STOP_SEQUENCE_NUMBER;
                default:
                    throw new IllegalStateException("EWSTicketSortOrder not supported value: " + ticketListSortOrder.name());
            }
        }
	}

	/**
	 * Both the cancel button and dismissing only close the dialog; the settings button opens the
	 * system settings screen through the given context.
	 */
	public void showNoConnectionDialog(final Context ctx, Exception e) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setCancelable(true);
		ExpandableMessageView expandableMessageView = new ExpandableMessageView(ctx);
		expandableMessageView.fill(getString(R.string.no_connection), LogUtils.getExceptionStack(e));
		builder.setView(expandableMessageView);
		builder.setTitle(R.string.no_connection_title);
		builder.setPositiveButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNegativeButton(R.string.settings_button_text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Settings.ACTION_SETTINGS);
				ctx.startActivity(i);
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.show();
	}
}
