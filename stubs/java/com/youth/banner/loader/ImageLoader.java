// Stand-in for the youth Banner library's ImageLoader: only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the picture at path (a URL, file or resource) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
