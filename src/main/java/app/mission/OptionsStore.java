/*
 * Keeps one options object in memory, filled from a JSON file at construction. It falls back to a
 * fresh DorvivoOptions when the file is empty or unreadable. saveOptions writes a raw string to
 * the file only, and setOptions replaces the in-memory object only, so callers must call both to
 * keep them in step.
 */
package app.mission;

import android.content.Context;
import android.text.TextUtils;

import app.mission.task.OptionsLoadTask;
import app.net.data.GsonFactory;
import app.util2.FileStorage;

import com.lordarex.dorvivo.data.DorvivoOptions;

import java.io.IOException;

public class OptionsStore {

  private static final String OPTIONS_FILE = "mioptions_json_file";
  private DorvivoOptions options;
  private Context context;

  public OptionsStore(Context context) {
    this.context = context;
    loadOptions();
  }

  public void startBackgroundTask() {
    OptionsLoadTask optionsLoadTask = new OptionsLoadTask();
    optionsLoadTask.start();
  }

  /**
   * Never returns null, even after setOptions(null) or a file holding JSON null.
   */
  public synchronized DorvivoOptions getOptions() {
    if (options == null) {
      options = new DorvivoOptions();
    }
    return options;
  }

  public DorvivoOptions loadOptions() {
    try {
      String optionString = FileStorage.readFile(context, OPTIONS_FILE);
      if (!TextUtils.isEmpty(optionString)) {
        options = GsonFactory.create().fromJson(optionString, DorvivoOptions.class);
        return options;
      }
    } catch (IOException e) {

    }
    options = new DorvivoOptions();
    return options;
  }

  public void saveOptions(String options) {
    try {
      FileStorage.writeFile(context, OPTIONS_FILE, options);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public synchronized void setOptions(DorvivoOptions options) {
    this.options = options;
  }
}
