/*
 * A message dialog that Back and outside taps cannot close, with its longer text aligned to the
 * start.
 */
package com.cylevik.enterprise.widget.dialog;

/**
 * The first-launch terms dialog: it closes only through its buttons.
 */
public class ProtocolDialogFragment extends AppDialogFragment {

    public static ProtocolDialogFragment newInstance() {
        ProtocolDialogFragment dialog = new ProtocolDialogFragment();
        dialog.setDismissible(false);
        dialog.setGravity(android.view.Gravity.START);
        return dialog;
    }
}
