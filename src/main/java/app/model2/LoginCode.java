/*
 * One private code string with no accessors, so it can only be filled or read by reflection.
 */
package app.model2;

/**
 * The code that a game's login call hands to the game, for the game's server to exchange for the
 * user's session.
 */
public class LoginCode {
  private String code;
}
