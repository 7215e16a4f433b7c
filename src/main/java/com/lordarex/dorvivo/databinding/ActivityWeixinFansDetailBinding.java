/*
 * Binds the activity_weixin_fans_detail layout to its ScrollView root and ten descendants found by
 * ID: one TextView, three ImageView, five ThemeTextView and one LinearLayout. Both inflate
 * overloads pass the inflated tree to bind. bind checks the IDs one after another and returns a
 * binding only when all ten exist. Otherwise it throws a NullPointerException that names the first
 * ID it could not find. Every field is final and non-null once the binding exists, so callers can
 * use them without null checks.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityWeixinFansDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which may hold only one direct child, so the ten bound views sit inside
   * that child at some depth.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as a plain TextView while the other text fields are ThemeTextView, so only TextView
   * members are reachable here without a cast.
   */
  @NonNull
  public final TextView mfGuide;

  @NonNull
  public final ImageView rulesFirstCircleDot;

  @NonNull
  public final ThemeTextView rulesFirstTitle;

  @NonNull
  public final ImageView rulesThirdCircleDot;

  @NonNull
  public final ThemeTextView rulesThirdTitle;

  @NonNull
  public final ThemeTextView wfDetailBonus;

  @NonNull
  public final ThemeTextView wfDetailDesc;

  @NonNull
  public final ImageView wfDetailIcon;

  @NonNull
  public final ThemeTextView wfDetailTitle;

  @NonNull
  public final LinearLayout wfGuideView;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityWeixinFansDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView mfGuide, @NonNull ImageView rulesFirstCircleDot,
      @NonNull ThemeTextView rulesFirstTitle, @NonNull ImageView rulesThirdCircleDot,
      @NonNull ThemeTextView rulesThirdTitle, @NonNull ThemeTextView wfDetailBonus,
      @NonNull ThemeTextView wfDetailDesc, @NonNull ImageView wfDetailIcon,
      @NonNull ThemeTextView wfDetailTitle, @NonNull LinearLayout wfGuideView) {
    this.rootView = rootView;
    this.mfGuide = mfGuide;
    this.rulesFirstCircleDot = rulesFirstCircleDot;
    this.rulesFirstTitle = rulesFirstTitle;
    this.rulesThirdCircleDot = rulesThirdCircleDot;
    this.rulesThirdTitle = rulesThirdTitle;
    this.wfDetailBonus = wfDetailBonus;
    this.wfDetailDesc = wfDetailDesc;
    this.wfDetailIcon = wfDetailIcon;
    this.wfDetailTitle = wfDetailTitle;
    this.wfGuideView = wfGuideView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeixinFansDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller must attach
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinFansDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weixin_fans_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinFansDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, from mf_guide to wf_guide_view. For example, if
      // rules_first_title and wf_detail_icon are both missing, the message names
      // rules_first_title.
      id = R.id.mf_guide;
      TextView mfGuide = rootView.findViewById(id);
      if (mfGuide == null) {
        break missingId;
      }

      id = R.id.rules_first_circle_dot;
      ImageView rulesFirstCircleDot = rootView.findViewById(id);
      if (rulesFirstCircleDot == null) {
        break missingId;
      }

      id = R.id.rules_first_title;
      // findViewById infers ThemeTextView from this variable, so a view with this ID of another
      // type throws ClassCastException here rather than being reported as missing.
      ThemeTextView rulesFirstTitle = rootView.findViewById(id);
      if (rulesFirstTitle == null) {
        break missingId;
      }

      id = R.id.rules_third_circle_dot;
      ImageView rulesThirdCircleDot = rootView.findViewById(id);
      if (rulesThirdCircleDot == null) {
        break missingId;
      }

      id = R.id.rules_third_title;
      ThemeTextView rulesThirdTitle = rootView.findViewById(id);
      if (rulesThirdTitle == null) {
        break missingId;
      }

      id = R.id.wf_detail_bonus;
      ThemeTextView wfDetailBonus = rootView.findViewById(id);
      if (wfDetailBonus == null) {
        break missingId;
      }

      id = R.id.wf_detail_desc;
      ThemeTextView wfDetailDesc = rootView.findViewById(id);
      if (wfDetailDesc == null) {
        break missingId;
      }

      id = R.id.wf_detail_icon;
      ImageView wfDetailIcon = rootView.findViewById(id);
      if (wfDetailIcon == null) {
        break missingId;
      }

      id = R.id.wf_detail_title;
      ThemeTextView wfDetailTitle = rootView.findViewById(id);
      if (wfDetailTitle == null) {
        break missingId;
      }

      id = R.id.wf_guide_view;
      // Last lookup; reaching the return below means all ten views were found.
      LinearLayout wfGuideView = rootView.findViewById(id);
      if (wfGuideView == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityWeixinFansDetailBinding((ScrollView) rootView, mfGuide,
          rulesFirstCircleDot, rulesFirstTitle, rulesThirdCircleDot, rulesThirdTitle,
          wfDetailBonus, wfDetailDesc, wfDetailIcon, wfDetailTitle, wfGuideView);
    }
    // id still holds the ID of the lookup that returned null, because each break leaves the block
    // right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
