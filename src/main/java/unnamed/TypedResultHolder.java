/*
 * Fixes ResultHolder's type parameter to ResultType, adding no members.
 */
package unnamed;

public interface TypedResultHolder extends ResultHolder<ResultType> {
}
