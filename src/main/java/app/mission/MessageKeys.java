/*
 * Holds the shared keys and numeric message types that the mission code passes between components,
 * plus named aliases for some of the numbers. Every field is a public static, non-final value, so
 * each alias copies its number once when the class is initialized.
 */
package app.mission;

public class MessageKeys {

    public static String MESSAGE_TAB_SELECTED_ACTION = "message_tab_selected";
    public static String MESSAGE_BANNER_ACTIVITIES_KEY = "message_banner_activities";

    /**
     * The numbered types are the values the aliases below read; 1003, 1010, 1012 and 1015 get no
     * alias here.
     */
    public static int MESSAGE_TYPE_1001 = 1001;
    public static int MESSAGE_TYPE_1002 = 1002;
    public static int MESSAGE_TYPE_1003 = 1003;
    public static int MESSAGE_TYPE_1005 = 1005;
    public static int MESSAGE_TYPE_1006 = 1006;
    public static int MESSAGE_TYPE_1007 = 1007;
    public static int MESSAGE_TYPE_1008 = 1008;
    public static int MESSAGE_TYPE_1009 = 1009;
    public static int MESSAGE_TYPE_1010 = 1010;
    public static int MESSAGE_TYPE_1011 = 1011;
    public static int MESSAGE_TYPE_1012 = 1012;
    public static int MESSAGE_TYPE_1013 = 1013;
    public static int MESSAGE_TYPE_1014 = 1014;
    public static int MESSAGE_TYPE_1015 = 1015;
    public static int MESSAGE_TYPE_1016 = 1016;

    // The same messages under the names that the homepage's tabs compare them with.
    public static int RELOAD_BONUS = MESSAGE_TYPE_1001;
    /**
     * Each alias is read from its numbered field at class initialization, so assigning
     * MESSAGE_TYPE_1002 later would not change SHOW_GAMES.
     */
    public static int SHOW_GAMES = MESSAGE_TYPE_1002;
    public static int REWARD_RECEIVED = MESSAGE_TYPE_1005;
    public static int PHONE_BOUND = MESSAGE_TYPE_1006;
    public static int URL_MISSION_BACK = MESSAGE_TYPE_1007;
    public static int APPWALL_REFRESH = MESSAGE_TYPE_1008;
    public static int MISSION_TEN_CHANGED = MESSAGE_TYPE_1009;
    public static int RECENT_GAMES_CHANGED = MESSAGE_TYPE_1013;
    public static int INFO_SYNC_CHANGED = MESSAGE_TYPE_1014;
    public static int SCROLL_TO_TOP = MESSAGE_TYPE_1016;
    // The game center tab reloads its xianwan games on it; one of the numbers no other message uses.
    public static int XIANWAN_GAMES_CHANGED = MESSAGE_TYPE_1011;

}
