package appmodule;

/**
 * Module of the app's stores and database; ServiceFactory builds what it provides.
 */
public final class AppModule {
}
