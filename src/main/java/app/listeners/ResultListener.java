/*
 * Callback contract with one method, onResult, which takes an AccountAction.
 */
package app.listeners;

public interface ResultListener<T> {

    void onResult(AccountAction result);

}
