package b.f.k;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Callback that gets a view and a value of type WindowInsetsCompat and returns a WindowInsetsCompat.
 */
public interface j {
    WindowInsetsCompat a(View view, WindowInsetsCompat windowInsetsCompat);
}
