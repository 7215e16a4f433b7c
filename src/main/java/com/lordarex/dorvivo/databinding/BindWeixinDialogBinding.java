/*
 * Binds the bind_weixin_dialog layout: a RelativeLayout root holding two LinearLayouts, a title
 * TextView and a ProgressBar. inflate builds the tree from R.layout.bind_weixin_dialog and hands
 * it to bind. bind finds the four views in a fixed order and passes them to the private
 * constructor, which stores them in final fields. The first id not found makes bind throw instead
 * of returning a binding.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class BindWeixinDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.account_bind_wx; like the other fields here, its name differs
   * from its layout id.
   */
  @NonNull
  public final LinearLayout accountBindLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * Found under R.id.login_progressbar; the layout must use ProgressBar or a subclass for this id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  private BindWeixinDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountBindWx, @NonNull TextView bindWeixinTitle,
      @NonNull LinearLayout loginLayview, @NonNull ProgressBar loginProgressbar) {
    this.rootView = rootView;
    this.accountBindLayout = accountBindWx;
    this.titleText = bindWeixinTitle;
    this.loginLayout = loginLayview;
    this.progressBar = loginProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindWeixinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindWeixinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; the parent
    // only supplies layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.bind_weixin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindWeixinDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.account_bind_wx;
      LinearLayout accountBindWx = rootView.findViewById(id);
      if (accountBindWx == null) {
        break missingId;
      }

      id = R.id.bind_weixin_title;
      TextView bindWeixinTitle = rootView.findViewById(id);
      if (bindWeixinTitle == null) {
        break missingId;
      }

      id = R.id.login_layview;
      LinearLayout loginLayview = rootView.findViewById(id);
      if (loginLayview == null) {
        break missingId;
      }

      id = R.id.login_progressbar;
      ProgressBar loginProgressbar = rootView.findViewById(id);
      if (loginProgressbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException here.
      return new BindWeixinDialogBinding((RelativeLayout) rootView, accountBindWx, bindWeixinTitle,
          loginLayview, loginProgressbar);
    }
    // id still names the failed lookup. For example, a missing login_layview is reported while
    // login_progressbar goes unchecked, because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
