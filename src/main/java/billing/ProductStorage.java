/*
 * Ownership store: add, remove and test a product; where it is kept is left to implementers.
 */
package billing;

/**
 * Remembers which products the user owns.
 */
public interface ProductStorage {
    void add(Product2 product);

    void remove(Product2 product);

    boolean contains(Product2 product);
}
