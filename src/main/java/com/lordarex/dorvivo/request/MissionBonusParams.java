/*
 * Has no parameters of its own; the method name "mission_bonus" alone selects the answer.
 */
package com.lordarex.dorvivo.request;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The coins, money and bonus count that each mission type gives (MissionBonusList). */
public class MissionBonusParams extends DorvivoAuthParams {

    @Override
    public String getAuthMethod() {
        return "mission_bonus";
    }
}
