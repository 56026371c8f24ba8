// Stand-in for youth Banner (not served by any registry): only the members this app calls, written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the image view of each banner page.
 */
public abstract class ImageLoader {

    public ImageLoader() {
    }

    /** Loads the item given to Banner.setImages into the page's view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; a plain centre-cropped ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
