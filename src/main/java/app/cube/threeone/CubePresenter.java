/*
 * Fills a game-grid card. On bind it fetches the card's description from CardDataCache by cube id
 * and card id, shows the title and right-side action, and turns the listed game ids into GameInfo
 * objects from GameInfoCache. Any ids not found there are fetched through CubeModel before the
 * list goes to the view. Bind also registers a URI listener; when a refresh for this visible card
 * arrives, it requests a new partial layout, applies grid positions and reloads the first returned
 * card on the main looper. unbind removes the listener, so each bind needs a matching unbind.
 */
package app.cube.threeone;

import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config5.GameInfoCache;
import app.device.ListUtils;
import app.gamedata.card.CardDataCache;
import app.gamedata.card.CardLayoutManager;
import app.link.router.Router;
import app.link.router.UriListenerRegistry;
import app.link.router.UriMatcher;
import app.log.LogHelper;

import app.gamesdk.card.presenter.CardPresenter;

import cmgame.cube.CubeModel;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class CubePresenter extends CardPresenter<CubeView> {

  /**
   * Description of the last card that loaded. It is not cleared when a later lookup finds nothing
   * in the cache.
   */
  private GameCardDescInfo cardDesc;
  /**
   * Set at the start of every loadCard, before the cache lookup, so a refresh can still address a
   * card whose description was missing.
   */
  private CubeLayoutInfo cardInfo;
  /**
   * Runs game display and card reloads coming from CubeModel callbacks on the main looper.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  // Reloads this card when a refresh_card action addresses it while it is visible.
  private UriMatcher uriListener = new UriMatcher() {
    @Override
    public boolean matches(Uri uri) {
      // Three checks run in order: the scene must equal this presenter's cube id, view_id must
      // equal the current card id, and the view must pass isVisible. Only then is a reload started
      // and true returned. cardInfo is set here because registerListener runs after loadCard.
      String scene = uri.getQueryParameter("scene");
      if (!TextUtils.equals(scene, getCubeId())) {
        return false;
      }

      String cubeId = uri.getQueryParameter("view_id");
      if (!TextUtils.equals(cubeId, cardInfo.getId())) {
        return false;
      }

      if (!getView().isVisible()) {
        return false;
      }

      requestCards();
      return true;
    }
  };

  public CubePresenter(CubeView view) {
    super(view);
  }

  private void unregisterListener() {
    UriListenerRegistry.unregister(uriListener);
  }

  /**
   * Keeps the order of the ids and skips any id GameInfoCache does not have. Each found game is
   * given its grid point from the description, which may be null.
   */
  private List<GameInfo> buildGameInfos(GameCardDescInfo cardDesc, List<String> data) {
    List<GameInfo> infos = new ArrayList<>();
    for (String gameId : data) {
      GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
      Point point = cardDesc.getGamePoint(gameId);

      if (gameInfo != null) {
        gameInfo.setPoint(point);
        infos.add(gameInfo);
      }
    }
    return infos;
  }

  /**
   * Returns, in input order, every id that matches no built GameInfo; duplicate ids stay
   * duplicated. For example, ids [a, b, c] with infos for a and c give [b].
   */
  private List<String> findMissingGameIds(List<String> gameIds, List<GameInfo> infos) {
    List<String> ids2request = new ArrayList<>();
    for (String gameId : gameIds) {
      boolean found = false;
      for (GameInfo gameInfo : infos) {
        if (TextUtils.equals(gameId, gameInfo.getGameId())) {
          found = true;
        }
      }
      if (!found) {
        ids2request.add(gameId);
      }
    }
    return ids2request;
  }

  /**
   * If the cache has no description, nothing is drawn and the earlier cardDesc stays. Games load
   * only when the id list is non-empty; otherwise the grid keeps its previous games.
   */
  private void loadCard(CubeLayoutInfo cardInfo) {
    this.cardInfo = cardInfo;
    String cubeId = cardInfo.getId();
    GameCardDescInfo cardDesc = (GameCardDescInfo) CardDataCache.getInstance()
        .getCard(getCubeId(), cubeId);
    if (cardDesc == null) {
      return;
    }
    this.cardDesc = cardDesc;
    bindCardContent(cardDesc);
    if (ListUtils.hasItems(cardDesc.getData())) {
      loadGames(cardDesc);
    }
  }

  /**
   * When every id was cached, the view gets the games at once on the caller's thread. Otherwise
   * the partial list is completed asynchronously by requestGameInfo.
   */
  private void loadGames(GameCardDescInfo cardDesc) {
    final List<String> data = cardDesc.getData();
    final List<GameInfo> infos = buildGameInfos(cardDesc, data);
    List<String> ids2request = findMissingGameIds(data, infos);

    if (ids2request.size() == 0) {
      getView().showGames(infos);
    } else {
      requestGameInfo(infos, ids2request);
    }
  }

  /**
   * A null or empty list is ignored. The first game's point supplies the column (x) and row (y),
   * and both are shifted down by one for applyLayout. A first game at (2, 3) gives applyLayout(1,
   * 2, …); with no description or no point, both are -1. The first entry after layout is then
   * loaded on the main looper.
   */
  private void onCardsReady(String requestScene, List<CubeLayoutInfo> cardList) {
    if (ListUtils.isEmpty(cardList)) {
      return;
    }

    List<String> info = cardDesc != null ? cardDesc.getData() : null;
    int row = 0;
    int col = 0;
    if (ListUtils.hasItems(info)) {
      String gameId = info.get(0);
      Point p = cardDesc.getGamePoint(gameId);
      if (p != null) {
        col = p.x;
        row = p.y;
      }
    }
    CardLayoutManager
        .applyLayout(col - 1, row - 1, requestScene, cardList, null);

    final CubeLayoutInfo first = cardList.get(0);

    handler.post(new Runnable() {
      @Override
      public void run() {
        loadCard(first);
      }
    });
  }

  /**
   * Posts the same list object to the main looper, where it replaces the grid's games.
   */
  private void postGames(final List<GameInfo> infos) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        getView().showGames(infos);
      }
    });
  }

  /**
   * A null or empty title leaves the title view untouched.
   */
  private void showTitle(GameCardDescInfo cardDesc) {
    String title = cardDesc.getTitle();
    if (!TextUtils.isEmpty(title)) {
      getView().showTitle(title);
    }
  }

  /**
   * The action is shown only if Router.canHandleUrl accepts its target. Type "text" needs
   * non-empty text and type "icon" needs a non-empty icon URL; any other type shows nothing.
   */
  private void showAction(GameCardDescInfo cardDesc) {
    GameCardDescInfo.ActionInfo actionInfo = cardDesc.getAction();
    if (actionInfo == null) {
      return;
    }
    String targetRaw = actionInfo.getTarget();
    if (!Router.canHandleUrl(targetRaw)) {
      return;
    }
    Uri target = Uri.parse(targetRaw);

    if (TextUtils.equals(actionInfo.getType(), "text")) {
      String text = actionInfo.getText();
      if (!TextUtils.isEmpty(text)) {
        getView().showRightText(text, target);
      }
    } else if (TextUtils.equals(actionInfo.getType(), "icon")) {
      String icon = actionInfo.getIcon();
      if (!TextUtils.isEmpty(icon)) {
        getView().showRightImage(icon, target);
      }
    }
  }

  /**
   * On failure the view gets only the games that were already cached. On success the fetched games
   * are appended after the cached ones, so ids [a, b, c] with only b cached show b first.
   */
  private void requestGameInfo(final List<GameInfo> infos, final List<String> ids2request) {
    CubeModel.requestGameInfo(ids2request, new CubeModel.GameInfoCallback() {
      @Override
      public void onFailure() {
        postGames(infos);
        LogHelper.error("OneThreeCardPresenter", "requestGameInfo onFailed");
      }

      @Override
      public void onSuccess(List<GameInfo> requestedData) {
        if (ListUtils.hasItems(requestedData)) {
          infos.addAll(requestedData);
        }
        postGames(infos);
      }
    });
  }

  /**
   * When there is no title, the container is hidden if the action is null, has a type other than
   * "text" or "icon", or lacks the text or icon that its type needs. With a title, showTitle and
   * showAction always run.
   */
  private void bindCardContent(GameCardDescInfo desc) {
    if (desc == null) {
      getView().hideTitleContainer();
      return;
    }

    if (TextUtils.isEmpty(desc.getTitle())) {
      GameCardDescInfo.ActionInfo actionInfo = desc.getAction();
      if (actionInfo == null) {
        getView().hideTitleContainer();
        return;
      }
      String type = actionInfo.getType();
      if (!"text".equals(type) && !"icon".equals(type)) {
        getView().hideTitleContainer();
        return;
      }

      if (TextUtils.equals(type, "text")) {
        if (TextUtils.isEmpty(actionInfo.getText())) {
          getView().hideTitleContainer();
          return;
        }
      }
      if (TextUtils.equals(type, "icon")) {
        if (TextUtils.isEmpty(actionInfo.getIcon())) {
          getView().hideTitleContainer();
          return;
        }
      }
    }
    showTitle(desc);
    showAction(desc);
  }

  @Override
  public void bind(CubeLayoutInfo cardInfo, int itemPosition) {
    // The card loads before the listener registers, so the listener never sees a null cardInfo.
    loadCard(cardInfo);
    registerListener();
  }

  @Override
  public void unbind() {
    unregisterListener();
  }

  /**
   * Does nothing until a card has loaded. The request carries the scene, view type, card id and
   * current description. A failure is ignored, so the card keeps its old content.
   */
  private void requestCards() {
    if (cardInfo == null) {
      return;
    }
    final String requestScene = getCubeId();
    CubeModel.requestPartLayout(requestScene, cardInfo.getView(), cardInfo.getId(), cardDesc,
        new CubeModel.PartLayoutCallback() {
          @Override
          public void onSuccess(List<CubeLayoutInfo> cardList) {
            onCardsReady(requestScene, cardList);
          }

          @Override
          public void onFailure(Throwable e) {
          }
        });
  }

  private void registerListener() {
    // Each bind registers again under the "cfaction" and "refresh_card" keys; only unbind removes
    // the listener.
    UriListenerRegistry.register("cfaction", "refresh_card", uriListener);
  }
}
