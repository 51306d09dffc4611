/*
 * Binds each Tag to a one-line row: TwoLineAdapter shows the tag's value as the first line, and
 * the null second line makes it hide text2 entirely.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;

import java.util.ArrayList;

/**
 * A place prediction's description per row.
 */
public class AddressAdapter extends TwoLineAdapter<Tag> {

    public AddressAdapter(Context context, ArrayList<Tag> predictions) {
        super(context, predictions);
    }

    @Override
    CharSequence firstLine(Tag prediction) {
        return prediction.getValue();
    }

    @Override
    CharSequence secondLine(Tag prediction) {
        return null;
    }
}
