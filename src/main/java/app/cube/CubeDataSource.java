/*
 * Holds the context handed to card views for one cube: a cube id fixed at construction, a title
 * and subtitle that start as empty strings, and an optional DataLoader. Cloning gives a shallow
 * copy that shares the same loader.
 */
package app.cube;

import android.util.Log;

import app.device.DataLoader;

public class CubeDataSource implements Cloneable {
  private String title = "";
  private String subtitle = "";
  private String cubeId;

  private DataLoader dataSource = null;


  public CubeDataSource(String cubeId) {
    this.cubeId = cubeId;
  }

  @Override
  public CubeDataSource clone() {
    CubeDataSource cubeDataSource = null;
    try {
      // Object.clone copies every field by reference, so the copy shares the title, subtitle and
      // loader objects with this one.
      cubeDataSource = (CubeDataSource) super.clone();
      cubeDataSource.dataSource = dataSource;
    } catch (Exception e) {
      Log.e("CubeDataSource", "context clone", e);
      // If cloning throws, the caller gets this same instance back rather than null.
      cubeDataSource = this;
    }
    return cubeDataSource;
  }

  public DataLoader getDataSource( ) {
    return dataSource;
  }

  public void setDataSource(DataLoader dataSource) {
    this.dataSource = dataSource;
  }

  public void setTitle(String new_title_str) {
    title = new_title_str;
  }

  public String getTitle() { return title; }

  public String getCubeId() {
    return cubeId;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }
}
