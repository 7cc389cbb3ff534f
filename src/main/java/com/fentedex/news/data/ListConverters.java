/*
 * Lets Room store the item's three list fields as JSON text columns: plain strings, micro-blogs
 * and hashtags. Each pair turns a list into JSON with a fresh Gson and parses it back. The
 * TypeToken keeps the element type, so elements come back as MicroBlog or HashTag objects instead
 * of generic maps. With Gson, a null list is written as the text "null" and a null column reads
 * back as null.
 */
package com.fentedex.news.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListConverters {
    @TypeConverter
    public static String imgUrlsToString(List<String> list) {
        return new Gson().toJson(list, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static List<String> stringToImgUrls(String string) {
        return new Gson().fromJson(string, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String microblogVOSToString(List<MicroBlog> list) {
        return new Gson().toJson(list, new TypeToken<List<MicroBlog>>() {
        }.getType());
    }

    @TypeConverter
    public static List<MicroBlog> stringToMicroblogVOS(String string) {
        return new Gson().fromJson(string, new TypeToken<List<MicroBlog>>() {
        }.getType());
    }

    @TypeConverter
    public static String hashTagToString(List<HashTag> list) {
        return new Gson().toJson(list, new TypeToken<List<HashTag>>() {
        }.getType());
    }

    @TypeConverter
    public static List<HashTag> stringToHashTag(String string) {
        return new Gson().fromJson(string, new TypeToken<List<HashTag>>() {
        }.getType());
    }
}
