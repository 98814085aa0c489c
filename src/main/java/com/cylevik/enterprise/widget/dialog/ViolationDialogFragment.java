/*
 * A message dialog whose text is aligned to the start and which, unlike the terms dialog, stays
 * dismissible.
 */
package com.cylevik.enterprise.widget.dialog;

/**
 * The violation reminder, whose message is the server's HTML text.
 */
public class ViolationDialogFragment extends AppDialogFragment {

    public static ViolationDialogFragment newInstance() {
        ViolationDialogFragment dialog = new ViolationDialogFragment();
        dialog.setGravity(android.view.Gravity.START);
        return dialog;
    }
}
