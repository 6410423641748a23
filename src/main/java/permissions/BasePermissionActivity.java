/*
 * Base screen that checks, in onCreate, each permission returned by getRequiredPermissions and
 * requests only the missing ones in a single prompt. Subclasses override getRequiredPermissions to
 * name their permissions and onPermissionStateChanged to react to the answer. hasPermissions first
 * holds the check's result and is overwritten once the user answers.
 */
package permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Screen that asks for its runtime permissions when it is created. hasPermissions tells whether
 * all of them are held; onPermissionStateChanged hears the user's answer.
 */
public class BasePermissionActivity extends AppCompatActivity {

    /**
     * Tags this class's request, so that onRequestPermissionsResult ignores answers to any other
     * request.
     */
    public static final int PERMISSION_REQUEST_CODE = 4001;

    public boolean hasPermissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With no required permissions, or all of them held, the list is empty, hasPermissions is
        // true and no prompt appears.
        hasPermissions = missing.isEmpty();
        if (!hasPermissions) {
            // When nothing is missing, onPermissionStateChanged is never called, so a subclass
            // must read hasPermissions for that case.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /** The permissions that this screen needs; none by default. */
    public String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Runs only after an answer to this class's own request arrives.
     */
    public void onPermissionStateChanged(boolean isGranted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as refused; otherwise
        // every entry must be granted. Example: {GRANTED, DENIED} gives true, then true, then
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        hasPermissions = granted;
        onPermissionStateChanged(granted);
    }
}
