package com.sylelix.epodroznik.onboard.layouts.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sylelix.epodroznik.onboard.data.route.CVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CVehicleNumberDialogFragmentTest {

    public static class ListenerActivity extends AppCompatActivity implements CVehicleNumberDialogFragment.IVehicleNumberChangeListener {
        String vehicleNumber;

        @Override
        public void onVehicleNumberChange(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }
    }

    @Test
    public void handsTheTypedNumberToTheActivity() {
        ListenerActivity activity = Robolectric.buildActivity(ListenerActivity.class).setup().get();
        CVehicleNumberDialogFragment dialogFragment = CVehicleNumberDialogFragment.newInstance(new CVehicle("KR 100"));
        dialogFragment.show(activity.getSupportFragmentManager(), CVehicleNumberDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        EditText number = (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);

        assertEquals("KR 100", number.getText().toString());
        number.setText("RZE 2024");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RZE 2024", activity.vehicleNumber);
    }
}
