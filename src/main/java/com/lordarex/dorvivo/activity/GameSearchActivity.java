/*
 * A game search screen: the user types a keyword, results arrive page by page from a
 * DorvivoUserTask, and each keyword searched is kept in a history panel shown newest first. A
 * keyword starting with http or www opens a web view instead of running a search. The searching
 * flag, pageIndex and the adapter's refresh state are shared by startSearch, the task callbacks
 * and onLoadMore, so only one request runs at a time and each page lands in the right place.
 * onCreate finds and wires the views before initSearchLayout, which reads recordView and
 * searchLayout.
 */
package com.lordarex.dorvivo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.dorvivo.DorvivoUserTask;
import app.net.result.ErrorResult;
import app.ui2.DialogUtil2;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import app.util2.StringUtils;

import com.lordarex.libmars.ui.theme.SearchLayout;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.GameItemListAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.SearchRecordDao;
import com.lordarex.dorvivo.request.GameSearchParams;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.SearchGameResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameSearchActivity extends DorvivoBackableActivity implements
        OnLoadMoreListener {

    private LoadingTip loadingTip;

    private IRecyclerView resultRecyclerView;

    private EditText searchEditText;
    private FrameLayout gameSearchView;
    private View scrollContainer;
    private GameItemListAdapter gameListAdapter;
    private List<QGame> games = new ArrayList<QGame>();
    private int pageIndex = 0;  // 搜索页数，从0开始
    /**
     * Set true when a request starts. It is cleared by showSearchResults, by handleSearchError, or
     * by a 2000 ms timer after a URL keyword, and while it is true every startSearch call is
     * dropped.
     */
    private boolean searching = false;

    private SearchLayout searchLayout;
    private ImageView clearSearchButton;
    private ImageView backButton;
    private TextView cancelButton;
    /**
     * 搜索的App上放的actionbar，也是搜索框
     */
    private ViewStub actionBarStub;
    private LinearLayout recordView;
    private ThemeImageView clearHistoryButton;

    //搜索记录
    private List<String> visibleRecords;
    /**
     * Oldest first, so saveKeyword appends the latest keyword at the end.
     */
    private List<String> historyRecords;
    private SearchRecordDao recordDao;

    //执行搜索
    private void startSearch(String keyword, boolean isRefresh) {
        // An empty keyword only shows a toast; nothing is saved and no request is made.
        if (StringUtils.isEmpty(keyword)) {
            showToastMessage("请输入搜索关键字");
            return;
        }
        if (searching) {
            return;
        }

        // URL-like input is saved to history and opened in a web view. The results list, pageIndex
        // and refresh state stay as they are. Holding searching true for two seconds ignores
        // repeated Enter presses in that window.
        if(keyword.startsWith("http") || keyword.startsWith("www")){
            searching = true;
            saveKeyword(keyword);
            refreshHistoryView();
            DorvivoWebViewActivity.openWebViewWithOptions(this, keyword,"",true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searching = false;
                }
            }, 2000);
            return;
        }

        // A refresh restarts at page 0 and marks the adapter so showSearchResults replaces the
        // list instead of appending to it.
        if (isRefresh) {
            pageIndex = 0;
            gameListAdapter.getRefreshState().setRefresh(true);
        }
        // Runs for load-more pages as well, which moves the keyword back to the end of the history
        // each time.
        saveKeyword(keyword);
        searching = true;
        //显示结果列表
        gameSearchView.setVisibility(View.VISIBLE);
        scrollContainer.setVisibility(View.GONE);
        EventLogger.logGameEvent(this, "搜索", "进行搜索");
        DorvivoUserTask<GameSearchParams, SearchGameResult> mSearch = new DorvivoUserTask<GameSearchParams, SearchGameResult>(
                GameSearchParams.class, SearchGameResult.class, this) {
            @Override
            public void onResultError(ErrorResult error) {
                onSearchDone();
                handleSearchError(error);
            }

            //获得搜索结果
            @Override
            public void onUDDataReceived(List<SearchGameResult> data) {
                // Rebuilds the history panel on success and failure alike, so the keyword just
                // saved shows at the top.
                onSearchDone();

                // Only the first result element's games are used. A null or empty answer at any
                // level falls through to the error path with code -1 and an empty message, so
                // showErrorTip keeps its default text.
                if (data != null && !data.isEmpty() && data.get(0) != null) {
                    List<QGame> newGames = data.get(0).getGames();
                    if (newGames != null && !newGames.isEmpty()) {
                        showSearchResults(newGames);
                        return;
                    }
                }
                //所有出错误处理情况
                handleSearchError(new ErrorResult(-1, ""));
            }

            @Override
            public void showLoading(boolean isLoading) {
                // Loading is only shown when a task starts, and showLoadingState skips it when the
                // list already has items; a load-more relies on the footer's LOADING status
                // instead.
                if (isLoading) {
                    showLoadingState(getString(R.string.loading));
                }
            }
        };


        // pageIndex grows by one after each page shown. A fresh search sends page 0, and the next
        // load-more sends page 1.
        mSearch.getParams().setPage(pageIndex);
        mSearch.getParams().setKeywords(keyword);
        mSearch.executeParallel();
    }

    private void initSearchLayout() {
        recordDao = new SearchRecordDao(this);
        visibleRecords = new ArrayList<String>();
        historyRecords = new ArrayList<String>();
        historyRecords.addAll(recordDao.getRecordsList());
        rebuildHistoryView();

        searchLayout
                .setOnItemTitleClickListener(new SearchLayout.OnItemTitleClickListener() {

                    @Override
                    public void onItemClick(String keyword) {
                        dismissKeyboard();
                        searchEditText.setText(keyword);
                        performSearch(keyword, true);
                    }
                });
        searchLayout.setOnMoreClickListener(new SearchLayout.OnMoreClickListener() {

            @Override
            public void onMoreClick(boolean isHide) {
                // Flips the hide state, then redraws every visible record so the panel re-lays out
                // in its new collapsed or expanded form.
                searchLayout.setHide(!isHide);
                searchLayout.clearViews();
                searchLayout.setData(visibleRecords);
            }
        });
    }

    /**
     * Clearing searching here lets the user retry at once, or a later load-more request go
     * through.
     */
    private void handleSearchError(ErrorResult error) {
        searching = false;
        showListError(error.getMessage());
    }


    /**
     * Reverses historyRecords into visibleRecords so the newest comes first. An empty history
     * hides the whole record panel.
     */
    private void rebuildHistoryView() {
        visibleRecords.clear();
        searchLayout.removeAllViews();
        for (int i = historyRecords.size() - 1; i >= 0; i--) {
            visibleRecords.add(historyRecords.get(i));
        }
        if (visibleRecords.isEmpty()) {
            recordView.setVisibility(View.GONE);
            return;
        }
        recordView.setVisibility(View.VISIBLE);
        if (visibleRecords.size() > 20) {
            // Drops entries from the end, which are the oldest. With 25 records the loop runs for
            // i = 5 down to 1, removing five and keeping the 20 newest.
            for (int i = visibleRecords.size() - 20; i > 0; i--) {
                visibleRecords.remove(visibleRecords.size() - 1);
            }
        }
        searchLayout.setData(visibleRecords);
    }

    private void showSearchResults(List<QGame> newGames) {
        searching = false;

        hideLoadingTip();
        // Set on every successful page, so the footer text is ready once the list reaches its end.
        resultRecyclerView.setLoadMoreEndStatus("更多游戏敬请期待");

        // A refresh replaces the list and scrolls back to the top; a later page is appended.
        // pageIndex advances in both cases.
        if (gameListAdapter.getRefreshState().isRefresh()) {
            gameListAdapter.refreshItems(newGames);
            resultRecyclerView.scrollToPosition(0);
        } else {
            gameListAdapter.appendItems(newGames);
        }
        pageIndex++;
    }

    private void saveKeyword(String keyword) {
        if (!StringUtils.isEmpty(keyword)) {
            // Matching ignores case, so searching "Chess" after "chess" removes the old entry and
            // appends the new spelling. This leaves one in-memory entry per keyword.
            Iterator<String> historyRecordIter = historyRecords.iterator();
            while (historyRecordIter.hasNext()) {
                if (keyword.equalsIgnoreCase(historyRecordIter
                        .next())) {
                    historyRecordIter.remove();
                }
            }
            historyRecords.add(keyword);
            recordDao.addRecords(keyword);
        }
    }

    public void showEmptyTip() {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    public void showErrorTip(String errorMessage) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
        // Empty messages and messages of 20 or more characters leave the tip's default text. A
        // 25-character server message is not shown.
        if (StringUtils.isEmpty(errorMessage) || errorMessage.length() >= 20) {
            return;
        }
        loadingTip.setTips(errorMessage);

    }

    public void hideLoadingTip() {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    public void showLoadingTip(String loadingLabel) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        if (!StringUtils.isEmpty(loadingLabel)) {
            loadingTip.setTips(loadingLabel);
        }
    }

    public void showListError(String error) {
        // A failed refresh drops the earlier results. If results of earlier pages are listed, a
        // failure is shown as the end of the list instead of replacing it with an error tip.
        if (gameListAdapter != null && gameListAdapter.getRefreshState().isRefresh()) {
            gameListAdapter.refreshItems(new ArrayList<QGame>());
        }
        // With items on screen, the footer reads THE_END and the loading tip is hidden.
        if (gameListAdapter != null && gameListAdapter.getSize() > 0) {
            hideLoadingTip();
            resultRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            return;
        }

        // Reached only when the list is empty. The error tip takes over and the footer is hidden.
        showErrorTip(error);
        resultRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    public void showLoadingState(String label) {
        // The full-screen loading tip is only for an empty list; with results already listed,
        // nothing changes here.
        if (gameListAdapter == null || gameListAdapter.getSize() > 0) {
            return;
        }

        showLoadingTip(label);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful return for either of these two request codes, the login is logged and
        // account info is downloaded again.
        if ((requestCode == 223 || requestCode == 232)
                && resultCode == RESULT_OK) {
            EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance()
                    .buildLoginHint("登录成功-搜索", requestCode));
            DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager()
                    .downloadAccountInfo(this, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        setBackVisible(true);

        recordView = (LinearLayout) findViewById(R.id.search_record_view);
        clearHistoryButton = (ThemeImageView) findViewById(R.id.sp_clear);
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil2.showConfirmDialog(GameSearchActivity.this, getString(R.string.clear_history), getString(R.string.delete_history_hint), new DialogUtil2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Clears memory first so rebuildHistoryView finds nothing and hides the
                        // record panel, then deletes the stored records.
                        historyRecords.clear();
                        rebuildHistoryView();
                        recordDao.deleteAllRecords();
                        if (searchLayout != null) {
                            searchLayout.removeAllViews();
                        }
                    }
                });
            }
        });
        searchLayout = (SearchLayout) findViewById(R.id.search);
        actionBarStub = (ViewStub) findViewById(R.id.actionbar_container);
        cancelButton = (TextView) findViewById(R.id.actionbar_action_custom);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        // A ViewStub inflates its layout when made visible, so the layout resource has to be set
        // before the setVisibility call.
        actionBarStub.setLayoutResource(R.layout.search_custom_view);
        actionBarStub.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.actionbar_title)).setVisibility(View.GONE);
        LinearLayout searchView = (LinearLayout) findViewById(R.id.search_view);
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            searchView
                    .setBackgroundResource(R.drawable.border_search_background_night);
        } else {
            searchView
                    .setBackgroundResource(R.drawable.border_search_background_day);
        }

        backButton = (ImageView) findViewById(R.id.actionbar_back);
        backButton.setVisibility(View.GONE);

        clearSearchButton = (ImageView) findViewById(R.id.btn_clear_search_text);
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchEditText != null) {
                    searchEditText.setText("");
                    gameSearchView.setVisibility(View.GONE);
                    scrollContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEditText = (EditText) findViewById(R.id.sc_edit_text);
        // Focus goes to the search box only when it starts empty.
        if (StringUtils.isEmpty(searchEditText.getText().toString())) {
            searchEditText.requestFocus();
        }
        searchEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The IME send action or an Enter key both run a fresh search of the
                        // current text, starting again from page 0.
                        if (actionId == EditorInfo.IME_ACTION_SEND
                                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                            dismissKeyboard();
                            String keyword = searchEditText.getText().toString();
                            performSearch(keyword, true);

                            return true;
                        }
                        return false;
                    }
                });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box swaps the results list back for the history panel.
                String content = "" + editable;
                if (StringUtils.isEmpty(content)) {
                    gameSearchView.setVisibility(View.GONE);
                    scrollContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear button is shown only while the box has text.
                String content = "" + s;
                if(!StringUtils.isEmpty(content)){
                    clearSearchButton.setVisibility(View.VISIBLE);
                }else{
                    clearSearchButton.setVisibility(View.GONE);
                }
            }

        });

        scrollContainer = findViewById(R.id.sv_container);
        // Any touch on the history area hides the keyboard. Returning false lets the touch still
        // reach the views below.
        scrollContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissKeyboard();
                return false;
            }
        });
        // 显示加载搜索所有页面所有数据部的view
        gameSearchView = (FrameLayout) findViewById(R.id.game_search_view);
        resultRecyclerView = (IRecyclerView) findViewById(R.id.game_search_irc);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the games list that this activity holds.
        gameListAdapter = new GameItemListAdapter(this, games, false, false, 0, true,true);
        // Starts in refresh mode so the first page of a search replaces the list.
        gameListAdapter.getRefreshState().setRefresh(true);
        resultRecyclerView.setAdapter(gameListAdapter);
        resultRecyclerView.setOnLoadMoreListener(this);
        resultRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        resultRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissKeyboard();
                return false;
            }
        });

        loadingTip = (LoadingTip) findViewById(R.id.loadedTip);
        // Reload reruns the current text as a new search from page 0.
        loadingTip.setOnReloadListener(new LoadingTip.OnReloadListener() {
            @Override
            public void reload() {
                if (searchEditText != null) {
                    performSearch(searchEditText.getText().toString(), true);
                }
            }
        });

        initSearchLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // An empty list turns a load-more into a refresh from page 0. Otherwise the next page is
        // requested and appended; with page 0 shown, pageIndex is 1 and page 1 is fetched.
        gameListAdapter.getRefreshState().setRefresh(gameListAdapter.getSize() <= 0);
        resultRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        startSearch(searchEditText.getText().toString(), gameListAdapter.getSize() <= 0);
    }

    private void performSearch(String keyword, boolean isRefresh) {
        startSearch(keyword, isRefresh);
    }

    private void dismissKeyboard() {
        // Hides the keyboard through the search box's window token, so searchEditText must already
        // have been found.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(),
                0);
    }

    private void onSearchDone() {
        refreshHistoryView();
    }

    private void refreshHistoryView() {
        rebuildHistoryView();
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the screen leaves the foreground.
        dismissKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the default reward task, with the exit reward type, on every resume.
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
    }
}
