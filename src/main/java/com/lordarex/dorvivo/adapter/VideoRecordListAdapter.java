/*
 * Shows recorded video files in a RecyclerView, where each row offers play, share and delete, plus
 * an optional guide entry that reuses the row layout with fixed texts and opens a web page. The
 * owner supplies the list through setFiles and may register an OnEmptyListener. The delete
 * handlers remove entries from that same list object and then call notifyIfEmpty, so the owner can
 * react once nothing remains. onBindViewHolder sends guide items to bindGuideItem and fills file
 * rows itself. Both paths set every visibility they depend on, because a recycled row can switch
 * between guide and file content.
 */
package com.lordarex.dorvivo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.core.common.helper.ToastUtil2;
import app.account.guard.EventLogger;

import app.device.DateUtils;

import com.pelnefen.game.base.util.FileUtil;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.activity.VideoActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.VideoRecordListFragment;

import java.io.File;
import java.util.List;

public class VideoRecordListAdapter extends
    RecyclerView.Adapter<VideoRecordListAdapter.ViewHolder> {

  private Activity activity;
  /**
   * The caller's list, changed in place by the delete handlers; null counts as zero rows in
   * getItemCount.
   */
  private List<VideoRecordListFragment.RecordFileInfo> files;
  /**
   * Optional; when null, notifyIfEmpty does nothing.
   */
  private OnEmptyListener listener;

  public VideoRecordListAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Looks up each child view of video_record_list_item once per inflated row so binding does not
   * search the view tree again.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout parentView;
    public ImageView icon;
    public ImageView playIcon;
    public TextView timeText;
    public TextView nameText;
    public TextView dateText;
    public TextView shareText;
    public TextView sizeText;
    public TextView deleteText;


    private ViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.video_icon);
      playIcon = itemView.findViewById(R.id.video_play_icon);
      timeText = itemView.findViewById(R.id.video_time);
      nameText = itemView.findViewById(R.id.video_name);
      dateText = itemView.findViewById(R.id.video_date);
      shareText = itemView.findViewById(R.id.video_share);
      sizeText = itemView.findViewById(R.id.video_size);
      deleteText = itemView.findViewById(R.id.vieo_delete);
      parentView = itemView.findViewById(R.id.video_parent_view);
    }
  }

  @Override
  public int getItemCount() {
    return files == null ? 0 : files.size();
  }

  /**
   * The guide row hides play icon, duration, share and delete, and shows fixed title, subtitle and
   * size texts with the bg_video_guide image.
   */
  private void bindGuideItem(@NonNull ViewHolder holder, final VideoRecordListFragment.RecordFileInfo file) {
    holder.icon.setImageResource(R.drawable.bg_video_guide);
    holder.nameText.setText("[教程] 游戏录屏分享");
    holder.dateText.setText("玩转抖音、快手、微视等短视频平台");
    holder.sizeText.setText("快速上手");
    holder.playIcon.setVisibility(View.GONE);
    holder.timeText.setVisibility(View.GONE);
    holder.shareText.setVisibility(View.GONE);
    holder.deleteText.setVisibility(View.GONE);
    holder.deleteText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logVideoRecord(activity, "删除攻略");
        DialogUtil2.showConfirmDialog(activity, "温馨提示", "确定要删除攻略吗？", new DialogUtil2.ConfirmCallback() {
          @Override
          public void onConfirm() {
            // The guide entry is switched off in the config singleton before it is removed from
            // the list.
            DorvivoConfigSingleton.getDorvivoInstance().disableVideoStrategy();
            // Removes by object rather than by index, so the guide entry is found wherever it sits
            // in the list.
            files.remove(file);
            notifyDataSetChanged();
            notifyIfEmpty();
          }
        });
      }
    });
    holder.parentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logVideoRecord(activity, "查看攻略");
        // The page address comes from the config options at tap time, not from the RecordFileInfo.
        DorvivoWebViewActivity.startWebViewActivity(activity, DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getVideoRecorderUrl());
      }
    });
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    // files is non-null here, since getItemCount returns 0 for a null list and no row is bound
    // then.
    final VideoRecordListFragment.RecordFileInfo file = files.get(position);
    if (file == null) {
      return;
    }

    if (file.isGuideItem()) {
      bindGuideItem(holder, file);
      return;
    }

    // File rows make visible the views the guide path hides, so a row that last showed the guide
    // is fully restored.
    ImageLoader.loadRoundedUri(activity, file.getUri(), holder.icon, 2);
    holder.nameText.setText(file.getFileName());
    holder.dateText.setText(DateUtils.formatTime(file.getModifiedTime()));
    holder.sizeText.setText(activity.getString(R.string.size) + ":" + file.getFileSize());
    holder.playIcon.setVisibility(View.VISIBLE);
    holder.timeText.setVisibility(View.VISIBLE);
    holder.timeText.setText(file.getDuration());
    holder.shareText.setVisibility(View.VISIBLE);
    holder.deleteText.setVisibility(View.VISIBLE);
    holder.shareText.setText("分享");
    holder.shareText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logVideoRecord(activity, "分享");
        EventLogger.logVideoRecord(activity, "分享-" + file.getFileName());
        // Shares a File built from the stored path; the row's uri is used only for the thumbnail.
        VideoActivity.shareVideo(activity, new File(file.getFilePath()));
      }
    });

    holder.deleteText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logVideoRecord(activity, "删除");
        DialogUtil2.showConfirmDialog(activity, activity.getString(R.string.wenxin_hint),
            activity.getString(R.string.delete_video),
            new DialogUtil2.ConfirmCallback() {
          @Override
          public void onConfirm() {
            // The list entry goes only when deleting the file on disk returns true; otherwise a
            // toast is shown and the list stays unchanged.
            if (FileUtil.deleteFile(file.getFilePath())) {
              // Removes by the position captured when this row was bound; the full refresh below
              // rebinds every row, so the next handlers capture fresh positions.
              files.remove(position);
              notifyDataSetChanged();
              notifyIfEmpty();
            } else {
              ToastUtil2.showToast("删除失败");
            }
          }
        });
      }
    });
    holder.parentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VideoActivity.start(activity, file.getFilePath());
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View root = View.inflate(activity, R.layout.video_record_list_item, null);
    return new ViewHolder(root);
  }

  /**
   * Replaces the list reference and redraws all rows; it does not call notifyIfEmpty, so the empty
   * callback fires only after a deletion.
   */
  public void setFiles(List<VideoRecordListFragment.RecordFileInfo> files) {
    this.files = files;
    notifyDataSetChanged();
  }

  /**
   * Fires for a null or empty list, and only when a listener has been set.
   */
  private void notifyIfEmpty() {
    if (files == null || files.size() <= 0) {
      if (listener != null) {
        listener.onEmpty();
      }
    }
  }

  public void setListener(OnEmptyListener listener) {
    this.listener = listener;
  }

  public interface OnEmptyListener {

    void onEmpty();

  }
}
