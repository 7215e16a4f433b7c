/*
 * Field-less request whose only behavior is naming the coins_planting.do request method.
 */
package com.lordarex.appwall.request;

public class CoinsPlantingParams extends MartianAppwallHttpGetParams {

    @Override
    public String getRequestMethod() {
        return "coins_planting.do";
    }
}
