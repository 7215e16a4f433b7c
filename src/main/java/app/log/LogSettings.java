/*
 * Decides which log levels and tags go to a log file, using an optional XML file named logsetting
 * at the root of external storage. The constructor reads the file once. SettingsHandler clears the
 * four sets and refills them as SAX walks the console and file sections. Levels come from level
 * elements and tags from LogLocalSetting elements, each from its name attribute. Loading also
 * records in OpLog whether external storage is mounted, and turns off OpLog.localSettingEnabled
 * when the file is missing or fails to parse.
 */
package app.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.common.log.OpLog;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LogSettings implements OpLog.LogFilter {

    /**
     * These are TreeSets, so repeated entries in the file collapse to one.
     */
    private Set<OpLog.LogFilter.Level> consoleLevels = new TreeSet<>();
    private Set<String> consoleTags = new TreeSet<>();
    private Set<OpLog.LogFilter.Level> fileLevels = new TreeSet<>();
    private Set<String> fileTags = new TreeSet<>();

    public LogSettings() {
        loadSettings();
    }

    /**
     * These accessors return the live sets, not copies, so a change made through them changes
     * filtering.
     */
    public static Set<OpLog.LogFilter.Level> getConsoleLevels(LogSettings settings) {
        return settings.consoleLevels;
    }

    public static Set<OpLog.LogFilter.Level> getFileLevels(LogSettings settings) {
        return settings.fileLevels;
    }

    public static Set<String> getConsoleTags(LogSettings settings) {
        return settings.consoleTags;
    }

    public static Set<String> getFileTags(LogSettings settings) {
        return settings.fileTags;
    }

    @Override
    public boolean isConsoleEnabled(OpLog.LogFilter.Level level, String tag) {
        // Every level and tag passes the console check, whatever the console sets hold.
        return true;
    }

    @Override
    public boolean isFileEnabled(OpLog.LogFilter.Level level, String tag) {
        // CORE messages go to file even when no settings file exists.
        if (level == OpLog.LogFilter.Level.CORE) {
            return true;
        }
        // Example: with DEBUG in fileLevels, a DEBUG message with any tag passes, while an INFO
        // message passes only if its tag is in fileTags.
        return fileLevels.contains(level) || fileTags.contains(tag);
    }

    public void loadSettings() {
        File file = null;
        try {
            String sdCardDir = null;
            String state = Environment.getExternalStorageState();
            // Any other state, or an exception while checking, leaves sdCardMounted false and file
            // null, so nothing is parsed.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                OpLog.sdCardMounted = true;
                sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                file = new File(sdCardDir + "/logsetting");
            } else {
                OpLog.sdCardMounted = false;
            }
        } catch (Exception e) {
            OpLog.sdCardMounted = false;
        }
        if (file != null && file.exists()) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                XMLReader reader = factory.newSAXParser().getXMLReader();
                SettingsHandler handler = new SettingsHandler();
                reader.setContentHandler(handler);
                // 不解析外部实体
                reader.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                reader.parse(new InputSource(new FileReader(file)));
            } catch (Exception e) {
                // Sets filled before the error keep what was added.
                OpLog.localSettingEnabled = false;
                Log.e("LogLocalSetting", "refresh ", e);
            }
        } else {
            OpLog.localSettingEnabled = false;
        }
    }

    public class SettingsHandler extends DefaultHandler {

        /**
         * Mark which section the parser is inside; only the matching end tag resets them.
         */
        private boolean inFile = false;
        private boolean inConsole = false;

        private SettingsHandler() {
        }

        @Override
        public void startDocument() {
            // Clearing at the start makes each parse replace the earlier settings rather than add
            // to them.
            getConsoleLevels(LogSettings.this).clear();
            getConsoleTags(LogSettings.this).clear();
            getFileLevels(LogSettings.this).clear();
            getFileTags(LogSettings.this).clear();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if ("console".equals(qName)) {
                inConsole = true;
            } else if ("file".equals(qName)) {
                inFile = true;
            } else if ("level".equals(qName)) {
                readLevel(attributes);
            } else if ("LogLocalSetting".equals(qName)) {
                readTag(attributes);
            }
        }

        private void readLevel(Attributes attrs) {
            if (attrs == null) {
                return;
            }
            OpLog.LogFilter.Level level = parseLevel(attrs.getValue("name"));
            if (level == null) {
                return;
            }
            // Console is checked first, so a level nested in both sections goes to the console
            // set, and a level outside both is dropped. Example: a level named warn inside file
            // adds WARN to fileLevels.
            if (inConsole) {
                getConsoleLevels(LogSettings.this).add(level);
            } else if (inFile) {
                getFileLevels(LogSettings.this).add(level);
            }
        }

        private void readTag(Attributes attrs) {
            if (attrs == null) {
                return;
            }
            String tag = attrs.getValue("name");
            // A tag with an empty or missing name is ignored.
            if (TextUtils.isEmpty(tag)) {
                //静默处理
            } else if (inConsole) {
                getConsoleTags(LogSettings.this).add(tag);
            } else if (inFile) {
                getFileTags(LogSettings.this).add(tag);
            }
        }

        private OpLog.LogFilter.Level parseLevel(String levelValue) {
            OpLog.LogFilter.Level level = null;
            if (!TextUtils.isEmpty(levelValue)) {
                try {
                    // Names are upper-cased first, so "debug" and "DEBUG" both match; an unknown
                    // name makes valueOf throw, which is logged and yields null.
                    level = OpLog.LogFilter.Level.valueOf(levelValue.toUpperCase());
                } catch (Exception e) {
                    Log.e("LogLocalSetting", "context", e);
                }
            }
            return level;
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ("console".equals(qName)) {
                inConsole = false;
            } else if ("file".equals(qName)) {
                inFile = false;
            }
        }
    }

}
