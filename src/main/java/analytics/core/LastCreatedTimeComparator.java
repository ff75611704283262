/*
 * Comparator for User elements.
 */
package analytics.core;

import com.eltenix.analytics.internal.domain.User;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Compares two users by a boolean key computed from each one's session id; a missing id counts as Long.MAX_VALUE.
public final class LastCreatedTimeComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T paramT1, T paramT2) {
        User user = (User) paramT1;
        Long sessionId = user.getSessionId();
        long long_res = sessionId != null ? sessionId.longValue() : Long.MAX_VALUE;
        Long sessionId1 = ((User) paramT2).getSessionId();
        Boolean firstKey = long_res < (sessionId1 != null ? sessionId1.longValue() : Long.MAX_VALUE);
        User user1 = (User) paramT2;
        Long sessionId2 = user1.getSessionId();
        long long_res1 = sessionId2 != null ? sessionId2.longValue() : Long.MAX_VALUE;
        Long sessionId3 = user.getSessionId();
        return ComparisonsKt.compareValues(
                firstKey,
                long_res1 < (sessionId3 != null ? sessionId3.longValue() : Long.MAX_VALUE)
        );
    }
}
