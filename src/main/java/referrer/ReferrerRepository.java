/*
 * Holds the PlayServiceRepository that the dispatcher uses to close the connection after each
 * state change.
 */
package referrer;

import ne.PlayServiceRepository;

public final class ReferrerRepository {
    public final PlayServiceRepository playServiceRepository;

    public ReferrerRepository(PlayServiceRepository playServiceRepository) {
        this.playServiceRepository = playServiceRepository;
    }
}
