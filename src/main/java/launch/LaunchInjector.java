package launch;

import app.glue.SettingsPresenter;

/**
 * The activity component's injector of the splash screen.
 */
public interface LaunchInjector extends SettingsPresenter {
}
