package appsettings;

import app.android.PreferencesStorage;

/**
 * The application settings, kept in the app's default shared preferences.
 */
public class DefaultApplicationSettings extends PreferencesStorage implements ApplicationSettings {
}
