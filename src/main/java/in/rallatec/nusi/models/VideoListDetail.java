/*
 * Holds one video entry of five strings, filled by the constructor and then read or changed
 * through Video-prefixed getters and setters mapping onto the short field names.
 */
package in.rallatec.nusi.models;

public class VideoListDetail {
    String id;
    String status;
    String video_url;
    String description;
    String images;

    public String getVideoStatus() {
        return status;
    }

    public void setVideoStatus(String status) {
        this.status = status;
    }

    public String getVideoDescription() {
        return description;
    }

    public void setVideoDescription(String description) {
        this.description = description;
    }

    /**
     * The images field is one string, not a list, and this getter returns it unchanged.
     */
    public String getVideoImage() {
        return images;
    }

    public void setVideoImage(String images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public void setVideoUrl(String video_url) {
        this.video_url = video_url;
    }

    public String getVideoId() {
        return id;
    }

    public void setVideoId(String id) {
        this.id = id;
    }

    /**
     * Arguments arrive in the order id, video_url, images, description, status; no no-argument
     * constructor exists.
     */
    public VideoListDetail(String id, String video_url, String images, String description, String status)
    {
        this.id=id;
        this.video_url=video_url;
        this.images=images;
        this.description=description;
        this.status=status;
    }

}
