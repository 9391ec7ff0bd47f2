package lorrerex.master.screen.lock.diy.theme.passcode.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView that shows its image cut to a circle; the drawing is done by
 * de.hdodenhof.circleimageview.CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
