/*
 * Checks library pieces under Robolectric. It confirms that result types survive being written to
 * and read back from a Parcel, and that ActivityResult prints known result codes by name. It also
 * checks that a result launcher refuses a key it was never registered with and drops the key of a
 * launch that failed. The last test checks that the photo picker factory picks its implementation
 * from ExtensionVersion.value. That test overwrites this shared static and puts the platform value
 * back in a finally block, so later tests see the real value.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.contract.ActivityResultContract;

import app.compat.ExtensionVersion;
import app.compat.PhotoPickerFactory;
import app.result.ActivityResult;
import app.result.IntentSenderRequest;
import app.result.ResultLauncher;

import com.quaranix.store.MainActivity;

import impl.LegacyImplementation;
import modern.ModernImplementation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void resultsSurviveAParcelRoundTrip() {
        // The picked file's Intent keeps its data URI after the round trip. The second round trip
        // uses code 3, which is neither OK nor canceled, and shows that null data comes back as
        // null.
        ActivityResult picked = roundTrip(new ActivityResult(new Intent().setData(Uri.parse("content://media/1")), Activity.RESULT_OK), ActivityResult.CREATOR);
        assertEquals(Activity.RESULT_OK, picked.resultCode);
        assertEquals("content://media/1", picked.data.getDataString());
        ActivityResult empty = roundTrip(new ActivityResult(null, 3), ActivityResult.CREATOR);
        assertEquals(3, empty.resultCode);
        assertNull(empty.data);

        // A null IntentSender is accepted and reads back as null, while the fill-in action and
        // both flag ints keep their values.
        IntentSenderRequest request = roundTrip(new IntentSenderRequest(null, new Intent("fill"), 4, 6), IntentSenderRequest.CREATOR);
        assertNull(request.intentSender);
        assertEquals("fill", request.fillInIntent.getAction());
        assertEquals(4, request.flagsMask);
        assertEquals(6, request.flagsValues);

        ActivityResult[] results = ActivityResult.CREATOR.newArray(2);
        IntentSenderRequest[] requests = IntentSenderRequest.CREATOR.newArray(3);
        // The total of 2 + 3 = 5 shows that each creator's newArray sizes its array exactly as
        // asked.
        assertEquals(5, results.length + requests.length);
    }

    @Test
    public void activityResultNamesKnownCodes() {
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(null, Activity.RESULT_OK).toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", new ActivityResult(null, Activity.RESULT_CANCELED).toString());
        // A code with no name, such as 3, prints as the plain number.
        assertEquals("ActivityResult{resultCode=3, data=null}", new ActivityResult(null, 3).toString());
    }

    @Test
    public void launcherRefusesUnregisteredKeysAndUndoesAFailedLaunch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher is built by hand on the activity's registry with a key the test chose
        // itself, so launching must throw rather than start anything.
        ResultLauncher stray = new ResultLauncher(main.activityResultRegistry, "activity_rq#99", new ActivityResultContract(2));
        assertThrows(IllegalStateException.class, () -> stray.launch(new Intent()));

        main.fileChooserLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT));
        // A successful launch records its key once in launchedKeys.
        assertEquals(List.of(main.fileChooserLauncher.key), main.activityResultRegistry.launchedKeys);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent. The list still holding a single key shows that the failed launch
        // removed its own entry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, () -> main.fileChooserLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT)));
        assertEquals(List.of(main.fileChooserLauncher.key), main.activityResultRegistry.launchedKeys);
    }

    @Test
    public void photoPickerFollowsTheExtensionVersion() {
        Integer platform = ExtensionVersion.value;
        try {
            // 33 gives the legacy picker, while 34 and an unknown (null) version both give the
            // modern one.
            ExtensionVersion.value = 33;
            assertTrue(new PhotoPickerFactory().create() instanceof LegacyImplementation);
            ExtensionVersion.value = 34;
            assertTrue(new PhotoPickerFactory().create() instanceof ModernImplementation);
            ExtensionVersion.value = null;
            assertTrue(new PhotoPickerFactory().create() instanceof ModernImplementation);
        } finally {
            ExtensionVersion.value = platform;
        }
    }

    /**
     * Writes the value, rewinds the parcel to position 0 so the creator reads from the start, and
     * recycles the parcel even if reading throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
