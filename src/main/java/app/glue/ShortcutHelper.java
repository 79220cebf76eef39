/*
 * Thin static wrappers over platform calls. Two of them create shortcut builders with the fixed
 * ids id1 and id3, using the splash activity as context. One replaces the dynamic shortcuts, and
 * one sets the content MIME types an editor accepts.
 */
package app.glue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import com.example.tap2free.feature.splash.SplashActivity;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder newFirstShortcutBuilder(SplashActivity splashActivity) {
        return new ShortcutInfo.Builder(splashActivity, "id1");
    }

    public static void publishShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> list) {
        // setDynamicShortcuts replaces all existing dynamic shortcuts with the given list.
        shortcutManager.setDynamicShortcuts(list);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static ShortcutInfo.Builder newThirdShortcutBuilder(SplashActivity splashActivity) {
        return new ShortcutInfo.Builder(splashActivity, "id3");
    }
}
