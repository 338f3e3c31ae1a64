/*
 * Shows an alert dialog with one text field, filled from the vehicle given to newInstance. On OK
 * it passes the typed text to the host activity's onVehicleNumberChange; Cancel only closes the
 * dialog.
 */
package com.sylelix.epodroznik.onboard.layouts.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.data.route.CVehicle;

/**
 * Asks for the vehicle number and hands it to the activity, which must implement
 * IVehicleNumberChangeListener.
 */
public class CVehicleNumberDialogFragment extends DialogFragment {
	public static final String TAG = CVehicleNumberDialogFragment.class.getSimpleName();
	private static final String VEHICLE_KEY = "vehicle";

	public interface IVehicleNumberChangeListener {
		void onVehicleNumberChange(String vehicleNumber);
	}

	/**
	 * The vehicle is stored in the arguments bundle as a Serializable, so onCreateDialog can read
	 * it again when the fragment is recreated. A null vehicle leaves the field empty.
	 */
	public static CVehicleNumberDialogFragment newInstance(CVehicle vehicle) {
		CVehicleNumberDialogFragment fragment = new CVehicleNumberDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(VEHICLE_KEY, vehicle);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText numberView = new EditText(getActivity());
		CVehicle vehicle = (CVehicle) getArguments().getSerializable(VEHICLE_KEY);
		if (vehicle != null) {
			numberView.setText(vehicle.getVehicleNumber());
		}
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.vehicle_number_title)
				.setView(numberView)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					// The activity is cast only when OK is clicked, so a host that does not
					// implement IVehicleNumberChangeListener throws ClassCastException here.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((IVehicleNumberChangeListener) getActivity()).onVehicleNumberChange(numberView.getText().toString());
					}
				})
				.setNegativeButton(R.string.cancel_button_text, null)
				.create();
	}
}
