/*
 * Holds one video's title, thumbnail URL and id, filled in by setters while the API response is
 * parsed and read back by the adapter.
 */
package com.garratix.openvideoplayer;

public class VideoItem{
    private String title;
    private String thumbnailUrl;
    private String videoId;

    public String getThumbnailUrl(){
        return thumbnailUrl;
    }

    public void setVideoId(String videoId){
        this.videoId = videoId;
    }

    public String getTitle(){
        return title;
    }

    public void setThumbnailUrl(String thumbnailUrl){
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
