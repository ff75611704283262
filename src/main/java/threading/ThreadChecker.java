package threading;

/**
 * Service type for the check of which thread a caller is on; the platform registers its
 * implementation.
 */
public interface ThreadChecker {
}
