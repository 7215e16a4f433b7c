/*
 * Binds the martian_money_withdraw_view layout: a LinearLayout root with eleven required child
 * views, among them a CountUpTextView, two ThemeImageView fields and a ThemeLinearLayout. bind
 * looks them up one after another in a nested chain and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException that names the first absent ID. The inflate
 * overloads inflate the layout, attach it to the parent only on request, and finish through bind.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.widget.CountUpTextView;

public final class MartianMoneyWithdrawViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView martianDesc;

  @NonNull
  public final ImageView martianIcon;

  @NonNull
  public final ThemeLinearLayout martianMore;

  @NonNull
  public final ImageView martianMoreIcon;

  @NonNull
  public final TextView martianMoreName;

  @NonNull
  public final CountUpTextView martianNum;

  @NonNull
  public final ThemeImageView martianQueryIcon;

  /**
   * This field is typed as ThemeImageView, not as a TextView. The martian_text lookup assigns to
   * this type, so that ID must refer to a ThemeImageView in the layout, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ThemeImageView martianText;

  @NonNull
  public final TextView martianTitle;

  @NonNull
  public final TextView martianUnit;

  @NonNull
  public final RelativeLayout martianView;

  private MartianMoneyWithdrawViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView martianDesc, @NonNull ImageView martianIcon,
      @NonNull ThemeLinearLayout martianMore, @NonNull ImageView martianMoreIcon,
      @NonNull TextView martianMoreName, @NonNull CountUpTextView martianNum,
      @NonNull ThemeImageView martianQueryIcon, @NonNull ThemeImageView martianText,
      @NonNull TextView martianTitle, @NonNull TextView martianUnit,
      @NonNull RelativeLayout martianView) {
    this.rootView = rootView;
    this.martianDesc = martianDesc;
    this.martianIcon = martianIcon;
    this.martianMore = martianMore;
    this.martianMoreIcon = martianMoreIcon;
    this.martianMoreName = martianMoreName;
    this.martianNum = martianNum;
    this.martianQueryIcon = martianQueryIcon;
    this.martianText = martianText;
    this.martianTitle = martianTitle;
    this.martianUnit = martianUnit;
    this.martianView = martianView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartianMoneyWithdrawViewBinding bind(@NonNull View rootView) {


    // Lookups run in order from martian_desc to martian_view. For example, with martian_num
    // absent, the five earlier views are found, id is left as R.id.martian_num, and the last five
    // are never searched.
    int id = R.id.martian_desc;
    TextView martianDesc = rootView.findViewById(id);
    if (martianDesc != null) {
      id = R.id.martian_icon;
      ImageView martianIcon = rootView.findViewById(id);
      if (martianIcon != null) {
        id = R.id.martian_more;
        ThemeLinearLayout martianMore = rootView.findViewById(id);
        if (martianMore != null) {
          id = R.id.martian_more_icon;
          ImageView martianMoreIcon = rootView.findViewById(id);
          if (martianMoreIcon != null) {
            id = R.id.martian_more_name;
            TextView martianMoreName = rootView.findViewById(id);
            if (martianMoreName != null) {
              id = R.id.martian_num;
              CountUpTextView martianNum = rootView.findViewById(id);
              if (martianNum != null) {
                id = R.id.martian_query_icon;
                ThemeImageView martianQueryIcon = rootView.findViewById(id);
                if (martianQueryIcon != null) {
                  id = R.id.martian_text;
                  ThemeImageView martianText = rootView.findViewById(id);
                  if (martianText != null) {
                    id = R.id.martian_title;
                    TextView martianTitle = rootView.findViewById(id);
                    if (martianTitle != null) {
                      id = R.id.martian_unit;
                      TextView martianUnit = rootView.findViewById(id);
                      if (martianUnit != null) {
                        id = R.id.martian_view;
                        RelativeLayout martianView = rootView.findViewById(id);
                        if (martianView != null) {

                          // The root cast happens last, so a root that is not a LinearLayout
                          // throws a ClassCastException only after every child lookup has
                          // succeeded.
                          return new MartianMoneyWithdrawViewBinding((LinearLayout) rootView,
                              martianDesc, martianIcon, martianMore, martianMoreIcon, martianMoreName,
                              martianNum, martianQueryIcon, martianText, martianTitle, martianUnit,
                              martianView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // All eleven failure paths end here with the last ID tried. Resolving it through the root's
    // resources gives a readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MartianMoneyWithdrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartianMoneyWithdrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, so bind receives the layout root. With attachToParent true
    // it is then added to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.martian_money_withdraw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
