/*
 * Mutable holder for a single string value with a getter and setter.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

public class Tag {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
