/*
 * Explore-feed item that holds a list of posts and a server-given type and maps them to a layout
 * id. getType picks the layout once and caches it: type 1 gets 204 or 205 at random, and any other
 * type gets 203. initData then reorders the posts so that a video lands in the slot the chosen
 * layout expects, and it does nothing unless isLegal accepts the item.
 */
package com.fentedex.news.data;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public class ExplorePostData extends BaseData {

    // -1 失效
    public int type = -1;

    /**
     * Cached layout id, -1 until the first getType call; caching keeps a random pick stable across
     * repeated calls.
     */
    private int layoutType = -1;

    public List<Post> post;

    @Override
    public int getType() {
        if (layoutType == -1) {
            layoutType = initType();
        }
        return layoutType;
    }

    public static class Post {
        public String id;

        public String imgUrl;

        // 是否是视频
        public boolean isVideo;

        public boolean isVideo() {
            return isVideo;
        }
    }

    /**
     * nextInt(10) yields 0 to 9, five even and five odd values, so 204 and 205 are equally likely.
     */
    private int initType() {
        if (type == 1) {
            Random random = new Random();
            return random.nextInt(10) % 2 == 0 ? 204 : 205;
        }
        return 203;
    }


    public boolean isLegal() {
        if (type == 1 || type == 0) {
            if (post == null || post.isEmpty() || getType() == -1) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * For 204 the first video is swapped into index 0, so [image, image, video] becomes [video,
     * image, image]. For 205 only the first three posts are scanned, from index 2 down, and the
     * video found is swapped into index 2, so [video, image, image] becomes [image, image, video].
     * Fewer than three posts leaves the list unchanged.
     */
    public void initData() {
        int type = getType();
        if (!isLegal()) {
            return;
        }
        if (type == 204) {
            for (int i = 0; i < post.size(); i++) {
                Post p = post.get(i);
                if (p.isVideo) {
                    // 说明不是第一位，需要调为首位
                    if (i != 0) {
                        Post firstPost = post.get(0);
                        post.set(0, p);
                        post.set(i, firstPost);
                    }
                    break;
                }
            }
        } else if (type == 205) {
            if (post.size() < 3) {
                return;
            }
            for (int i = 2; i >= 0; i--) {
                Post p = post.get(i);
                if (p.isVideo) {
                    // 说明不是第三位，需要调为第三位
                    if (i != 2) {
                        Post firstPost = post.get(2);
                        post.set(2, p);
                        post.set(i, firstPost);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExplorePostData that = (ExplorePostData) o;
        return type == that.type && layoutType == that.layoutType && Objects.equals(post, that.post);
    }


    @Override
    public int hashCode() {
        return Objects.hash(type, post, layoutType);
    }
}
