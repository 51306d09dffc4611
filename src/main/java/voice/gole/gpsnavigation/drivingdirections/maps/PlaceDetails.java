/*
 * Plain mutable holder for the text of one place's details. Every field, including rating and
 * openNow, is a String, so any number or flag is converted by whoever sets it, and an unset field
 * stays null.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * The fields of a Place Details result that the details screen shows.
 */
public class PlaceDetails {
    private String name;
    private String address;
    private String website;
    private String url;
    private String phoneNumber;
    /**
     * Text rather than a number, so it is shown as set and cannot be compared numerically without
     * parsing.
     */
    private String rating;
    /**
     * Text rather than a boolean, so a caller checks or displays the exact string it was given.
     */
    private String openNow;
    /**
     * A single String, so hours for several days must already be joined into one text before being
     * set.
     */
    private String weekdayText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getOpenNow() {
        return openNow;
    }

    public void setOpenNow(String openNow) {
        this.openNow = openNow;
    }

    public String getWeekdayText() {
        return weekdayText;
    }

    public void setWeekdayText(String weekdayText) {
        this.weekdayText = weekdayText;
    }
}
