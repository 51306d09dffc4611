package voice.gole.gpsnavigation.drivingdirections.maps;

import java.io.Serializable;

/**
 * A place category: its label, its Places type key and its icon; passed as the "OBJECT" extra.
 */
public class CategoryItem implements Serializable {
    private String label;
    private String key;
    private int iconRes;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
