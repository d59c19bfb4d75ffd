/*
 * Stand-in for AndroidX activity's ActivityResultContract, in the one kind that the app makes,
 * ActivityResultContract(2), AndroidX's StartActivityForResult: the Intent it is given is the one
 * started, and a result code with its Intent parse into an ActivityResult.
 */
package androidx.activity.result.contract;

import android.content.Intent;

import app.result.ActivityResult;

public class ActivityResultContract {
    public ActivityResultContract(int kind) {
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(data, resultCode);
    }
}
