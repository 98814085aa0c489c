/*
 * Holds the dialog's texts and listeners in fields set before it is shown, and onCreateView copies
 * them into the dialog_app layout. Each button is bound by bindButton, which hides it when no text
 * was given.
 */
package com.cylevik.enterprise.widget.dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cylevik.government.R;

/**
 * The app's message dialog: a title, a message, and one or two buttons. A button runs its listener
 * and closes the dialog; a button that was not set is not shown.
 */
public class AppDialogFragment extends DialogFragment {
    private String title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * The message text is centered unless setGravity changes it.
     */
    private int gravity = android.view.Gravity.CENTER;

    public static AppDialogFragment newInstance() {
        return new AppDialogFragment();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /** The gravity of the message text. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Whether Back or a tap outside closes the dialog. */
    public void setDismissible(boolean dismissible) {
        // DialogFragment's own setCancelable, applied to the dialog it creates.
        setCancelable(dismissible);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        TextView messageView = view.findViewById(R.id.dialog_message);
        messageView.setText(message);
        messageView.setGravity(gravity);
        // Only styled text such as parsed HTML gets a movement method, which makes its links
        // respond to taps.
        if (message instanceof Spanned) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        bindButton(view.findViewById(R.id.dialog_positive), positiveText, positiveListener);
        bindButton(view.findViewById(R.id.dialog_negative), negativeText, negativeListener);
        return view;
    }

    /**
     * The text decides visibility, not the listener: a text with a null listener gives a button
     * that only closes the dialog.
     */
    private void bindButton(TextView button, String text, View.OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            // Closes first, then runs the listener, so the dialog is gone whatever the listener
            // does, even if it throws.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
