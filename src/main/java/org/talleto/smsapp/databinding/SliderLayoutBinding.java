/*
 * Binds the slider layout's root FrameLayout and its two child views into one object, so callers
 * use typed fields instead of separate lookups. Both inflate overloads funnel into bind, which
 * looks up each required child by id and fails with the resource name of the first one it cannot
 * find.
 */
package org.talleto.smsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.talleto.smsapp.R;
import org.talleto.smsapp.autoimageslider.IndicatorView.PageIndicatorView;

/**
 * Holds the inflated root plus the page indicator and the view pager that the slider layout must
 * contain.
 */
public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicatorView pagerIndicator;

  @NonNull
  public final ViewPager vpSliderLayout;

  private SliderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PageIndicatorView pagerIndicator, @NonNull ViewPager vpSliderLayout) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.vpSliderLayout = vpSliderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so the same root
    // reaches bind whether or not a parent is given. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.pager_indicator;
      PageIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.vp_slider_layout;
      ViewPager vpSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpSliderLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SliderLayoutBinding((FrameLayout) rootView, pagerIndicator, vpSliderLayout);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
