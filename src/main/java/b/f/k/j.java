package b.f.k;

import android.view.View;

/**
 * Callback that gets a view and a value of type t and returns a t.
 */
public interface j {
    t a(View view, t windowInsetsCompat);
}
