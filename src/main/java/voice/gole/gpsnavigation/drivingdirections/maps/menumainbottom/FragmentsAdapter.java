/*
 * Holds the main pager's fragments in a list that addFragment appends to, so page positions follow
 * call order. getCount reads the list size directly and nothing here notifies of changes, so pages
 * are added before the adapter is handed to a ViewPager. buttonPage builds the one-button page
 * each menu fragment returns.
 */
package voice.gole.gpsnavigation.drivingdirections.maps.menumainbottom;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;

import voice.gole.gpsnavigation.drivingdirections.maps.R;

/**
 * The main screen's pages, in the order they were added.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentsAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A page of one button, labelled label, that opens the screen.
     */
    static View buttonPage(final Fragment fragment, ViewGroup container, int label, final Class<?> screen) {
        // container is dereferenced for its context, so callers must pass the non-null container
        // from onCreateView.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_button, container, false);
        Button button = (Button) view.findViewById(R.id.btn_open);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fragment's activity at tap time, so the fragment must still be
                // attached; no extras are put on the intent.
                fragment.startActivity(new Intent(fragment.getActivity(), screen));
            }
        });
        return view;
    }
}
