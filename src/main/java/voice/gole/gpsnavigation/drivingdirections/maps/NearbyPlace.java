package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A row of the nearby list: a place with its distance and duration from the user; icon holds its place_id.
 */
public class NearbyPlace {
    private String name;
    private String vicinity;
    private String icon;
    private String distance;
    private String duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
