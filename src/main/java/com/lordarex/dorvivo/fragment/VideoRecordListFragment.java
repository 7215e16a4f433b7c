/*
 * Lists the screen recordings found in a local video directory and shows an optional strip of
 * recommended games above them. After storage permission is granted, a background task scans the
 * directory and builds one RecordFileInfo per file, holding its title, formatted size, formatted
 * duration and modification time. Back on the UI thread the list is sorted newest first, a guide
 * entry may be appended, and the result goes to VideoRecordListAdapter. Recommended games are
 * fetched one page per tap on the "more" view, and the page counter and last result are kept in
 * fields that refreshRecommendGames renders into a container.
 */
package com.lordarex.dorvivo.fragment;

import android.Manifest;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.result.ErrorResult;
import app.request.AsyncTaskWithLoading;
import app.ui2.ImageLoader;
import app.util.SizeFormatter;
import app.util2.StringUtils;
import app.util2.permission.PermissionCallback;
import app.util2.permission.PermissionHelper;
import app.dorvivo.task.LegacyAuthRequestTask;

import com.pelnefen.game.base.util.FileUtil;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.VideoRecordListAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.auth.GameFeeds;
import com.lordarex.dorvivo.response.QGame;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// 录屏页面
public class VideoRecordListFragment extends StrFragment {

    private VideoRecordListAdapter adapter;
    private IRecyclerView recordRecyclerView;
    private View recommendGameView;
    private LinearLayout recommendGameContainer;
    private ImageView closeIcon;
    private View moreView;
    private ProgressBar progressBar;
    private ImageView switchIcon;
    /**
     * Holds only the last page that was fetched; each success replaces it rather than appending to
     * it.
     */
    private List<QGame> recommendGames = new ArrayList<>();
    /**
     * Next page to request; it advances only on success, so a failed request asks for the same
     * page again on the next tap.
     */
    private int page = 0;

