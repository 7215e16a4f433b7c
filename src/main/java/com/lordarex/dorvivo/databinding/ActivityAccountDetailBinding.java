/*
 * Binds the activity_account_detail layout by looking up eleven children by id and keeping them,
 * with the root LinearLayout, in final fields. Callers either use one of the two inflate methods,
 * which end in bind, or call bind on an existing tree. Both paths return an object only when every
 * child was found. The children are plain TextViews and layouts plus one ImageView and one
 * ThemeImageView, and each is checked against its declared type when assigned.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;

public final class ActivityAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout acAccountSecurity;

  @NonNull
  public final LinearLayout accountBindWeixin;

  @NonNull
  public final LinearLayout accountBindWeixinView;

  @NonNull
  public final LinearLayout accountSecurityView;

  @NonNull
  public final TextView bindHint;

  @NonNull
  public final ThemeImageView bindHintMore;

  @NonNull
  public final ImageView headaccount;

  @NonNull
  public final LinearLayout headaccountId;

  @NonNull
  public final TextView nicknameAccount;

  @NonNull
  public final TextView sexAccount;

  @NonNull
  public final TextView uid;

  /**
   * Private, so bind is the only way in, which guarantees every field is non-null.
   */
  private ActivityAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acAccountSecurity, @NonNull LinearLayout accountBindWeixin,
      @NonNull LinearLayout accountBindWeixinView, @NonNull LinearLayout accountSecurityView,
      @NonNull TextView bindHint, @NonNull ThemeImageView bindHintMore,
      @NonNull ImageView headaccount, @NonNull LinearLayout headaccountId,
      @NonNull TextView nicknameAccount, @NonNull TextView sexAccount, @NonNull TextView uid) {
    this.root = rootView;
    this.acAccountSecurity = acAccountSecurity;
    this.accountBindWeixin = accountBindWeixin;
    this.accountBindWeixinView = accountBindWeixinView;
    this.accountSecurityView = accountSecurityView;
    this.bindHint = bindHint;
    this.bindHintMore = bindHintMore;
    this.headaccount = headaccount;
    this.headaccountId = headaccountId;
    this.nicknameAccount = nicknameAccount;
    this.sexAccount = sexAccount;
    this.uid = uid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: with no parent, no layout params are generated and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the return value the layout root
    // itself. Attaching during inflation would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
    // A true attachToParent requires a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order and the first miss wins. If headaccount and uid are both absent,
    // the exception names headaccount and uid is never searched.
    missingId: {
      id = R.id.ac_account_security;
      LinearLayout acAccountSecurity = rootView.findViewById(id);
      if (acAccountSecurity == null) {
        break missingId;
      }

      id = R.id.account_bind_weixin;
      LinearLayout accountBindWeixin = rootView.findViewById(id);
      if (accountBindWeixin == null) {
        break missingId;
      }

      id = R.id.account_bind_weixin_view;
      LinearLayout accountBindWeixinView = rootView.findViewById(id);
      if (accountBindWeixinView == null) {
        break missingId;
      }

      id = R.id.account_security_view;
      LinearLayout accountSecurityView = rootView.findViewById(id);
      if (accountSecurityView == null) {
        break missingId;
      }

      id = R.id.bind_hint;
      TextView bindHint = rootView.findViewById(id);
      if (bindHint == null) {
        break missingId;
      }

      id = R.id.bind_hint_more;
      // findViewById infers its type from the variable, so a view with this id that is not a
      // ThemeImageView fails with ClassCastException rather than a null result.
      ThemeImageView bindHintMore = rootView.findViewById(id);
      if (bindHintMore == null) {
        break missingId;
      }

      id = R.id.headaccount;
      ImageView headaccount = rootView.findViewById(id);
      if (headaccount == null) {
        break missingId;
      }

      id = R.id.headaccountId;
      LinearLayout headaccountId = rootView.findViewById(id);
      if (headaccountId == null) {
        break missingId;
      }

      id = R.id.nickname_account;
      TextView nicknameAccount = rootView.findViewById(id);
      if (nicknameAccount == null) {
        break missingId;
      }

      id = R.id.sex_account;
      TextView sexAccount = rootView.findViewById(id);
      if (sexAccount == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = rootView.findViewById(id);
      if (uid == null) {
        break missingId;
      }

      // All eleven references were checked non-null above. Only the root cast can still fail here,
      // if the layout root is not a LinearLayout.
      return new ActivityAccountDetailBinding((LinearLayout) rootView, acAccountSecurity,
          accountBindWeixin, accountBindWeixinView, accountSecurityView, bindHint, bindHintMore,
          headaccount, headaccountId, nicknameAccount, sexAccount, uid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
