/*
 * The callback registered under a result key: the listener that takes the result, and the contract
 * that parses it.
 */
package app.result;

import androidx.fragment.app.m_2;

public final class RegisteredCallback {
    public final ActivityResultListener handler;
    public final m_2 contract;

    public RegisteredCallback(ActivityResultListener handler, m_2 contract) {
        this.handler = handler;
        this.contract = contract;
    }
}
