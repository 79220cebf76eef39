// Stand-in for Firebase Crashlytics' stack-trace trimming strategy interface (not served).
package crash;

public interface StackTraceTrimmer {

    StackTraceElement[] trim(StackTraceElement[] elements);
}
