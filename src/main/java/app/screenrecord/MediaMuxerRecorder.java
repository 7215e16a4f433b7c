/*
 * Captures a virtual display, plus microphone audio when an AudioConfig is given, into an MP4
 * file. start launches a recording thread that sets up the muxer and encoders and points the
 * display at the video encoder's surface. That thread then loops, feeding mic samples and draining
 * encoded output into the muxer, which starts only once every expected track's format is known.
 * stop clears the running flag and waits while the thread ends the inputs and drains to end of
 * stream or a deadline, then releases everything and reports the first error.
 */
package app.screenrecord;

import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * Records the virtual display, and the microphone when there is an audio config, into an MP4
 * file: MediaCodec encodes each track and MediaMuxer writes them, on a thread of its own. The
 * callbacks run on the main thread.
 */
public class MediaMuxerRecorder {
  /**
   * Each dequeue waits up to 10 ms, which paces the loop when an encoder has nothing ready.
   */
  private static final long TIMEOUT_US = 10000L;
  /**
   * How long after the video input ends the loop keeps waiting for both tracks to end.
   */
  private static final long END_WAIT_MS = 1000L;

  public interface RecorderCallback {
    public void onStart();

    /**
     * ex is null when the file was written to its end.
     */
    public void onStopped(Throwable ex);

    public void onFrameWritten(long presentationTimeUs);
  }

  private final VideoConfig video;
  private final AudioConfig audio;
  private final VirtualDisplay display;
  private final String outputPath;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Reused for every output buffer and touched only on the recording thread.
   */
  private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
  private RecorderCallback callback;
  private Thread thread;
  /**
   * Volatile because stop() on the caller's thread and an encoder error on the recording thread
   * both clear it while the loop reads it.
   */
  private volatile boolean running;
  private volatile Exception encoderError;
  private MediaMuxer muxer;
  /**
   * -1 until that track's output format has arrived and been added to the muxer.
   */
  private int videoTrack = -1;
  private int audioTrack = -1;
  private boolean muxerStarted;

  public MediaMuxerRecorder(VideoConfig video, AudioConfig audio, VirtualDisplay display,
      String outputPath) {
    this.video = video;
    this.audio = audio;
    this.display = display;
    this.outputPath = outputPath;
  }

  public void setCallback(RecorderCallback callback) {
    this.callback = callback;
  }

  public String getOutputPath() {
    return outputPath;
  }

  public void start() {
    running = true;
    thread = new Thread(new Runnable() {
      @Override
      public void run() {
        record();
      }
    }, "MediaMuxerRecorder");
    thread.start();
  }

