/*
 * Groups two category JSON objects, a tag JSON object and a heat score, and toString renders them
 * as a labelled multi-line string.
 */
package com.fentedex.news.data;

import com.google.gson.JsonObject;

public class MediaInformation {
    public JsonObject category1;
    public JsonObject category2;
    public JsonObject tags;
    public float heat;

    @Override
    public String toString() {
        return "内容标签（数字代表该分类下排名）：\n" +
                "cate1=" + category1 + "\n" +
                "cate2=" + category2 + "\n" +
                "tags=" + tags + "\n" +
                "heat=" + heat;
    }
}
