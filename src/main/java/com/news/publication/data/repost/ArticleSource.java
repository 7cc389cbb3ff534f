/*
 * Plain public-field description of a publisher: ids, names, logos, and follow, vip and charge
 * values.
 */
package com.news.publication.data.repost;

public class ArticleSource {
    public boolean isFollow;
    public boolean isVip;
    public String type;
    public String logo;
    public String authorId;
    public String name;

    public String authorLogo;
    public boolean canFollow;
    public int chargeType;
}
