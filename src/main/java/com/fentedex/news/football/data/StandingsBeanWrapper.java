/*
 * A mutable row holder; data is untyped, so readers cast it according to type.
 */
package com.fentedex.news.football.data;

/**
 * One row of a cup's standings list: a match or a group's team (data), with the group and
 * sub-group it is shown under and its row type.
 */
public class StandingsBeanWrapper {
    public int type;
    public Object data;
    public String group;
    public String subGropup;
}
