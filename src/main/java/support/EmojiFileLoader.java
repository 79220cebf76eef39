package support;

import android.content.Context;

import java.io.File;

import dagger.hilt.internal.Preconditions;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Library helpers the app calls: RxJava's error reporting, the wiring's checks and Kotlin's file
 * writing.
 */
public final class EmojiFileLoader {
    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    // A provided context must not be null.
    public static Context load(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(context);
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
