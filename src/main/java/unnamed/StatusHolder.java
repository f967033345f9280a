/*
 * Bundles a public boolean and long, starting false and zero, unsynchronized.
 */
package unnamed;

public class StatusHolder {
    public boolean enabled;
    public long counter;
}
