/*
 * Mutable holder for one place review as shown by ReviewAdapter; rating is an int, relativeTime is
 * text formatted before it is set, and unset strings stay null.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A review of a place; time is in epoch seconds.
 */
public class Review {
    private String authorName;
    private String language;
    private String text;
    /**
     * No range check is made; ReviewAdapter prints the number as it stands.
     */
    private int rating;
    private String relativeTime;
    private String photoUrl;
    /**
     * Seconds, so multiply by 1000 before handing it to Date or Calendar, which take milliseconds.
     */
    private long time;

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(String relativeTime) {
        this.relativeTime = relativeTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
