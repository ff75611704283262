/*
 * Turns an IdleService into a ServiceHandle through createService.
 */
package threading;

/**
 * Creates idle services on the factory's thread.
 */
public interface ServiceFactory {

    ServiceHandle createService(IdleService service);
}
