/*
 * Gives action-bar screens a blocking progress dialog, a shared menu handler, and helpers that
 * open the scanner or the verification form for a given holder-matrix source. Subclasses supply
 * the no-argument actions of ICommonActionsStarter and a cleanup hook that runs while the activity
 * is destroyed.
 */
package com.sylelix.epodroznik.onboard.activities.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.CQRCodeScannerActivity;
import com.sylelix.epodroznik.onboard.activities.CTicketVerificationActivity;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.tasks.CLogoutTask;
import com.sylelix.epodroznik.onboard.tasks.IProgressVisualizer;

/**
 * Base of the screens with an action bar: shows task progress and handles the menu items they
 * share.
 */
public abstract class CBaseActionBarActivity extends AppCompatActivity implements ICommonActionsStarter, IProgressVisualizer {

	/**
	 * Null whenever no dialog is showing; hideProgress depends on this to know there is nothing to
	 * dismiss.
	 */
	private ProgressDialog progressDialog;

	protected abstract void cleanupBeforeDestroying();

	@Override
	protected void onDestroy() {
		// The dialog is dismissed first so it is not left attached to a window that is going away.
		// The subclass cleanup then runs before the framework's own teardown.
		hideProgress();
		cleanupBeforeDestroying();
		super.onDestroy();
	}

	@Override
	public void showProgress() {
		// Shows an indeterminate dialog with no title and no message.
		progressDialog = ProgressDialog.show(this, null, null, true);
	}

	@Override
	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The source travels under the same key that CTicketVerificationActivity reads in onCreate.
	 */
	protected void startQRCodeScanner(CHolderMatrixCache.EHolderMatrixSource source) {
		Intent intent = new Intent(this, CQRCodeScannerActivity.class);
		intent.putExtra("HOLDER_MATRIX_SOURCE_KEY", source);
		startActivity(intent);
	}

	protected void startVerification(CHolderMatrixCache.EHolderMatrixSource source) {
		Intent intent = new Intent(this, CTicketVerificationActivity.class);
		intent.putExtra("HOLDER_MATRIX_SOURCE_KEY", source);
		startActivity(intent);
	}

	@Override
	public void logoutAndReturnToMain() {
		// The logout task catches its own errors, so it needs no exception listener.
		new CLogoutTask(null, this, this).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow closes this screen and the other known items go to the subclass's actions.
		// Anything else falls through to the default handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_qr_scanner:
				startQRCodeScanner();
				return true;
			case R.id.action_verification_form:
				startVerification();
				return true;
			case R.id.action_logout:
				logoutAndReturnToMain();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
