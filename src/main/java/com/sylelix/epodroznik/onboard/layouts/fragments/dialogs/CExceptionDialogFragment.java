/*
 * Builds an alert dialog around an ExpandableMessageView filled with the message and the details.
 * Both strings travel in the fragment's arguments rather than in fields, so the framework can
 * rebuild the dialog after a configuration change.
 */
package com.sylelix.epodroznik.onboard.layouts.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.layouts.logs.ExpandableMessageView;

/**
 * Shows an error message; details, when given, can be expanded, copied or mailed.
 */
public class CExceptionDialogFragment extends DialogFragment {
	private static final String MESSAGE_KEY = "message";
	private static final String DETAILS_KEY = "details";

	/**
	 * Use this factory instead of the constructor, because onCreateDialog reads the arguments it
	 * sets.
	 */
	public static CExceptionDialogFragment newInstance(String message, String details) {
		CExceptionDialogFragment fragment = new CExceptionDialogFragment();
		Bundle args = new Bundle();
		args.putString(MESSAGE_KEY, message);
		args.putString(DETAILS_KEY, details);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ExpandableMessageView messageView = new ExpandableMessageView(getActivity());
		messageView.fill(getArguments().getString(MESSAGE_KEY), getArguments().getString(DETAILS_KEY));
		// The OK button has no listener, so pressing it just dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setView(messageView)
				.setPositiveButton(R.string.ok, null)
				.create();
	}
}
