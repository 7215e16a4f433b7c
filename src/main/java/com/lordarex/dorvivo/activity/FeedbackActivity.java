/*
 * Sends user feedback text, with an optional QQ number, through a FeedbackRequest. Any source id
 * and chapter id given to startFeedback are appended to that text. The two ids are read from the
 * launching Intent on first creation and from saved state after recreation, and
 * onSaveInstanceState writes them back under the same keys. The QQ button opens a chat URI when QQ
 * is installed, or otherwise copies a feedback number to the clipboard.
 */
package com.lordarex.dorvivo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.pay.share.AppInstallUtils;
import app.util2.StringUtils;
import app.lib.dorvivo.task.FeedbackRequest;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import app.net.result.ErrorResult;

/**
 * 意见反馈
 */
public class FeedbackActivity extends DorvivoBackableActivity {

  /**
   * These keys serve both as Intent extras in startFeedback and as saved-state keys, so both paths
   * read the same names.
   */
  private static String SOURCE_ID_KEY = "FEEDBACK_SOURCEID";
  private static String CHAPTER_ID_KEY = "FEEDBACK_CHAPTERID";

  private String sourceId;
  private String chapterId;

  private EditText feedbackEdit;
  private EditText qqEdit;
  
  private TextView qqNumberView;
  private View loadingView;

  /**
   * Static accessor that the anonymous request callbacks use to reach the loading view.
   */
  public static View getLoadingView(FeedbackActivity activity) {
    return activity.loadingView;
  }

  /**
   * Uses feedbackEdit's window token, so it needs onCreate to have run first; onStop calls it as
   * well.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(feedbackEdit.getWindowToken(), 0);
  }

  public static void startFeedback(MartianActivity activity, String sourceId, String chapterId) {
    Bundle bundle = new Bundle();
    bundle.putString(SOURCE_ID_KEY, sourceId);
    bundle.putString(CHAPTER_ID_KEY, chapterId);
    activity.openActivity(FeedbackActivity.class, bundle);
  }

  /**
   * The key is appended to the URI as given. Returns false when startActivity throws, for example
   * when no app handles the URI.
   */
  public boolean openQQChatWithKey(String key) {
    Intent intent = new Intent();
    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
    try {
      startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    initActionBar();
    setActionBarBackEnabled(true);
    // Saved state takes priority over the Intent, so the ids survive recreation.
    if (savedInstanceState != null) {
      sourceId = savedInstanceState.getString(SOURCE_ID_KEY);
      chapterId = savedInstanceState.getString(CHAPTER_ID_KEY);
    } else {
      Intent intent = getIntent();
      if (intent != null) {
        sourceId = intent.getStringExtra(SOURCE_ID_KEY);
        chapterId = intent.getStringExtra(CHAPTER_ID_KEY);
      }
    }
    loadingView = findViewById(R.id.feedback_loading);
    feedbackEdit = (EditText) findViewById(R.id.feddback_edit_text);
    qqEdit = (EditText) findViewById(R.id.feddback_qq_text);
    qqNumberView = (TextView) findViewById(R.id.fd_qq_number);
    qqNumberView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
  }
  
  public void onFeedbackClick(View view) {
    if (feedbackEdit == null || StringUtils.isEmpty(feedbackEdit.getText().toString())) {
      showToast("反馈意见不能为空");
      return;
    }
    hideKeyboard();
    loadingView.setVisibility(View.VISIBLE);
    // loadingView is shown above and hidden in both callbacks, because showLoading is a no-op. On
    // success the screen finishes even when the result is null or false, and only the toast
    // depends on it. On error the screen stays open so the text can be resent.
    FeedbackRequest feedbackRequest = new FeedbackRequest() {
      @Override
      public void onSuccess(Boolean _success) {
        getLoadingView(FeedbackActivity.this).setVisibility(View.GONE);
        if (_success != null && _success) {
          showToast(getString(R.string.feedback_success));
        }
        finish();
      }

      @Override
      public void onResultError(ErrorResult errorResult) {
        getLoadingView(FeedbackActivity.this).setVisibility(View.GONE);
        showToast(errorResult.getMessage());
      }
      @Override
      public void showLoading(boolean show) {
      }
    };
    if (qqEdit  != null && !StringUtils.isEmpty(qqEdit.getText().toString())) {
      feedbackRequest.getParams().setQq(qqEdit.getText().toString());
    }
    // Empty ids are skipped. For example, "text" with sourceId "s1" and chapterId "c9" becomes
    // "text--s1--c9", and with only the chapter it becomes "text--c9".
    String content = feedbackEdit.getText().toString();
    if (!StringUtils.isEmpty(sourceId)) {
      content += "--" + sourceId;
    }
    if (!StringUtils.isEmpty(chapterId)) {
      content += "--" + chapterId;
    }

    feedbackRequest.getParams().setContent(content);
    feedbackRequest.executeParallel();
  }
 
  public void onQQClick(View view) {
    // Installation is checked by package name before the chat URI is tried.
    boolean qqInstalled = AppInstallUtils.isAppInstalled(this, "com.tencent.mobileqq");
    if (qqInstalled) {
      if (!openQQChatWithKey("QQ_GROUP_KEY_PLACEHOLDER")) {
        showToast("跳转QQ失败，请检查是否已安装QQ");
      }
    } else {
      ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      // The number comes from a string resource and is copied under the clip label "qq".
      cmb.setPrimaryClip(ClipData.newPlainText("qq", getString(R.string.qq_feedback_number)));
      showToast("已复制" + getString(R.string.qq_feedback_number) + "到剪贴板");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(SOURCE_ID_KEY, sourceId);
    outState.putString(CHAPTER_ID_KEY, chapterId);
  }

  @Override
  public void onStop() {
    super.onStop();
    hideKeyboard();
  }
}
