/*
 * Abstract mention type: subclasses supply a non-null header, text, identifiers and a packed ARGB
 * text color, while the optional pattern field may stay null.
 */
package com.news.publication.widget;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public abstract class MentionTag {

  @Nullable public Pattern pattern;

  @NonNull public abstract String getTagHeader();

  public abstract String getText();

  public abstract String getId();

  public abstract String getBizType();

  public abstract String getFollowType();

  @ColorInt public abstract int getTextColor();
}
