package threading;

/**
 * The thread checker that takes the platform's main thread as the correct one.
 */
public class MainThreadChecker implements ThreadChecker {
}
