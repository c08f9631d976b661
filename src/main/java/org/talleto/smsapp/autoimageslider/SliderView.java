/*
 * An ImageView that fills itself from a Volley image request and opens a URL with ACTION_VIEW when
 * tapped. The image and the link are set independently, so either can be set alone.
 */
package org.talleto.smsapp.autoimageslider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * One slide: an image loaded from a URL that opens its link when tapped.
 */
public class SliderView extends ImageView {

    // All slides load their images through one app-wide queue.
    private static RequestQueue requestQueue;

    public SliderView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        // Max width and height of 0 let Volley decode at full size. The current scale type is
        // captured here, so setImageScaleType has to come first to take effect on the request.
        // RGB_565 uses two bytes per pixel and has no alpha. A failure is only logged, and the
        // view stays empty.
        ImageRequest request = new ImageRequest(url, this::setImageBitmap, 0, 0, getScaleType(),
                Bitmap.Config.RGB_565, error -> Log.d("Slider image error:", error.toString()));
        // The queue is created on first use from the application context, so the static field does
        // not keep an Activity alive.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext().getApplicationContext());
        requestQueue.add(request);
    }

    public void setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setImageLink(String link) {
        setOnClickListener(view -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }
}
