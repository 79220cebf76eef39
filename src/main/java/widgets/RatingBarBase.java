package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class RatingBarBase extends AppCompatRatingBar {
    public RatingBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
