/*
 * Binds the views of the fragment_business layout to final typed fields so callers reach them
 * without repeated lookups. inflate creates the view tree, adds it to a parent only when asked,
 * and passes the root to bind; bind can also be called on a view already inflated from that
 * layout. bind looks up eleven child views by ID in a fixed order. It builds the binding only when
 * all of them are found; otherwise it throws, naming the first missing ID.
 */
package org.talleto.smsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.talleto.smsapp.R;

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field matches its R.id name except that underscores become camel case, as btn_update
   * becomes btnUpdate; EmailLayout keeps its capital because its ID has one.
   */
  @NonNull
  public final TextInputLayout EmailLayout;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextInputEditText businessAddress;

  @NonNull
  public final TextInputEditText businessEmail;

  @NonNull
  public final TextInputLayout businessLayout;

  @NonNull
  public final TextInputEditText businessName;

  @NonNull
  public final TextInputEditText businessNumber;

  @NonNull
  public final TextInputLayout etMobileLayout;

  @NonNull
  public final FrameLayout framePhoto;

  @NonNull
  public final ImageView ivlogo;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Private, and bind calls it only after every lookup has succeeded, so all fields are non-null.
   * Arguments go by position, and four are TextInputEditText and four TextInputLayout, so swapping
   * two of the same type still compiles but binds the wrong views.
   */
  private FragmentBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout EmailLayout, @NonNull Button btnUpdate,
      @NonNull TextInputEditText businessAddress, @NonNull TextInputEditText businessEmail,
      @NonNull TextInputLayout businessLayout, @NonNull TextInputEditText businessName,
      @NonNull TextInputEditText businessNumber, @NonNull TextInputLayout etMobileLayout,
      @NonNull FrameLayout framePhoto, @NonNull ImageView ivlogo,
      @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.EmailLayout = EmailLayout;
    this.btnUpdate = btnUpdate;
    this.businessAddress = businessAddress;
    this.businessEmail = businessEmail;
    this.businessLayout = businessLayout;
    this.businessName = businessName;
    this.businessNumber = businessNumber;
    this.etMobileLayout = etMobileLayout;
    this.framePhoto = framePhoto;
    this.ivlogo = ivlogo;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout parameters;
    // addView then runs only when attachToParent is true, and true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID that was being looked up: if business_email is absent, id
    // equals R.id.business_email and the message names it, even when later views are missing too.
    missingId: {
      id = R.id.EmailLayout;
      // The found view is cast to the local's type at this assignment, so a view with this ID but
      // another class throws ClassCastException, not the missing-view error.
      TextInputLayout EmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (EmailLayout == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.business_address;
      TextInputEditText businessAddress = ViewBindings.findChildViewById(rootView, id);
      if (businessAddress == null) {
        break missingId;
      }

      id = R.id.business_email;
      TextInputEditText businessEmail = ViewBindings.findChildViewById(rootView, id);
      if (businessEmail == null) {
        break missingId;
      }

      id = R.id.businessLayout;
      TextInputLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextInputEditText businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.business_number;
      TextInputEditText businessNumber = ViewBindings.findChildViewById(rootView, id);
      if (businessNumber == null) {
        break missingId;
      }

      id = R.id.etMobileLayout;
      TextInputLayout etMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (etMobileLayout == null) {
        break missingId;
      }

      id = R.id.framePhoto;
      FrameLayout framePhoto = ViewBindings.findChildViewById(rootView, id);
      if (framePhoto == null) {
        break missingId;
      }

      id = R.id.ivlogo;
      ImageView ivlogo = ViewBindings.findChildViewById(rootView, id);
      if (ivlogo == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The root is cast only after all child lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentBusinessBinding((LinearLayout) rootView, EmailLayout, btnUpdate,
          businessAddress, businessEmail, businessLayout, businessName, businessNumber,
          etMobileLayout, framePhoto, ivlogo, nameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
