/*
 * Builds the quit confirmation from the hosting activity. The negative button has no listener, so
 * it only dismisses the dialog. The positive button looks up the activity when it is clicked and
 * finishes it.
 */
package com.valnotra.egyptiangasservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks whether to leave the app: yes finishes the activity, no only closes the dialog.
 */
public class Alert extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("هل تريد الخروج من البرنامج؟")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This finishes whichever activity hosts the fragment at click time. That
                        // activity then closes as it would after a finish call.
                        getActivity().finish();
                    }
                })
                .setNegativeButton("لا", null)
                .create();
    }
}
