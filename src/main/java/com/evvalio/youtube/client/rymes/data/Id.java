/*
 * Holds a row's _id; only subclasses and this package can set it.
 */
package com.evvalio.youtube.client.rymes.data;

/**
 * The _id of a row read through the provider.
 */
public class Id {

  private long id;

  public long getId() {
    return id;
  }

  protected void setId(long id) {
    this.id = id;
  }
}
