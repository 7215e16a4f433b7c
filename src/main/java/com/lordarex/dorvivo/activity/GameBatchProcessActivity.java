/*
 * Lets the user select games from the stored game list and delete them in one batch. The adapter
 * holds the list and each game's selection flag, while this activity keeps its own count of
 * selected games in selectedCount. Every path that changes the selection also adjusts that count:
 * a tap toggles one game, select-all sets the count to the list size or to zero, and a delete
 * resets it to zero. After each change, updateDeleteText refreshes both the delete label and the
 * select-all label. loadGames clears every flag before it hands the list to the adapter, so the
 * reloaded list and a zero count agree.
 */
package com.lordarex.dorvivo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui2.DialogUtil2;
import core.mars.ui.widget.recycler.listener.OnItemClickListener;

import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.GameBatchProcessAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class GameBatchProcessActivity extends DorvivoBackableActivity {
    private GameBatchProcessAdapter adapter;
    private IRecyclerView recyclerView;
    private TextView selectAllView;
    private TextView deleteView;
    private ProgressDialog progressDialog;
    private List<QGame> qGames = new ArrayList<>();
    /**
     * Counts the games whose select flag is set, but it is never recomputed from the adapter, so
     * each code path that changes a flag must adjust it here too.
     */
    private int selectedCount = 0;

    @Override
    public void finishWithExitAnimation() {
        super.finishWithExitAnimation();
        // The pop-out exit animation pairs with the pop-in animation set in onCreate.
        overridePendingTransition(0, R.anim.activity_pop_out);
    }

    public void onActionMenuClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_pop_in, R.anim.activity_fade_out);
        setContentView(R.layout.activity_game_batch_process);
        // Back is disabled and its icon hidden, so the action text is the way out;
        // onActionMenuClick handles it by calling finish.
        setBackable(false);
        setActionText(getString(R.string.finished));

        ImageView iconView = findViewById(R.id.actionbar_back);
        iconView.setVisibility(View.GONE);

        selectAllView = findViewById(R.id.bp_select_all);
        deleteView = findViewById(R.id.bp_delete);

        recyclerView = findViewById(R.id.batch_process_irc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameBatchProcessAdapter(this, qGames, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                QGame qGame = (QGame) item;
                // The count and labels change only for a non-null item, but the list is redrawn in
                // either case.
                if (qGame != null) {
                    qGame.setSelect(!qGame.isSelect());
                    if (qGame.isSelect()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    updateDeleteText();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        adapter.init();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

        loadGames();
        // Runs after loadGames so that the label logic compares the count with the loaded list's
        // size.
        updateDeleteText();
    }

    public void onDeleteClick(View view) {
        if (selectedCount <= 0) {
            showToast("请选择要删除的游戏");
            return;
        }
        // The message places the current count between two string resources.
        DialogUtil2.showConfirmDialog(this,
                getString(R.string.delete_hint),
                getString(R.string.delete_select) + selectedCount + getString(R.string.some_games),
                new DialogUtil2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (adapter != null) {
                            showProgress(true, "批量删除中");
                            adapter.removeSelected();
                            showProgress(false, "");
                            showToast("删除成功");
                            // The count is reset before the labels are updated and the list is
                            // reloaded, and loadGames clears every remaining flag to match.
                            selectedCount = 0;
                            updateDeleteText();
                            loadGames();
                        }
                    }
                });
    }

    public void onSelectAllClick(View view) {
        if (adapter != null && adapter.getSize() > 0) {
            // Toggles between selecting all and selecting none, e.g. 2 of 5 selected sets the
            // count to 5, and 5 of 5 selected sets it to 0.
            if (selectedCount < adapter.getSize()) {
                selectedCount = adapter.getSize();
                adapter.selectAll(true);
            } else {
                selectedCount = 0;
                adapter.selectAll(false);
            }
            adapter.notifyDataSetChanged();
            updateDeleteText();
        } else {
            showToast("数据为空");
            // With an empty list, the label is forced back to the select-all text.
            updateSelectAllText(false);
        }
    }

    private void loadGames() {
        loadGames(DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().getGameList().getqGameList());
    }

    private void loadGames(List<QGame> gameList) {
        // Flags are cleared on the same objects passed to the adapter, so no stale selection
        // survives a reload.
        for (QGame game : gameList) {
            game.setSelect(false);
        }
        adapter.refreshItems(gameList);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        // A list of more than 45 items gets the end message about the record limit, and a shorter
        // list gets the plain end-of-list message.
        if (adapter.getSize() > 45) {
            recyclerView.setLoadMoreEndStatus("仅保留最近50个记录");
        } else {
            recyclerView.setLoadMoreEndStatus("没有更多了");
        }
    }

    private void updateSelectAllText(boolean isAllSelected) {
        if (isAllSelected) {
            selectAllView.setText(getString(R.string.cancel));
        } else {
            selectAllView.setText(getString(R.string.select_all));
        }
    }

    private void updateDeleteText() {
        deleteView.setText(getString(R.string.delete) + "(" + selectedCount + ")");
        // The label switches to the cancel text once the count reaches the list size, e.g. 3 of 3
        // selected, and back to select-all for 2 of 3.
        updateSelectAllText(adapter != null && selectedCount >= adapter.getSize());
    }

    public void showProgress(boolean show, String message) {
        // Skipped while the activity is finishing, so no dialog is shown over a closing window;
        // the dialog is created once and then reused.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        if (progressDialog == null) {
            return;
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

}
