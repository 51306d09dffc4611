/*
 * Immutable value for one landmark: its name, latitude, longitude and caption are all final and
 * set once in the constructor. FamousPlacesAdapter shows the name and caption as the two lines of
 * a row.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A landmark with its coordinates and a caption shown under its name.
 */
public class FamousPlace {
    private final String name;
    private final double latitude;
    private final double longitude;
    private final String caption;

    public FamousPlace(String name, double latitude, double longitude, String caption) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.caption = caption;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCaption() {
        return caption;
    }
}
