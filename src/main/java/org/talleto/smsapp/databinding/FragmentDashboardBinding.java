/*
 * Binds the fragment_dashboard layout. inflate creates the view tree, optionally adds it to a
 * parent and passes it to bind, which looks up thirty-six child views by ID and stores them in the
 * final fields of a new instance. Callers can also call bind on a view already inflated from that
 * layout. The lookups run in a fixed order inside one labelled block; the first ID not found ends
 * the block and is reported in a NullPointerException, so no partial binding is returned. Apart
 * from platform widgets, one field uses SliderLayout from the app's own autoimageslider package.
 */
package org.talleto.smsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.talleto.smsapp.R;
import org.talleto.smsapp.autoimageslider.SliderLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout; getRoot returns it, and a root of
   * another class fails that cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field matches its R.id name exactly, capitals included, except that IDs with underscores
   * become camel case, as birth_layout becomes birthLayout.
   */
  @NonNull
  public final TextView DaysLeft;

  @NonNull
  public final TextView ServiceType;

  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final ImageView SmsSvg;

  @NonNull
  public final ImageView SmsoutSvg;

  @NonNull
  public final Button activatebtn;

  @NonNull
  public final RelativeLayout birthLayout;

  /**
   * The three card image fields come from card_view_image_two, card_view_image_three and
   * card_view_image_four.
   */
  @NonNull
  public final ImageView cardViewImageFour;

  @NonNull
  public final ImageView cardViewImageThree;

  @NonNull
  public final ImageView cardViewImageTwo;

  /**
   * Each dashto RelativeLayout pairs with an ImageView whose ID adds the suffix text, as
   * dashtoprofile and dashtoprofiletext; bind looks them up separately, so it does not depend on
   * one being nested in the other.
   */
  @NonNull
  public final RelativeLayout dashtoprofile;

  @NonNull
  public final ImageView dashtoprofiletext;

  @NonNull
  public final RelativeLayout dashtorefer;

  @NonNull
  public final ImageView dashtorefertext;

  @NonNull
  public final RelativeLayout dashtosms;

  @NonNull
  public final ImageView dashtosmstext;

  @NonNull
  public final LinearLayout first;

  /**
   * The only field whose type comes from the app itself, imported from
   * org.talleto.smsapp.autoimageslider.
   */
  @NonNull
  public final SliderLayout imageSlider;

  @NonNull
  public final LinearLayout layoutFunctions;

  @NonNull
  public final LinearLayout llFirstcoureses;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Like birthLayout, scheduleLayout, smsLayout and smsoutLayout are RelativeLayouts whose IDs end
   * in _layout.
   */
  @NonNull
  public final RelativeLayout scheduleLayout;

  @NonNull
  public final TextView schedulecount;

  @NonNull
  public final TextView schedulecsendount;

  @NonNull
  public final ImageView scheduleimg;

  @NonNull
  public final ImageView schedulesendimg;

  @NonNull
  public final TextView schedulesendview;

  @NonNull
  public final TextView scheduleview;

  @NonNull
  public final RelativeLayout smsLayout;

  @NonNull
  public final TextView smscount;

  @NonNull
  public final RelativeLayout smsoutLayout;

  @NonNull
  public final TextView smsoutsended;

  @NonNull
  public final TextView smsoutview;

  @NonNull
  public final TextView smsview;

  /**
   * One of the two Buttons, with activatebtn; the binding only stores them and attaches no
   * listeners.
   */
  @NonNull
  public final Button updatebtn;

  /**
   * Private, and called only from bind once all thirty-six lookups have succeeded, so every field
   * is non-null. Arguments go by position, and many share a type: ten TextViews, ten ImageViews,
   * seven RelativeLayouts and six LinearLayouts. Swapping two of the same type would still compile
   * but bind views to the wrong fields.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView DaysLeft,
      @NonNull TextView ServiceType, @NonNull LinearLayout SliderDots, @NonNull ImageView SmsSvg,
      @NonNull ImageView SmsoutSvg, @NonNull Button activatebtn,
      @NonNull RelativeLayout birthLayout, @NonNull ImageView cardViewImageFour,
      @NonNull ImageView cardViewImageThree, @NonNull ImageView cardViewImageTwo,
      @NonNull RelativeLayout dashtoprofile, @NonNull ImageView dashtoprofiletext,
      @NonNull RelativeLayout dashtorefer, @NonNull ImageView dashtorefertext,
      @NonNull RelativeLayout dashtosms, @NonNull ImageView dashtosmstext,
      @NonNull LinearLayout first, @NonNull SliderLayout imageSlider,
      @NonNull LinearLayout layoutFunctions, @NonNull LinearLayout llFirstcoureses,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull RelativeLayout scheduleLayout, @NonNull TextView schedulecount,
      @NonNull TextView schedulecsendount, @NonNull ImageView scheduleimg,
      @NonNull ImageView schedulesendimg, @NonNull TextView schedulesendview,
      @NonNull TextView scheduleview, @NonNull RelativeLayout smsLayout, @NonNull TextView smscount,
      @NonNull RelativeLayout smsoutLayout, @NonNull TextView smsoutsended,
      @NonNull TextView smsoutview, @NonNull TextView smsview, @NonNull Button updatebtn) {
    this.rootView = rootView;
    this.DaysLeft = DaysLeft;
    this.ServiceType = ServiceType;
    this.SliderDots = SliderDots;
    this.SmsSvg = SmsSvg;
    this.SmsoutSvg = SmsoutSvg;
    this.activatebtn = activatebtn;
    this.birthLayout = birthLayout;
    this.cardViewImageFour = cardViewImageFour;
    this.cardViewImageThree = cardViewImageThree;
    this.cardViewImageTwo = cardViewImageTwo;
    this.dashtoprofile = dashtoprofile;
    this.dashtoprofiletext = dashtoprofiletext;
    this.dashtorefer = dashtorefer;
    this.dashtorefertext = dashtorefertext;
    this.dashtosms = dashtosms;
    this.dashtosmstext = dashtosmstext;
    this.first = first;
    this.imageSlider = imageSlider;
    this.layoutFunctions = layoutFunctions;
    this.llFirstcoureses = llFirstcoureses;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.scheduleLayout = scheduleLayout;
    this.schedulecount = schedulecount;
    this.schedulecsendount = schedulecsendount;
    this.scheduleimg = scheduleimg;
    this.schedulesendimg = schedulesendimg;
    this.schedulesendview = schedulesendview;
    this.scheduleview = scheduleview;
    this.smsLayout = smsLayout;
    this.smscount = smscount;
    this.smsoutLayout = smsoutLayout;
    this.smsoutsended = smsoutsended;
    this.smsoutview = smsoutview;
    this.smsview = smsview;
    this.updatebtn = updatebtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout parameters;
    // the separate addView runs only when attachToParent is true, and true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing ID for the message built
    // after the block. Because the lookups run in this order, if both DaysLeft and updatebtn are
    // absent, only DaysLeft is reported.
    missingId: {
      id = R.id.DaysLeft;
      // The found view is cast to the local's type at this assignment, so a view with a listed ID
      // but another class throws ClassCastException here instead of the missing-view error.
      TextView DaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (DaysLeft == null) {
        break missingId;
      }

      id = R.id.ServiceType;
      TextView ServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ServiceType == null) {
        break missingId;
      }

      id = R.id.SliderDots;
      LinearLayout SliderDots = ViewBindings.findChildViewById(rootView, id);
      if (SliderDots == null) {
        break missingId;
      }

      id = R.id.SmsSvg;
      ImageView SmsSvg = ViewBindings.findChildViewById(rootView, id);
      if (SmsSvg == null) {
        break missingId;
      }

      id = R.id.SmsoutSvg;
      ImageView SmsoutSvg = ViewBindings.findChildViewById(rootView, id);
      if (SmsoutSvg == null) {
        break missingId;
      }

      id = R.id.activatebtn;
      Button activatebtn = ViewBindings.findChildViewById(rootView, id);
      if (activatebtn == null) {
        break missingId;
      }

      id = R.id.birth_layout;
      RelativeLayout birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }

      id = R.id.card_view_image_four;
      ImageView cardViewImageFour = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageFour == null) {
        break missingId;
      }

      id = R.id.card_view_image_three;
      ImageView cardViewImageThree = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageThree == null) {
        break missingId;
      }

      id = R.id.card_view_image_two;
      ImageView cardViewImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageTwo == null) {
        break missingId;
      }

      id = R.id.dashtoprofile;
      RelativeLayout dashtoprofile = ViewBindings.findChildViewById(rootView, id);
      if (dashtoprofile == null) {
        break missingId;
      }

      id = R.id.dashtoprofiletext;
      ImageView dashtoprofiletext = ViewBindings.findChildViewById(rootView, id);
      if (dashtoprofiletext == null) {
        break missingId;
      }

      id = R.id.dashtorefer;
      RelativeLayout dashtorefer = ViewBindings.findChildViewById(rootView, id);
      if (dashtorefer == null) {
        break missingId;
      }

      id = R.id.dashtorefertext;
      ImageView dashtorefertext = ViewBindings.findChildViewById(rootView, id);
      if (dashtorefertext == null) {
        break missingId;
      }

      id = R.id.dashtosms;
      RelativeLayout dashtosms = ViewBindings.findChildViewById(rootView, id);
      if (dashtosms == null) {
        break missingId;
      }

      id = R.id.dashtosmstext;
      ImageView dashtosmstext = ViewBindings.findChildViewById(rootView, id);
      if (dashtosmstext == null) {
        break missingId;
      }

      id = R.id.first;
      LinearLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // Only the ID and the declared type are checked, so the view under this ID must be an
      // instance of SliderLayout.
      SliderLayout imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layout_functions;
      LinearLayout layoutFunctions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctions == null) {
        break missingId;
      }

      id = R.id.ll_firstcoureses;
      LinearLayout llFirstcoureses = ViewBindings.findChildViewById(rootView, id);
      if (llFirstcoureses == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      RelativeLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.schedulecount;
      TextView schedulecount = ViewBindings.findChildViewById(rootView, id);
      if (schedulecount == null) {
        break missingId;
      }

      // The layout must use exactly the ID schedulecsendount; any other spelling leaves this
      // lookup null and ends bind with the missing-view error.
      id = R.id.schedulecsendount;
      TextView schedulecsendount = ViewBindings.findChildViewById(rootView, id);
      if (schedulecsendount == null) {
        break missingId;
      }

      id = R.id.scheduleimg;
      ImageView scheduleimg = ViewBindings.findChildViewById(rootView, id);
      if (scheduleimg == null) {
        break missingId;
      }

      id = R.id.schedulesendimg;
      ImageView schedulesendimg = ViewBindings.findChildViewById(rootView, id);
      if (schedulesendimg == null) {
        break missingId;
      }

      id = R.id.schedulesendview;
      TextView schedulesendview = ViewBindings.findChildViewById(rootView, id);
      if (schedulesendview == null) {
        break missingId;
      }

      id = R.id.scheduleview;
      TextView scheduleview = ViewBindings.findChildViewById(rootView, id);
      if (scheduleview == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      RelativeLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.smscount;
      TextView smscount = ViewBindings.findChildViewById(rootView, id);
      if (smscount == null) {
        break missingId;
      }

      id = R.id.smsout_layout;
      RelativeLayout smsoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsoutLayout == null) {
        break missingId;
      }

      id = R.id.smsoutsended;
      TextView smsoutsended = ViewBindings.findChildViewById(rootView, id);
      if (smsoutsended == null) {
        break missingId;
      }

      id = R.id.smsoutview;
      TextView smsoutview = ViewBindings.findChildViewById(rootView, id);
      if (smsoutview == null) {
        break missingId;
      }

      id = R.id.smsview;
      TextView smsview = ViewBindings.findChildViewById(rootView, id);
      if (smsview == null) {
        break missingId;
      }

      id = R.id.updatebtn;
      Button updatebtn = ViewBindings.findChildViewById(rootView, id);
      if (updatebtn == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups found a view; the root is cast to LinearLayout
      // here, after the child lookups, so a root of another type fails only once every child has
      // been found.
      return new FragmentDashboardBinding((LinearLayout) rootView, DaysLeft, ServiceType, SliderDots,
          SmsSvg, SmsoutSvg, activatebtn, birthLayout, cardViewImageFour, cardViewImageThree,
          cardViewImageTwo, dashtoprofile, dashtoprofiletext, dashtorefer, dashtorefertext,
          dashtosms, dashtosmstext, first, imageSlider, layoutFunctions, llFirstcoureses, rowOne,
          rowTwo, scheduleLayout, schedulecount, schedulecsendount, scheduleimg, schedulesendimg,
          schedulesendview, scheduleview, smsLayout, smscount, smsoutLayout, smsoutsended,
          smsoutview, smsview, updatebtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the view, such as updatebtn, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
