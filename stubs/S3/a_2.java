// Stand-in for Firebase Crashlytics' report transform settings (not served); b is the default one.
package S3;

public final class a_2 {
    public static final a_2 b = new a_2();
}
