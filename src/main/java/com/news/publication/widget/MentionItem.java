/*
 * Plain mutable holder for one mention's identifiers, text and position fields, with a debug
 * string.
 */
package com.news.publication.widget;

public final class MentionItem {

  public String id;
  public String header;
  public String text;
  public String name;
  public int start;
  public int end;
  public int length;
  public String bizType;
  public String followType;

  /**
   * Output includes id, header, text, name, start and length only, under the label TagResult.
   */
  @Override public final String toString() {
    return "TagResult{"
        + "id='"
        + id
        + '\''
        + ", header='"
        + header
        + '\''
        + ", text='"
        + text
        + '\''
        + ", name='"
        + name
        + '\''
        + ", start="
        + start
        + ", length="
        + length
        + '}';
  }
}
