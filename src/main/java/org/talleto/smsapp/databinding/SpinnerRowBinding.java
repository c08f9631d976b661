/*
 * Wraps the spinner row layout, whose root is itself the single TextView, so getRoot and textView1
 * return the same view.
 */
package org.talleto.smsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.talleto.smsapp.R;

public final class SpinnerRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView1;

  private SpinnerRowBinding(@NonNull TextView rootView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowBinding bind(@NonNull View rootView) {
    // Guards explicitly against null, because the cast below would otherwise let a null root
    // through unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The row has no children to look up, so the root is cast to TextView and used as the text
    // field too.
    TextView textView1 = (TextView) rootView;

    return new SpinnerRowBinding((TextView) rootView, textView1);
  }
}
