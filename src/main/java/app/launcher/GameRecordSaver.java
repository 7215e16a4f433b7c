/*
 * Listens for loaded game info. When a GameModel arrives, it saves a game record for the logged-in
 * user through GameUtil.saveGameRecord with the constant 2. onError does nothing.
 */
package app.launcher;

import android.content.Context;

import game.request.GameInfoLoader;

import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

public final class GameRecordSaver implements GameInfoLoader.GameInfoListener {
   public final Leto leto;
   public final Context context;

   public GameRecordSaver(Leto leto, Context context) {
      this.leto = leto;
      this.context = context;
   }

   @Override
   public final void onSuccess(GameModel gameModel) {
      // The user id is read from LoginManager when the callback fires, not when the object is
      // built.
      GameUtil.saveGameRecord(this.context, LoginManager.getUserId(this.context), 2, gameModel);
   }

   @Override
   public final void onError(String message) {
   }
}
