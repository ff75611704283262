/*
 * Read-only launch state: the exception flag, the launch count, and the previous version, with
 * Keys naming the stored keys.
 */
package app.launch;

public interface LaunchInfo {

    public interface Keys {
        String getExceptionKey();

        String getLaunchCountKey();
    }

    boolean hasExceptionThrown();

    int getLaunchCount();

    String getPreviousVersion();
}
