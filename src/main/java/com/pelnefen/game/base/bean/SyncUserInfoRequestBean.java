/*
 * Setter-only request bean. The host's user travels as a nested agentUser object beside the game
 * id and the two phone fields, so the server sees one JSON object with an inner object.
 */
package com.pelnefen.game.base.bean;

/** An account sync: the host's user (agent user), its phone and whether it is logged in (1) or not (2). */
public class SyncUserInfoRequestBean extends BaseRequestBean {
    private String app_id;
    private String mobile;
    private String mgc_mobile;
    /**
     * Defaults to 0 when setIs_login is never called, which is neither of the two values the
     * server expects.
     */
    private int is_login;
    private AgentUser agentUser;

    /**
     * The nested object's keys carry an agent_ prefix, which keeps them apart from the outer
     * request's own fields.
     */
    public static class AgentUser {
        private String agent_userid;
        private String agent_nickname;
        private String agent_portrait;

        public void setAgent_userid(String agent_userid) {
            this.agent_userid = agent_userid;
        }

        public void setAgent_nickname(String agent_nickname) {
            this.agent_nickname = agent_nickname;
        }

        public void setAgent_portrait(String agent_portrait) {
            this.agent_portrait = agent_portrait;
        }
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public void setAgentUser(AgentUser agentUser) {
        this.agentUser = agentUser;
    }
}
