/*
 * Holds the access and refresh tokens fixed at construction, plus a session id that stays null
 * until setSessionId is called.
 */
package app.model3;

public final class SessionInfo {

    private String accessToken;
    private String refreshToken;
    private String sessionId;

    public SessionInfo(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