    /**
     * Left empty; the first scan is started from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Rescans the directory, which also asks for storage permission again.
     */
    @Override
    public void onReload() {
        loadLocalVideos();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false);
        View baseView = inflateContentView();
        recommendGameView = baseView.findViewById(R.id.video_recommend_game_view);
        recommendGameContainer = baseView.findViewById(R.id.recommend_game_view);
        closeIcon = baseView.findViewById(R.id.video_game_close);
        // Closing hides the strip only until the next successful fetch, because
        // refreshRecommendGames makes it visible again.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendGameView.setVisibility(View.GONE);
            }
        });
        moreView = baseView.findViewById(R.id.game_more_view);
        progressBar = baseView.findViewById(R.id.game_progressbar);
        switchIcon = baseView.findViewById(R.id.game_switch_icon);
        // Swaps the switch icon for a spinner; refreshRecommendGames swaps them back whether the
        // request succeeds or fails.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                switchIcon.setVisibility(View.GONE);
                loadRecommendGames();
            }
        });
        recordRecyclerView = baseView.findViewById(R.id.videoRecord_irc);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The footer, load-more and pull-to-refresh are all turned off because every file is
        // loaded in a single pass.
        recordRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        recordRecyclerView.setLoadMoreEnabled(false);
        recordRecyclerView.setRefreshEnabled(false);
        recordRecyclerView.setFocusable(false);
        adapter = new VideoRecordListAdapter(activity);
        // Uses the same empty message that onPostExecute shows when there is neither a file nor a
        // guide entry.
        adapter.setListener(new VideoRecordListAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                showEmpty("暂无录屏");
            }
        });
        recordRecyclerView.setAdapter(adapter);
        // Initial scan; the view fields above must be set first because the callbacks use adapter.
        loadLocalVideos();

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video_record_list;
    }


    // 加载本地录屏
    private void loadLocalVideos() {
        // The scan runs only inside permissionGranted; a denial shows an error in place of the
        // list.
        PermissionHelper.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                // The loading state stays until showFinished in onPostExecute.
                showLoading3("");
                new AsyncTaskWithLoading<Void, List<RecordFileInfo>>() {
                    @Override
                    public List<RecordFileInfo> doInBackground(Void... params) {
                        File fileDir = new File(ConfigSingleton.getInstance().getVideoDirPath());
                        List<RecordFileInfo> fileList = new ArrayList<>();
                        // If the path is missing or is not a directory, an empty list is returned,
                        // though the guide entry can still be added later.
                        if (fileDir.isDirectory()) {
                            for(File file : fileDir.listFiles()) {
                                if (!file.exists()) {
                                    continue;
                                }
                                // For example, "clip-01.mp4" gets the title "clip", and a file
                                // whose metadata can't be read gets duration 0, shown as "00:00".
                                RecordFileInfo info = new RecordFileInfo().setFileName(getVideoTitle(activity, file.getName()))
                                        .setFileSize(SizeFormatter.formatSize(FileUtil.getFileSize(file.getPath())))
                                        .setModifiedTime(file.lastModified()).setDuration(formatDuration(readVideoDuration(file)))
                                        .setFilePath(file.getAbsolutePath()).setUri(Uri.fromFile(file)).setGuideItem(false);
                            fileList.add(info);
                            }
                        }
                        return fileList;
                    }

                    @Override
                    public void onPostExecute(List<RecordFileInfo> files) {
                        super.onPostExecute(files);
                        showFinished();
                        // Sorts in descending order of lastModified so the newest recording comes
                        // first; Long.compare avoids the overflow that subtracting two longs could
                        // cause.
                        if (files != null && files.size() > 0) {
                            Collections.sort(files, new Comparator<RecordFileInfo>() {
                                @Override
                                public int compare(RecordFileInfo o1, RecordFileInfo o2) {
                                    return Long.compare(o2.getModifiedTime(), o1.getModifiedTime());
                                }
                            });
                        } else {
                            // A null or empty result is replaced with a new list so that the guide
                            // entry can still be appended.
                            files = new ArrayList<>();
                        }
                        // The guide entry is added after sorting so it always sits last; apart
                        // from guideItem being true, its fields are left unset.
                        if (!DorvivoConfigSingleton.getDorvivoInstance().isVideoStrategyDeleted()) {
                            RecordFileInfo videoItem = new RecordFileInfo().setGuideItem(true);
                            files.add(videoItem);
                        }
                        // The list can be empty here only when there are no recordings and the
                        // guide entry has been turned off.
                        if (files.size() > 0) {
                            adapter.setFiles(files);
                        } else {
                            showEmpty("暂无录屏");
                        }
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                    }

                    // Left empty, so the fragment's own showLoading3 and showFinished states are
                    // used instead.
                    @Override
                    public void showLoading(boolean isLoading) {

                    }
                }.execute();
            }
            @Override
            public void permissionDenied() {
                showError("缺少存储权限");
            }
        }, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, false, null,true);
    }

    /**
     * Returns the text before the first hyphen, so "clip-01.mp4" gives "clip", while a name
     * without a hyphen, such as "clip.mp4", comes back whole with its extension. An empty name
     * falls back to the app name. A name made only of hyphens splits into an empty array and is
     * returned unchanged.
     */
    public static String getVideoTitle(final Activity ac, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return ac.getString(R.string.app_name);
        }

        String[] subNames = fileName.split("-");
        if (subNames.length > 0) {
            return subNames[0];
        }
        return fileName;
    }


    // 将视频播放时间long型的时间转换成00:00:00格式
    private String formatDuration(long duration) {
        // 3,600,000 ms is one hour, so 75,000 ms gives "01:15" and 3,725,000 ms gives "01:02:05".
        String formatter = duration >= 3600000L ? "HH:mm:ss" : "mm:ss";
        SimpleDateFormat formatter1 = new SimpleDateFormat(formatter);
        // UTC is used so the millisecond count is formatted as elapsed time without any shift for
        // the local time zone.
        formatter1.setTimeZone(TimeZone.getTimeZone("UTC"));
        long i = 0L;
        Date date = new Date(i + duration);
        return formatter1.format(date);
    }

    // 获取视频时长
    private int readVideoDuration(File videoFile) {
        int duration = 0;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
            try{
                media.setDataSource(videoFile.getAbsolutePath());
                duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            }catch(Exception e){
                e.printStackTrace();
            }finally{
                try{
                    media.release();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        return duration;
    }

    // 请求推荐游戏
    private void loadRecommendGames() {
        // On error, the previous list is rendered again, which removes the spinner and keeps the
        // old games. On success, the list is replaced and the page counter moves on.
        LegacyAuthRequestTask<GameFeeds, QGame> recommendGameTask = new LegacyAuthRequestTask<GameFeeds, QGame>(GameFeeds.class, QGame.class, activity) {
            @Override
            public void onResultError(ErrorResult error) {
                refreshRecommendGames();
            }

            @Override
            public void onUDDataReceived(List<QGame> games) {
                recommendGames = games;
                page++;
                refreshRecommendGames();
            }

            @Override
            public void showLoading(boolean isLoading) {

            }
        };
        // The first tap asks for page 0.
        recommendGameTask.getParams().setPage(page);
        recommendGameTask.executeParallel();
    }

    // 显示推荐游戏位置
    private void refreshRecommendGames() {
        progressBar.setVisibility(View.GONE);
        switchIcon.setVisibility(View.VISIBLE);
        if (recommendGames != null && recommendGames.size() > 0) {
            recommendGameView.setVisibility(View.VISIBLE);
            if (recommendGameContainer.getChildCount() > 0) {
                recommendGameContainer.removeAllViews();
            }
            for (QGame qGame : recommendGames) {
                recommendGameContainer.addView(createGameView(qGame));
            }
        } else {
            recommendGameView.setVisibility(View.GONE);
        }
    }


    // 游戏图标view
    public View createGameView(final QGame game) {
        if (game == null) {
            return null;
        }
        View gameView = View.inflate(activity, R.layout.recommend_game_item, null);
        ImageView iconView = gameView.findViewById(R.id.recommend_game_icon);
        TextView gameName = gameView.findViewById(R.id.recommend_game_name);
        TextView playView = gameView.findViewById(R.id.recommend_game_play);
        playView.setText("去录屏");
        ImageLoader.loadRounded(activity, game.getIcon(), iconView, 10, R.drawable.icon_placeholder_day);
        gameName.setText(game.getGameName());
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
            }
        });
        return gameView;
    }

    // 录屏相关数据
    public static class RecordFileInfo {
        private boolean guideItem;
        private String fileName;
        private String fileSize;
        private String duration;
        private long modifiedTime;
        private String filePath;
        private Uri uri;

        public String getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileSize() {
            return fileSize;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public boolean isGuideItem() {
            return guideItem;
        }

        public Uri getUri() {
            return uri;
        }

        public RecordFileInfo setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public RecordFileInfo setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RecordFileInfo setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public RecordFileInfo setFileSize(String fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public RecordFileInfo setGuideItem(boolean guideItem) {
            this.guideItem = guideItem;
            return this;
        }

        public RecordFileInfo setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
            return this;
        }

        public RecordFileInfo setUri(Uri uri) {
            this.uri = uri;
            return this;
        }
    }


}
