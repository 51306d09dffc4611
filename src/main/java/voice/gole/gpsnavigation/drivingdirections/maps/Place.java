/*
 * Mutable holder for one nearby search result; numbers default to 0 and strings to null until set.
 * The icon field carries the place_id, which PlacesApi.getDistanceMatrixUrl reads through getIcon
 * to build its destinations, and NearbyPlace extends this class with distance and duration.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A Nearby Search result; icon holds its place_id.
 */
public class Place {
    private double lat;
    private double lng;
    private String name;
    private String vicinity;
    private String icon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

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
}
