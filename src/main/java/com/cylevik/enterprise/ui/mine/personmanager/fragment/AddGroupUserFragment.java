/*
 * A dialog that adds a staff member in one of two modes, chosen by the int passed to newInstance.
 * Type 2 shows name and phone inputs titled 新增员工; any other value shows a phone lookup panel with
 * read-only name, phone and ID card fields. Typing an 11-character phone into the lookup field
 * asks the listener to check it, and the host feeds the result back through showUserInfo.
 * setListener must be called before the dialog is used, since text edits and the positive button
 * call the listener without a null check.
 */
package com.cylevik.enterprise.ui.mine.personmanager.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cylevik.enterprise.model.bean.GroupUserInfo;
import com.cylevik.government.R;

public class AddGroupUserFragment extends DialogFragment {
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.lv_no_check)
    LinearLayout lvNoCheck;
    @BindView(R.id.et_phone2)
    EditText etPhone2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.lv_check)
    LinearLayout lvCheck;
    @BindView(R.id.dialog_negative)
    TextView dialogNegative;
    @BindView(R.id.dialog_positive)
    TextView dialogPositive;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, so showUserInfo must not run once the view is destroyed.
     */
    private Unbinder unbinder;
    private UserActionListener listener;
    /**
     * Read only in onViewCreated, so setLocked has to be called before the dialog's view is
     * created to have any effect.
     */
    private boolean locked;
    /**
     * Copied from the "type" argument by readArguments; 2 selects the new-user form and anything
     * else the lookup form, with 0 if the key is absent.
     */
    private int userType;

    /**
     * The type goes into the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static AddGroupUserFragment newInstance(int userType) {
        AddGroupUserFragment fragment = new AddGroupUserFragment();
        Bundle args = new Bundle();
        args.putInt("type", userType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.dialog_add_user, container, false);
        unbinder = ButterKnife.bind(this, retView);
        return retView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches both button click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_negative, R.id.dialog_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_negative:
                dismiss();
                break;
            case R.id.dialog_positive:
                // Dismiss happens before the callback in both modes. In type 2 the trimmed phone
                // and name go to addNewUser in that order; otherwise addExistingUser gets no
                // arguments from the dialog.
                dismiss();
                if (userType == 2) {
                    listener.addNewUser(etPhone.getText().toString().trim(), etName.getText().toString().trim());
                } else {
                    listener.addExistingUser();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must run first, because userType decides below which panel is shown and which title is
        // set.
        readArguments();
        if (!locked) {
            // Returning true for KEYCODE_BACK consumes both the down and up events, so the back
            // key cannot close the dialog; other keys fall through.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
        etPhone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so checkPhone fires each time the trimmed text is exactly
                // 11 characters. For example, typing the 11th digit triggers it, and deleting one
                // digit and retyping it triggers it again. Shorter or longer input is ignored.
                if (etPhone2.getText().toString().trim().length() == 11) {
                    listener.checkPhone(etPhone2.getText().toString().trim());
                }
            }
        });

        if (userType == 2) {
            lvNoCheck.setVisibility(View.VISIBLE);
            lvCheck.setVisibility(View.GONE);
            dialogTitle.setText("新增员工");
        } else {
            lvNoCheck.setVisibility(View.GONE);
            lvCheck.setVisibility(View.VISIBLE);
            dialogTitle.setText("添加员工");
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        userType = args.getInt("type");
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            // Sizes the window to three quarters of the screen width with height wrapping the
            // content; for example, a 1080 px wide screen gives (int)(1080 * 0.75) = 810 px. This
            // is done in onResume, when the dialog window exists.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();

            dialogWindow.setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Fills the lookup panel with labelled values; this is only valid while the view is bound,
     * between onCreateView and onDestroyView.
     */
    public void showUserInfo(GroupUserInfo info) {
        tvName.setText("姓名: " + info.getSubName());
        tvPhone.setText("手机号: " + info.getPhoneNo());
        tvIdcard.setText("身份证号: " + info.getIdCard());
    }

    /**
     * 为false(默认)时不允许点击外部和返回键关闭dialog
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * checkPhone receives an 11-character lookup input, addExistingUser comes from the lookup
     * mode's positive button, and addNewUser receives phone then name from type 2.
     */
    public interface UserActionListener {
        void checkPhone(String phone);

        void addExistingUser();

        void addNewUser(String phone, String name);
    }
}
