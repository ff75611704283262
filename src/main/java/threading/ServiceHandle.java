package threading;

/**
 * Handle of an idle service created by a ServiceFactory.
 */
public interface ServiceHandle {
}
