/*
 * Stand-in for AndroidX's StartActivityForResult contract, under the name the app calls. The app
 * makes only that kind, m_2(2): the Intent it is given is the one started, and a result code with
 * its Intent parse into an ActivityResult.
 */
package androidx.fragment.app;

import android.content.Intent;

import app.result.ActivityResult;

public class m_2 {
    public m_2(int kind) {
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(data, resultCode);
    }
}
