package billing;

/**
 * The store product under the name market.Product implements; the same thing as {@link Product2}.
 */
public interface IProduct extends Product2 {
}
