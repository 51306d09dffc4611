package voice.gole.gpsnavigation.drivingdirections.maps;

/**
 * Told which compound drawable of a CustomEditText was tapped.
 */
public interface SideSelectListener {

    enum Side { LEFT, TOP, RIGHT, BOTTOM }

    void onSideSelected(Side target);
}
