/*
 * Binds the activity_bonus_poll layout along with thirteen children found by id. Its
 * NestedScrollView root is returned by getRoot and also stored as bonusScrollview. The inflate
 * methods create the tree and pass the root to bind, which either returns a complete binding or
 * throws naming the first missing view. Three fields are typed as plain View, so any view class
 * with those ids is accepted for them.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityBonusPollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout bonusCoin;

  @NonNull
  public final TextView bonusDesc;

  @NonNull
  public final ThemeTextView bonusGrab;

  /**
   * Typed as View, so this lookup can fail only on absence, never on a class mismatch.
   */
  @NonNull
  public final View bonusGrabChecked;

  @NonNull
  public final RelativeLayout bonusHead;

  @NonNull
  public final TextView bonusMoney;

  @NonNull
  public final LinearLayout bonusRandTitle;

  @NonNull
  public final LinearLayout bonusRankView;

  /**
   * Same instance as root, exposed under a second name rather than looked up.
   */
  @NonNull
  public final NestedScrollView bonusScrollview;

  @NonNull
  public final RelativeLayout bonusSign;

  @NonNull
  public final View bonusSignLeft;

  @NonNull
  public final RecyclerView bonusSignRecy;

  @NonNull
  public final View bonusSignRight;

  @NonNull
  public final TextView bonusTag;

  /**
   * Private; bind supplies the root twice, as rootView and as bonusScrollview.
   */
  private ActivityBonusPollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bonusCoin, @NonNull TextView bonusDesc,
      @NonNull ThemeTextView bonusGrab, @NonNull View bonusGrabChecked,
      @NonNull RelativeLayout bonusHead, @NonNull TextView bonusMoney,
      @NonNull LinearLayout bonusRandTitle, @NonNull LinearLayout bonusRankView,
      @NonNull NestedScrollView bonusScrollview, @NonNull RelativeLayout bonusSign,
      @NonNull View bonusSignLeft, @NonNull RecyclerView bonusSignRecy,
      @NonNull View bonusSignRight, @NonNull TextView bonusTag) {
    this.root = rootView;
    this.bonusCoin = bonusCoin;
    this.bonusDesc = bonusDesc;
    this.bonusGrab = bonusGrab;
    this.bonusGrabChecked = bonusGrabChecked;
    this.bonusHead = bonusHead;
    this.bonusMoney = bonusMoney;
    this.bonusRandTitle = bonusRandTitle;
    this.bonusRankView = bonusRankView;
    this.bonusScrollview = bonusScrollview;
    this.bonusSign = bonusSign;
    this.bonusSignLeft = bonusSignLeft;
    this.bonusSignRecy = bonusSignRecy;
    this.bonusSignRight = bonusSignRight;
    this.bonusTag = bonusTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBonusPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no container layout params, so the caller must add getRoot to
    // a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding below keeps the returned view equal to the layout root, which
    // bind then casts to NestedScrollView.
    View root = inflater.inflate(R.layout.activity_bonus_poll, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusPollBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so the break path knows which view was missing.
    missingId: {
      id = R.id.bonus_coin;
      LinearLayout bonusCoin = rootView.findViewById(id);
      if (bonusCoin == null) {
        break missingId;
      }

      id = R.id.bonus_desc;
      TextView bonusDesc = rootView.findViewById(id);
      if (bonusDesc == null) {
        break missingId;
      }

      id = R.id.bonus_grab;
      ThemeTextView bonusGrab = rootView.findViewById(id);
      if (bonusGrab == null) {
        break missingId;
      }

      id = R.id.bonus_grab_checked;
      View bonusGrabChecked = rootView.findViewById(id);
      if (bonusGrabChecked == null) {
        break missingId;
      }

      id = R.id.bonus_head;
      RelativeLayout bonusHead = rootView.findViewById(id);
      if (bonusHead == null) {
        break missingId;
      }

      id = R.id.bonus_money;
      TextView bonusMoney = rootView.findViewById(id);
      if (bonusMoney == null) {
        break missingId;
      }

      id = R.id.bonus_rand_title;
      LinearLayout bonusRandTitle = rootView.findViewById(id);
      if (bonusRandTitle == null) {
        break missingId;
      }

      id = R.id.bonus_rank_view;
      LinearLayout bonusRankView = rootView.findViewById(id);
      if (bonusRankView == null) {
        break missingId;
      }

      // Taken from rootView between lookups without updating id. The cast throws
      // ClassCastException if the root is not a NestedScrollView, before bonus_sign is searched.
      NestedScrollView bonusScrollview = (NestedScrollView) rootView;

      id = R.id.bonus_sign;
      RelativeLayout bonusSign = rootView.findViewById(id);
      if (bonusSign == null) {
        break missingId;
      }

      id = R.id.bonus_sign_left;
      View bonusSignLeft = rootView.findViewById(id);
      if (bonusSignLeft == null) {
        break missingId;
      }

      id = R.id.bonus_sign_recy;
      // The assignment enforces RecyclerView, so a different widget with id bonus_sign_recy throws
      // ClassCastException rather than breaking out.
      RecyclerView bonusSignRecy = rootView.findViewById(id);
      if (bonusSignRecy == null) {
        break missingId;
      }

      id = R.id.bonus_sign_right;
      View bonusSignRight = rootView.findViewById(id);
      if (bonusSignRight == null) {
        break missingId;
      }

      id = R.id.bonus_tag;
      TextView bonusTag = rootView.findViewById(id);
      if (bonusTag == null) {
        break missingId;
      }

      // Every reference here is non-null. rootView was already cast successfully above, so this
      // second cast cannot fail.
      return new ActivityBonusPollBinding((NestedScrollView) rootView, bonusCoin, bonusDesc,
          bonusGrab, bonusGrabChecked, bonusHead, bonusMoney, bonusRandTitle, bonusRankView,
          bonusScrollview, bonusSign, bonusSignLeft, bonusSignRecy, bonusSignRight, bonusTag);
    }
    // If bonus_tag alone is missing, all earlier lookups succeed and the message ends with its
    // resource name, id/bonus_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
