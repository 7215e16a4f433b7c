/*
 * Draws a card as a titled three-column game grid and implements CubeView for CubePresenter. The
 * constructor finds the views and configures the grid. onBind resets the title area, re-arms the
 * exposure report and attaches the adapter, and the presenter then fills in the title, action and
 * games. onShow registers a listener that reports the title action once when it is mostly on
 * screen; onDetach removes that listener and detaches the adapter. Clicking the action dispatches
 * its link and sends a click report.
 */
package app.cube.threeone;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.device.ViewUtils;
import app.listener2.ListenerRegistry;
import app.stat.event.ReportEvent;

import app.image.ImageLoader;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.grid.ClassifyGameAdapter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.List;

public class ThreeOneCardViewHolder extends BaseCubeViewHolder<CubePresenter> implements CubeView {

  private TextView titleView;
  private TextView rightTextView;
  private ImageView rightImageView;
  private RecyclerView recyclerView;
  private View titleContainer;
  /**
   * One adapter per holder, reused across binds; onBind points it at the new data source and card
   * and attaches it again.
   */
  private ClassifyGameAdapter gameAdapter = new ClassifyGameAdapter();

  /**
   * True from onBind until the exposure report is sent, so each bind reports at most once.
   */
  private boolean ready;
  /**
   * Card from the latest onBind; both reports use its id.
   */
  private CubeLayoutInfo cardInfo;

  // Reports the title action once, the first time it becomes visible after binding.
  private ListenerRegistry.Listener refreshListener = new ListenerRegistry.Listener() {
    @Override
    public void onNotified() {
      if (cardInfo == null) {
        return;
      }
      if (!ready) {
        return;
      }

      // Either right-side view being mostly visible is enough. ready is cleared before the report
      // so later notifications skip it.
      if (ViewUtils.isMostlyVisible(rightImageView) || ViewUtils.isMostlyVisible(rightTextView)) {
        ready = false;
        CubeDataSource cubeDataSource = getPresenter().getDataSource();
        new ReportEvent().reportTheme(20, "", cubeDataSource.getTitle(), cardInfo.getId());
      }
    }
  };

  public ThreeOneCardViewHolder(@NonNull View itemView) {
    super(itemView);
    bindViews();
    initRecyclerView();
  }

  private void initRecyclerView() {
    Context context = itemView.getContext();
    recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Three columns, with the card-margin dimension used as spacing in both directions.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    recyclerView.setLayoutManager(layoutManager);

    int padding = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
    SpacingItemDecoration itemDecoration = new SpacingItemDecoration(padding, padding);
    recyclerView.addItemDecoration(itemDecoration);
  }

  private void bindViews() {
    titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
    rightTextView = itemView.findViewById(R.id.cmgame_sdk_right_text);
    rightImageView = itemView.findViewById(R.id.cmgame_sdk_right_img);
    titleContainer = itemView.findViewById(R.id.title_container);
  }

  private void reportCardClick() {
    CubeDataSource cubeDataSource = getPresenter().getDataSource();
    new ReportEvent().reportTheme(21, "", cubeDataSource.getTitle(), cardInfo.getId());
  }

  private void hideViews() {
    titleView.setVisibility(View.GONE);
    rightTextView.setVisibility(View.GONE);
    rightImageView.setVisibility(View.GONE);
  }

  @Override
  public CubePresenter createPresenter() {
    return new CubePresenter(this);
  }

  @Override
  public void showTitle(String title) {
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(title);
  }

  @Override
  public void hideTitleContainer() {
    // Only a visible container is changed. onBind makes it visible again for the next card.
    if (titleContainer.getVisibility() == View.VISIBLE) {
      titleContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void showRightText(String text, final Uri target) {
    rightTextView.setVisibility(View.VISIBLE);
    rightTextView.setText(text);

    // Each call sets a new click listener, so a click always uses the latest target.
    rightTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dispatchUri(target);
        reportCardClick();
      }
    });
  }

  @Override
  public void showRightImage(String iconUrl, final Uri target) {
    rightImageView.setVisibility(View.VISIBLE);
    ImageLoader.load(itemView.getContext(), iconUrl, rightImageView);
    rightImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dispatchUri(target);
        reportCardClick();
      }
    });
  }

  @Override
  public boolean isVisible() {
    // Passes a visibility ratio of 0.1 to ViewUtils.isVisibleRatio; CubePresenter acts on a
    // refresh only while this returns true.
    return ViewUtils.isVisibleRatio(itemView, 0.1f);
  }

  @Override
  public void showGames(List<GameInfo> games) {
    gameAdapter.setGames(games);
  }

  @Override
  public void onBind(CubeLayoutInfo cardInfo, CubeDataSource cubeDataSource, int itemPosition) {
    // Hides the title and both action views, shows the container that an earlier card may have
    // hidden, and sets ready, so nothing from the previous card shows before the presenter fills
    // this one.
    this.cardInfo = cardInfo;
    hideViews();
    titleContainer.setVisibility(View.VISIBLE);
    ready = true;
    gameAdapter.setDataSource(cubeDataSource);
    gameAdapter.setCubeId(cardInfo.getId());
    recyclerView.setAdapter(gameAdapter);
  }

  @Override
  public void onShow(CubeLayoutInfo cardInfo, CubeDataSource cubeDataSource, int itemPosition) {
    super.onShow(cardInfo, cubeDataSource, itemPosition);
    // The exposure listener receives notifications only between onShow and onDetach.
    ListenerRegistry.getInstance().addListener(refreshListener);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    ListenerRegistry.getInstance().removeListener(refreshListener);
    // Detaching the adapter unhooks it from the grid until the next onBind attaches it.
    recyclerView.setAdapter(null);
  }
}
