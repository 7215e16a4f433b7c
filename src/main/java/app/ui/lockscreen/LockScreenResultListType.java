/*
 * Gson TypeToken subclass whose generic superclass records List<LockScreenGameResultBean>, so that
 * getType() carries the element type for deserialization.
 */
package app.ui.lockscreen;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;

import java.util.List;

public final class LockScreenResultListType extends TypeToken<List<LockScreenGameResultBean>> {
    public final LockScreenListCallback owner;


    public LockScreenResultListType(LockScreenListCallback owner) {
        this.owner = owner;
    }
}
