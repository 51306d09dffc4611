// Stand-in for the ads SDK's banner AdView (ads are a service this project does not rebuild):
// a plain placeholder banner that shows where the ad would be; it fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
        setTextColor(Color.WHITE);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
        setText("");
    }

    public void pause() {
    }

    public void resume() {
    }
}
