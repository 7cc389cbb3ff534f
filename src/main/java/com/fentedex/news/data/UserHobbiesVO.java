/*
 * Holds a gender code, an extra message and a list of interests.
 */
package com.fentedex.news.data;

import java.util.List;

public class UserHobbiesVO {

    public int gender;
    public String extraMsg;
    public List<InterestEntity> hobbies;
}
