package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A row of the nearby list: a place with its distance and duration from the user; icon holds its
 * place_id.
 */
public class NearbyPlace extends Place {
    private String distance;
    private String duration;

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
