// Stand-in for android-gif-drawable's GifImageView (its native decoder runs on no JVM): an ImageView
// that shows a GIF resource or file as a still image, its first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
