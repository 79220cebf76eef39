package compat;

import androidx.core.content.ContextCompat;

/**
 * AndroidX's ContextCompat under the app's name (colors, permission checks).
 */
public class ServiceLocator extends ContextCompat {
}
