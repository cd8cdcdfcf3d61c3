/*
 * Gives typed access to values in the "InfoFile" preferences, built on the AndroidAnnotations
 * helper classes. Each method returns a field bound to one key and its default, and edit() returns
 * an editor that writes several values in one batch. The editor exposes only the two push ids; the
 * other keys are read and written through the fields returned here.
 */
package velnotra.model;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application values, kept in the same private SharedPreferences file "InfoFile" as
 * com.velnotra.client.UserPrefs. The push ids and the token use UserPrefs' keys, so a value
 * written here is the one the other reads.
 */
public final class AppPrefs extends SharedPreferencesHelper {

    public AppPrefs(Context context) {
        // The file name and mode must match UserInfoPrefs and UserPrefs; otherwise the shared keys
        // would read from separate stores.
        super(context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE));
    }

    public AppPrefs.AppPrefsEditor edit() {
        // Every call returns a new editor, so values set on it are only written when that same
        // editor is applied.
        return new AppPrefs.AppPrefsEditor(getSharedPreferences());
    }

    /**
     * Push channel id (UserPrefs.bpChannelId()).
     */
    public StringPrefField channelId() {
        return stringField("bpChannelId", "");
    }

    /**
     * Push user id (UserPrefs.bpUserId()), not the account's id.
     */
    public StringPrefField userId() {
        return stringField("bpUserId", "");
    }

    /**
     * The logged-in user's token (UserPrefs.userToken()).
     */
    public StringPrefField token() {
        return stringField("userToken", "");
    }

    /**
     * The chosen city as JSON text.
     */
    public StringPrefField city() {
        return stringField("city", "");
    }

    public IntPrefField infirmVersionId() {
        // Reads as 0 when nothing has been stored.
        return intField("infirmVersionId", 0);
    }

    /**
     * Past symptom queries as JSON text.
     */
    public StringPrefField queryRecords() {
        return stringField("queryRecords", "");
    }

    /**
     * Family members of the health archive as JSON text.
     */
    public StringPrefField familyMembers() {
        return stringField("familyMembers", "");
    }

    /**
     * Sickness records per family member id as JSON text.
     */
    public StringPrefField sicknessRecords() {
        return stringField("sicknessRecords", "");
    }

    public final static class AppPrefsEditor
        extends EditorHelper<AppPrefs.AppPrefsEditor>
    {

        AppPrefsEditor(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<AppPrefs.AppPrefsEditor> channelId() {
            // The key must match channelId() so that a value written here is the one read back.
            return stringField("bpChannelId");
        }

        public StringPrefEditorField<AppPrefs.AppPrefsEditor> userId() {
            // Uses the push user id key, the same one userId() reads.
            return stringField("bpUserId");
        }

    }

}
