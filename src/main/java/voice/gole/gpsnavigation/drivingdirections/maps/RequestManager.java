package voice.gole.gpsnavigation.drivingdirections.maps;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The app's one Volley request queue, started on first use. It keeps no cache on disk, so it
 * needs no Context.
 */
public class RequestManager {
    private static RequestManager instance;
    private final RequestQueue requestQueue;

    private RequestManager() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
