/*
 * Room entity for one history entry keyed by historyId. It holds an int type, a read time and up
 * to three embedded payloads (an article, a video and an audio item), which share one table
 * through column prefixes.
 */
package com.fentedex.news.data;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class ListHistory {

    /**
     * The primary key is non-null, so every row needs a historyId set before it is inserted.
     */
    @NonNull
    @PrimaryKey
    private String historyId;
    
    private int type ;
    
    private long readTime;

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public ListArticle getArticle() {
        return article;
    }

    public void setArticle(ListArticle article) {
        this.article = article;
    }

    /**
     * The prefixes art_, vid_ and audio_ keep the columns of the three embedded objects apart in
     * the same table.
     */
    @Embedded(prefix = "art_")
    private ListArticle article;

    @Embedded(prefix = "vid_")
    private ListVideo video;

    /**
     * Held in memory only; Room does not store it as a column.
     */
    @Ignore
    public boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHistoryId(@NonNull String historyId) {
        this.historyId = historyId;
    }

    public String getHistoryId() {
        return historyId;
    }



    public ListVideo getVideo() {
        return video;
    }

    public void setVideo(ListVideo video) {
        this.video = video;
    }

    @Embedded(prefix = "audio_")
    private AudioVO audioVO;
    
    public AudioVO getAudioVO() {
        return audioVO;
    }

    public void setAudioVO(AudioVO audioVO) {
        this.audioVO = audioVO;
    }


}
