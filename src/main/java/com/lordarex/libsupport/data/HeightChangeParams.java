/*
 * A WebParams message of type onHeightChange that carries a float ratio, with a setter that
 * returns this for chaining.
 */
package com.lordarex.libsupport.data;

public class HeightChangeParams extends WebParams {

  private float ratio;

  public float getRatio() {
    return ratio;
  }

  public HeightChangeParams setRatio(float ratio) {
    this.ratio = ratio;
    return this;
  }

  @Override
  public String getType() {
    return "onHeightChange";
  }
}