  /**
   * Ends both tracks and returns once the file is complete.
   */
  public void stop() {
    running = false;
    // Joining from the recording thread itself would wait forever, so it is skipped there; before
    // start there is no thread, and only the flag is cleared.
    if (thread != null && thread != Thread.currentThread()) {
      try {
        // When called on the main thread, stop blocks it until the file is done, and onStopped,
        // which is only posted, runs after stop returns.
        thread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  private void record() {
    VideoEncoder videoEncoder = new VideoEncoder(video);
    AudioEncoder audioEncoder = audio == null ? null : new AudioEncoder(audio);
    AudioRecord mic = null;
    Throwable error = null;
    Encoder.EncoderCallback onError = new Encoder.EncoderCallback() {
      @Override
      public void onError(Encoder encoder, Exception ex) {
        encoderError = ex;
        running = false;
      }
    };
    try {
      muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      videoEncoder.setCallback(onError);
      videoEncoder.prepare();
      if (display != null) {
        // The display now draws straight into the video encoder's input surface.
        display.setSurface(videoEncoder.getInputSurface());
      }
      if (audioEncoder != null) {
        audioEncoder.setCallback(onError);
        audioEncoder.prepare();
        mic = createMic();
        mic.startRecording();
      }
      post(new Runnable() {
        @Override
        public void run() {
          callback.onStart();
        }
      });
      boolean videoEnded = false;
      // With no audio, the audio flags start as ended, so the loop waits on video alone.
      boolean audioEnded = audioEncoder == null;
      boolean videoInputEnded = false;
      boolean audioInputEnded = audioEncoder == null;
      long endDeadline = Long.MAX_VALUE;
      while (!videoEnded || !audioEnded) {
        // Read once per pass, so the end of input for both tracks is queued in the pass that first
        // sees the stop.
        boolean last = !running;
        if (last && !videoInputEnded) {
          // Surface input has no buffers to flag, so the video end is sent with
          // signalEndOfInputStream, and only once.
          videoEncoder.getCodec().signalEndOfInputStream();
          videoInputEnded = true;
          endDeadline = System.currentTimeMillis() + END_WAIT_MS;
        }
        if (!audioInputEnded) {
          // Becomes true once the end-of-stream buffer is queued or the encoder has failed; after
          // that the mic is no longer read.
          audioInputEnded = feedMic(audioEncoder, mic, last);
        }
        videoEnded = videoEnded || drain(videoEncoder, true);
        audioEnded = audioEnded || drain(audioEncoder, false);
        // An encoder that never ends its stream doesn't hold up the stop: what was written stays.
        if (System.currentTimeMillis() > endDeadline) {
          break;
        }
      }
    } catch (Exception e) {
      error = e;
    } finally {
      if (display != null) {
        display.setSurface(null);
      }
      if (mic != null) {
        mic.release();
      }
      // The display's surface is let go first, then the mic, the encoders and the muxer; the first
      // error met is kept and later ones are dropped.
      error = close(videoEncoder, error);
      error = close(audioEncoder, error);
      if (muxer != null) {
        try {
          // stop is only valid on a started muxer; if the muxer never started, only release runs.
          if (muxerStarted) {
            muxer.stop();
          }
          muxer.release();
        } catch (Exception e) {
          error = error == null ? e : error;
        }
      }
    }
    // A setup or teardown error wins over an encoder error reported while recording; when both are
    // null, the file was written to its end.
    final Throwable result = error == null ? encoderError : error;
    post(new Runnable() {
      @Override
      public void run() {
        callback.onStopped(result);
      }
    });
  }

  private AudioRecord createMic() {
    // Two channels record in stereo, and any other count records in mono.
    int channelMask = audio.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO
        : AudioFormat.CHANNEL_IN_MONO;
    int minSize = AudioRecord.getMinBufferSize(audio.sampleRate, channelMask,
        AudioFormat.ENCODING_PCM_16BIT);
    // The buffer is twice the larger of the minimum and 4096 bytes: a minimum of 3840 gives 8192,
    // 5000 gives 10000, and a negative error code still gives 8192.
    return new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channelMask,
        AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 4096) * 2);
  }

  /**
   * Hands one buffer of microphone sound to the encoder, or the end of the stream when last.
   * Returns true once the end has been queued.
   */
  private boolean feedMic(MediaEncoder encoder, AudioRecord mic, boolean last) {
    try {
      MediaCodec codec = encoder.getCodec();
      int index = codec.dequeueInputBuffer(TIMEOUT_US);
      // No free input buffer arrived within the timeout: nothing is read this pass, and the end,
      // if due, is tried again on the next pass.
      if (index < 0) {
        return false;
      }
      ByteBuffer buffer = codec.getInputBuffer(index);
      // A negative read, which is an AudioRecord error, is queued as an empty buffer; the end of
      // stream is an empty buffer carrying the flag.
      int read = last ? 0 : mic.read(buffer, buffer.remaining());
      // Same clock as the display's frames, so both tracks line up.
      codec.queueInputBuffer(index, 0, Math.max(read, 0), System.nanoTime() / 1000L,
          last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
      return last;
    } catch (IllegalStateException ex) {
      // MediaCodec errors, CodecException included, are IllegalStateExceptions; reporting sets
      // encoderError and clears running, and returning true stops any further feeding.
      encoder.reportError(ex);
      return true;
    }
  }

  /**
   * Writes what the encoder has ready. Returns true when the track has ended.
   */
  private boolean drain(MediaEncoder encoder, boolean isVideo) {
    try {
      MediaCodec codec = encoder.getCodec();
      while (true) {
        // A track whose format is known keeps its output in the codec until the muxer has every
        // track; while stopping, output the muxer can't take any more is dropped.
        if (!muxerStarted && (isVideo ? videoTrack : audioTrack) >= 0 && running) {
          return false;
        }
        int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
          return false;
        }
        // Each encoder gives its format once, before any data; the muxer starts when video has a
        // track and so does audio, if audio is being recorded.
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          int track = muxer.addTrack(codec.getOutputFormat());
          if (isVideo) {
            videoTrack = track;
          } else {
            audioTrack = track;
          }
          if (videoTrack >= 0 && (audio == null || audioTrack >= 0)) {
            muxer.start();
            muxerStarted = true;
          }
          continue;
        }
        if (index < 0) {
          // Other negative codes, such as the old buffers-changed notice, carry no data.
          continue;
        }
        // The codec config already went to the muxer with the output format.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
          info.size = 0;
        }
        // While stopping, samples that come before the muxer has started are released without
        // being written.
        if (info.size > 0 && muxerStarted) {
          muxer.writeSampleData(isVideo ? videoTrack : audioTrack, codec.getOutputBuffer(index),
              info);
          if (isVideo) {
            // Copied because the next dequeue overwrites info before the posted runnable runs.
            final long presentationTimeUs = info.presentationTimeUs;
            post(new Runnable() {
              @Override
              public void run() {
                callback.onFrameWritten(presentationTimeUs);
              }
            });
          }
        }
        // Every dequeued buffer goes back to the codec, written or not, or the codec would run out
        // of output buffers.
        codec.releaseOutputBuffer(index, false);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          return true;
        }
      }
    } catch (IllegalStateException ex) {
      encoder.reportError(ex);
      // The track counts as ended, so the loop doesn't wait on a failed encoder.
      return true;
    }
  }

  private Throwable close(MediaEncoder encoder, Throwable error) {
    // The audio encoder is null when there is no audio config.
    if (encoder == null) {
      return error;
    }
    try {
      encoder.stop();
    } catch (Exception e) {
      // A stop error is kept only when no error came before it; release runs either way.
      error = error == null ? e : error;
    }
    encoder.release();
    return error;
  }

  private void post(Runnable r) {
    // With no callback set, events are dropped rather than posted.
    if (callback != null) {
      mainHandler.post(r);
    }
  }
}
