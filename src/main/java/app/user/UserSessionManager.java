/*
 * Keeps the current account (openid and token) and the user's profile, both loaded from
 * PrefsHelper on attach. attach must run first, because every save and every flag read uses its
 * context. With no usable stored account, an anonymous one with random ids is created and
 * persisted. The session string is Base64 of "openid_token", and restoreLogin turns such a string
 * back into an account. A changed profile is saved and then sent to the server once through
 * UserSyncRequest; a prefs flag records that the send succeeded.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import app.model2.UserAccount;
import app.model2.UserDetail;
import app.net.result.ErrCodeParser;
import app.net.result.ErrorResult;
import app.prefs.PrefsHelper;
import app.request.BaseRequest;
import app.util2.ApiSigner;
import app.util2.StringUtils;

import com.lordarex.qmgame.QMGameInstance;

import sdk.request.DataRequest;
import sdk.request.model.UserSyncRequest;

import java.util.List;
import java.util.UUID;

public class UserSessionManager implements UserLifecycle {

  private static final String SYNC_FLAG_KEY = "qmg_user_conf_sync";
  private Context context;
  private UserAccount user;
  private UserDetail userInfo;

  /**
   * For example, openid "abc" and token "xyz" become the Base64 of "abc_xyz".
   */
  private String encodeSession(UserAccount user) {
    return ApiSigner.base64Encode(user.getOpenid() + "_" + user.getToken());
  }

  /**
   * Splits on "_", so an openid or token containing "_" is cut at the first one; a string without
   * "_" gives null.
   */
  private UserAccount parseLoginInfo(String session) {
    String decodedSession = ApiSigner.base64Decode(session);
    String[] pieces = decodedSession.split("_");
    if (pieces.length < 2) {
      return null;
    }
    UserAccount account = new UserAccount();
    account.setOpenid(pieces[0]);
    account.setToken(pieces[1]);
    return account;
  }

  private void syncUserInfo(UserDetail userInfo) {
    // A true flag means the profile was already sent. The flag becomes true only when data comes
    // back, so a failed request leaves it false and the next attach tries again.
    if (PrefsHelper.getBooleanOrFalse(context, SYNC_FLAG_KEY)) {
      return;
    }
    BaseRequest<UserSyncRequest, Boolean, ErrCodeParser<Boolean>> dataRequest =
        new DataRequest<UserSyncRequest, Boolean>(UserSyncRequest.class, Boolean.class) {
      @Override
      public void onUDDataReceived(List<Boolean> data) {
        PrefsHelper.setBoolean(context, SYNC_FLAG_KEY, true);
      }

      @Override
      public void onResultError(ErrorResult errorResult) {

      }

      @Override
      public void showLoading(boolean b) {

      }
    };
    // The request parameters are filled from the profile before the request is run.
    UserSyncRequest reqBody = dataRequest.getParams();
    reqBody.from(userInfo);
    dataRequest.executeParallel();
  }

  @Override
  public void attach(Context context) {
    this.context = context;
    this.user = new UserAccount();
    // An account that prefs do not report, or one with an empty openid, is replaced by a new
    // anonymous account.
    if (!PrefsHelper.hasObject(context, this.user) || TextUtils.isEmpty(this.user.getOpenid())) {
      this.user = null;
      createAnonymousUser();
    }
    this.userInfo = new UserDetail();
    if (!PrefsHelper.hasObject(context, this.userInfo)) {
      this.userInfo = null;
    } else {
      // The server sync runs only when a stored profile exists.
      syncUserInfo(userInfo);
    }
  }

  /**
   * Creates an anonymous account first if none is held, so there is always an account to encode.
   */
  public String getEncodedToken() {
    if (user == null) {
      createAnonymousUser();
    }
    return encodeSession(user);
  }

  public UserAccount getUser() {
    if (user == null) {
      createAnonymousUser();
    }
    return user;
  }

  public UserDetail getUserInfo() {
    return userInfo;
  }

  public void createAnonymousUser() {
    // Each id is a UUID with its dashes removed, which leaves 32 hex chars. With no "_" in either
    // id, the session string splits back into exactly these two parts.
    String openId = UUID.randomUUID().toString().replaceAll("-", "");
    String token = UUID.randomUUID().toString().replaceAll("-", "");
    UserAccount account = new UserAccount();
    account.setOpenid(openId);
    account.setToken(token);
    saveUser(account);
  }

  @Override
  public void onDestroy() {
  }

  /**
   * A session that cannot be parsed, or has no openid, falls back to a new anonymous account,
   * which is persisted. A valid session is only held in memory and is not saved.
   */
  public void restoreLogin(String encodedSession) {
    this.user = parseLoginInfo(encodedSession);
    if (this.user == null || TextUtils.isEmpty(this.user.getOpenid())) {
      createAnonymousUser();
    }
  }

  /**
   * Needs the context set by attach.
   */
  public void saveUser(UserAccount user) {
    this.user = user;
    PrefsHelper.saveObject(context, user);
  }

  public void saveUserInfo(UserDetail userInfo) {
    this.userInfo = userInfo;
    PrefsHelper.saveObject(context, userInfo);
  }

  public void updateUserInfo(String userId, String nickName, String avatart, String mobile, String country, String state) {
    // Returns early only when both nickname and avatar are unchanged; a new mobile, city or
    // province alone does not cause a save.
    if (getUserInfo() != null && StringUtils.isEqual(getUserInfo().getNickname(), nickName) &&
        StringUtils.isEqual(getUserInfo().getHeader(), avatart)) {
      return;
    }
    UserDetail userInfo = new UserDetail();
    userInfo.setAppid(QMGameInstance.getInstance().getAppConfig().getAppid());
    userInfo.setAppUid(userId);
    // country is stored as the city and state as the province; gender is always 0.
    userInfo.setCity(country);
    userInfo.setGender(0);
    userInfo.setHeader(avatart);
    userInfo.setNickname(nickName);
    userInfo.setMobile(mobile);
    userInfo.setProvince(state);
    userInfo.setOpenid(getUser().getOpenid());
    saveUserInfo(userInfo);
    // Clearing the flag makes syncUserInfo send this new profile even if an earlier one was
    // already synced.
    PrefsHelper.setBoolean(context, SYNC_FLAG_KEY, false);
    syncUserInfo(userInfo);
  }
}
