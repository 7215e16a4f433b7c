/*
 * Request for "bonus_pool/checkin", adding no parameters to DorvivoAuthParams.
 */
package com.lordarex.dorvivo.request.auth;

public class CheckinParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "bonus_pool/checkin";
  }


}
