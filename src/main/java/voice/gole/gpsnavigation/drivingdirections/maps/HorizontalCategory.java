/*
 * Plain mutable holder for one entry of the category bar: a display name, a type string and a
 * drawable resource id, unset until the setters run. HorizontalCategoryAdapter shows the name and
 * icon.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * A category in the horizontal bar of the nearby map.
 */
public class HorizontalCategory {
    private String name;
    private String type;
    private int iconRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
