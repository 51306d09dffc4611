/*
 * Checks the binder proxies that the factories g.a.a and f.a.a return around a delegate object.
 * Each test builds a remote side, wraps it with a factory, and checks that the result is the proxy
 * x or w. It then calls the proxy and reads back what the remote side recorded or returned. The
 * cases are UI settings sent one by one, a panorama fragment's lifecycle inside a running
 * activity, a saved-state round trip, and a hand-built Binder whose reply carries no bundle.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.a.StreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.a.UiSettingsDelegate;
import com.google.android.gms.maps.a.f;
import com.google.android.gms.maps.a.g;
import com.google.android.gms.maps.a.w;
import com.google.android.gms.maps.a.x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The proxies w (panorama fragment delegate) and x (UI settings delegate): what they write and
 * read, through the stand-in of the remote side.
 */
@RunWith(RobolectricTestRunner.class)
public class BinderProxiesTest {

    @Test
    public void uiSettingsGoThroughXEachUnderItsCode() throws Exception {
        UiSettingsDelegate remote = new UiSettingsDelegate();
        // The next assertion makes sure the factory gives back the proxy x, not the remote object,
        // so every setter below goes through the proxy.
        g proxy = g.a.a(remote);
        assertTrue(proxy instanceof x);
        proxy.a(true);
        proxy.b(false);
        proxy.c(true);
        proxy.d(false);
        proxy.e(true);
        proxy.f(false);
        // The codes pair with the setters a to f in call order, and the setters alternate true and
        // false. So index i expects true when i is even. For example, i = 0 is code 1 from
        // a(true), giving true, and i = 3 is code 6 from d(false), giving false.
        int[] codes = {1, 2, 3, 6, 7, 8};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(i % 2 == 0, remote.flag(codes[i]));
        }
        // None of the six setters used codes 4 and 5, so the remote side holds no flag under them
        // and returns null.
        assertNull(remote.flag(4));
        assertNull(remote.flag(5));
    }

    @Test
    public void panoramaFragmentLifecycleAndViewGoThroughW() throws Exception {
        ActivityController<AnyLocationStreetViewActivity> controller =
                Robolectric.buildActivity(AnyLocationStreetViewActivity.class).setup();
        // The panorama is delivered after setup returns, so the test waits for it before reading
        // the fragment's remote state.
        Run.until(() -> controller.get().streetViewPanorama != null);
        StreetViewPanoramaFragment fragment = (StreetViewPanoramaFragment)
                controller.get().getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        assertEquals("resumed", fragment.getRemote().state());
        assertEquals("Street View", ((TextView) fragment.getView()).getText().toString());
        // Each lifecycle step of the controller must reach the remote side: pause gives "paused",
        // and stop plus destroy end in "destroyed".
        controller.pause();
        assertEquals("paused", fragment.getRemote().state());
        controller.stop().destroy();
        assertEquals("destroyed", fragment.getRemote().state());
    }

    @Test
    public void stateSavedUnderCode10IsReadBackUnderCode3() throws Exception {
        StreetViewPanoramaFragmentDelegate first = new StreetViewPanoramaFragmentDelegate();
        f proxy = f.a.a(first);
        assertTrue(proxy instanceof w);
        Bundle saved = new Bundle();
        saved.putString("own", "kept");
        // Saving through the proxy must keep the keys that the caller had already put in the
        // bundle.
        proxy.b(saved);
        assertEquals("kept", saved.getString("own"));

        Bundle withPosition = new Bundle();
        // The position is a latitude and longitude pair. Restoring it with a() and saving again
        // with b() must write the same pair, and the check reads index 1, the longitude.
        withPosition.putDoubleArray("StreetViewPanoramaPosition", new double[]{41.890169, 12.492269});
        f second = f.a.a(new StreetViewPanoramaFragmentDelegate());
        second.a(withPosition);
        Bundle resaved = new Bundle();
        second.b(resaved);
        assertEquals(12.492269, resaved.getDoubleArray("StreetViewPanoramaPosition")[1], 0);
    }

    @Test
    public void saveReplyWithoutABundleLeavesTheCallersBundle() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The reply checks the interface header, reports no exception, and then writes int
                // 0 where a bundle would follow.
                data.enforceInterface(f.DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
        };
        Bundle bundle = new Bundle();
        bundle.putInt("mine", 7);
        f.a.a(remote).b(bundle);
        assertEquals(7, bundle.getInt("mine"));
        // A size of 1 shows that nothing from the reply was merged into the caller's bundle.
        assertEquals(1, bundle.size());
    }
}
