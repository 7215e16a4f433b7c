/*
 * Records a search as a stat event. The constructor seeds all five fields with empty or zero
 * values; report then sets only the search id and action, while reportFull also sets the search
 * text, game name and result list, and both submit at the end.
 */
package app.stat.event;

/*
* 检索搜索词统计
* */
public class SearchEvent extends StatEvent {

    /**
     * Boxed Byte constants; report unboxes its action into putByte, so a null Byte throws a
     * NullPointerException.
     */
    public static final Byte SEARCH_ACTION_1 =1;
    public static final Byte SEARCH_ACTION_2 =2;
    public static final Byte SEARCH_ACTION_3 =3;
    public static final Byte SEARCH_ACTION_4 =4;
    public static final Byte SEARCH_ACTION_5 =5;
    public static final Byte SEARCH_ACTION_6 =6;
    public static final Byte SEARCH_ACTION_7 =7;


    public SearchEvent() {
        super("gamemoneysdk_sdk_search");
        setSearchId("");
        setAction((byte)0);
        setSearch("");
        setGameName("");
        setSearchList("");
    }

    public void report(String search_id, Byte action) {
        setSearchId(search_id).setAction(action).submit();
    }

    /**
     * A null string argument is skipped by putString, so its key keeps the empty default from the
     * constructor.
     */
    public void reportFull(String search_id, Byte action, String search, String gamename, String search_list) {
        setSearchId(search_id).setAction(action).setSearch(search).setGameName(gamename).setSearchList(search_list).submit();
    }

    /**搜索词id**/
    private SearchEvent setSearchId(String search_id) {
        putString("search_id", search_id);
        return this;
    }

    private SearchEvent setAction(Byte action) {
        putByte("action", action);
        return this;
    }

    /**搜索词**/
    private SearchEvent setSearch(String search) {
        putString("search", search);
        return this;
    }

    /**游戏名**/
    private SearchEvent setGameName(String gamename) {
        putString("gamename", gamename);
        return this;
    }

    /**搜索结果列表**/
    private SearchEvent setSearchList(String search_list) {
        putString("search_list",search_list);
        return this;
    }

}
