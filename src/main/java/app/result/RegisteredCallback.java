/*
 * The callback registered under a result key: the listener that takes the result, and the contract
 * that parses it.
 */
package app.result;

import androidx.activity.result.contract.ActivityResultContract;

public final class RegisteredCallback {
    public final ActivityResultListener handler;
    public final ActivityResultContract contract;

    public RegisteredCallback(ActivityResultListener handler, ActivityResultContract contract) {
        this.handler = handler;
        this.contract = contract;
    }
}
