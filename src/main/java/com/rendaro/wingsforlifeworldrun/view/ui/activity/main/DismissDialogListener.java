package com.rendaro.wingsforlifeworldrun.view.ui.activity.main;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed; which is ignored.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reading the field only forces the holder class to initialize
        int initTrigger = MainActivity.InitHolder.initTrigger;
        dialog.dismiss();
    }
}
