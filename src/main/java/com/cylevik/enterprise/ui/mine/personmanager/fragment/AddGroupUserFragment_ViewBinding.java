/*
 * Connects AddGroupUserFragment's annotated fields and its onClick handler to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required id in the
 * given root and casts it, failing if a view is missing or has the wrong type. The two dialog
 * buttons also get click listeners that forward to onClick; these are debounced, so rapid repeat
 * taps are dropped. unbind works once per binding: it nulls every field, removes the button
 * listeners and throws on a second call.
 */
package com.cylevik.enterprise.ui.mine.personmanager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevik.government.R;

public class AddGroupUserFragment_ViewBinding implements Unbinder {
  private AddGroupUserFragment target;

  /**
   * Kept so unbind can remove the listeners after it has already nulled the target's matching
   * fields.
   */
  private View dialogNegativeView;
  private View dialogPositiveView;

  @UiThread
  public AddGroupUserFragment_ViewBinding(final AddGroupUserFragment target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.lvNoCheck = Utils.findRequiredViewAsType(source, R.id.lv_no_check, "field 'lvNoCheck'", LinearLayout.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.lvCheck = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'lvCheck'", LinearLayout.class);
    View view;
    // The raw view is fetched once and used for both the field and the click listener; the message
    // names both uses, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.dialog_negative, "field 'dialogNegative' and method 'onClick'");
    target.dialogNegative = Utils.castView(view, R.id.dialog_negative, "field 'dialogNegative'", TextView.class);
    dialogNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_positive, "field 'dialogPositive' and method 'onClick'");
    target.dialogPositive = Utils.castView(view, R.id.dialog_positive, "field 'dialogPositive'", TextView.class);
    dialogPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupUserFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.etPhone = null;
    target.etName = null;
    target.lvNoCheck = null;
    target.etPhone2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdcard = null;
    target.lvCheck = null;
    target.dialogNegative = null;
    target.dialogPositive = null;

    dialogNegativeView.setOnClickListener(null);
    dialogNegativeView = null;
    dialogPositiveView.setOnClickListener(null);
    dialogPositiveView = null;
  }
}
