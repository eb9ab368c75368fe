/*
 * Immutable pair of two Object values; both constructors take the second value as their first
 * argument.
 */
package app.support;

import java.util.ArrayList;

import data.Record;

public final class Pair2 {
  public final Object first;
  public final Object second;

  public Pair2(BookItem second, ArrayList first) {
    this.first = first;
    this.second = second;
  }

  public Pair2(Record second, String first) {
    this.first = first;
    this.second = second;
  }
}
