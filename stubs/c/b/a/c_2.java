// Stand-in for Glide under its obfuscated name, as customui.MyViewAds calls it: b(context) is
// Glide.with(context), then a(uri) load(uri) and a(imageView) into(imageView).
package c.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class c_2 {
    private final RequestManager requestManager;

    private c_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.with(context));
    }

    public Load a(Uri uri) {
        return new Load(requestManager.load(uri));
    }

    /** The load that a(uri) starts; a(imageView) shows its result in the view. */
    public static final class Load {
        private final RequestBuilder<Drawable> request;

        private Load(RequestBuilder<Drawable> request) {
            this.request = request;
        }

        public void a(ImageView imageView) {
            request.into(imageView);
        }
    }
}
