/*
 * Wraps one SharedPreferences file in small handle objects, one per key, so callers read and write
 * typed values without repeating key names. Value reads and writes a single key and commits at
 * once. Editor gathers several puts in one SharedPreferences.Editor, created when edit() is
 * called, and writes them all in its commit(). Both paths store through put(), which picks putInt,
 * putBoolean or putString from the runtime type of the value.
 */
package velnotra.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's values and settings, kept in the private SharedPreferences file "InfoFile".
 * Values that com.velnotra.client.UserPrefs also holds use its keys, so both read one store.
 * <p/>
 * Each accessor returns a handle for one key: commit() removes the value, commit(v) stores it,
 * value(d) reads it (d when missing) and get() reads it ("", 0 or false when missing). edit()
 * collects several values and writes them with one commit(); a null there keeps the stored value.
 */
public class UserInfoPrefs {

    /**
     * Renaming any of these keys leaves earlier stored values behind under the old name, and other
     * readers of the same file would no longer find them.
     */
    private static final String USER_ID = "userId";
    private static final String USER_TOKEN = "userToken";
    private static final String REAL_NAME = "userRealname";
    private static final String NICK_NAME = "userNickname";
    private static final String PHOTO = "userAvater";
    private static final String SEX = "userSex";
    private static final String AGE = "userAge";
    private static final String MOBILE = "userMobile";
    /**
     * Only the editor writes this key; no Value accessor reads it.
     */
    private static final String PASSWORD = "userPassword";
    private static final String GESTURE_PWD = "gesturePassword";
    private static final String MEDICAL_HISTORY = "userMedicalHistory";
    private static final String ID_CARD = "userIdCard";
    private static final String OPEN_ID = "openId";
    private static final String LOGIN_TYPE = "loginType";
    private static final String LOGIN_COMPLETE = "userLogined";
    private static final String HAS_PWD = "hasPwd";

    private final SharedPreferences preferences;

    public UserInfoPrefs(Context context) {
        preferences = context.getSharedPreferences("InfoFile", Context.MODE_PRIVATE);
    }

    public UserInfoPrefs.Editor edit() {
        // Each call starts a fresh batch; values put on an Editor are lost unless its commit() is
        // called.
        return new UserInfoPrefs.Editor();
    }

    public Value<String> userId() {
        return new Value<String>(USER_ID, "");
    }

    public Value<String> userSession() {
        // Keys written as literals here have no editor method, so they can only be written through
        // Value.commit(v).
        return new Value<String>("userSession", "");
    }

    public Value<String> userToken() {
        return new Value<String>(USER_TOKEN, "");
    }

    public Value<String> realName() {
        return new Value<String>(REAL_NAME, "");
    }

    public Value<String> nickName() {
        return new Value<String>(NICK_NAME, "");
    }

    public Value<String> photo() {
        return new Value<String>(PHOTO, "");
    }

    public Value<Integer> sex() {
        // get() gives 0 when no sex has been stored.
        return new Value<Integer>(SEX, 0);
    }

    public Value<Integer> age() {
        return new Value<Integer>(AGE, 0);
    }

    public Value<String> mobile() {
        return new Value<String>(MOBILE, "");
    }

    public Value<String> idCard() {
        return new Value<String>(ID_CARD, "");
    }

    public Value<String> gesturePwd() {
        return new Value<String>(GESTURE_PWD, "");
    }

    public Value<String> openId() {
        return new Value<String>(OPEN_ID, "");
    }

    public Value<Integer> loginType() {
        return new Value<Integer>(LOGIN_TYPE, 0);
    }

    public Value<Boolean> hasPwd() {
        return new Value<Boolean>(HAS_PWD, false);
    }

    public Value<Boolean> reminder() {
        return new Value<Boolean>("reminder", false);
    }

    public Value<Boolean> notice() {
        return new Value<Boolean>("notice", false);
    }

    public Value<Boolean> pushSetting() {
        return new Value<Boolean>("pushSetting", false);
    }

    public Value<Boolean> cacheSetting() {
        return new Value<Boolean>("cacheSetting", false);
    }

    /**
     * Scanned codes as text.
     */
    public Value<String> scanRecord() {
        return new Value<String>("scanRecord", "");
    }

    /**
     * Stores value under key with the editor: a String, an Integer or a Boolean; null removes the
     * key.
     */
    static void put(SharedPreferences.Editor editor, String key, Object value) {
        // The checks run null, Integer, Boolean, then String, so a value of any other type reaches
        // the String cast and throws ClassCastException.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
    }

    /**
     * An inner class, so each handle uses the enclosing preferences. defaultValue also decides
     * which getter value() uses.
     */
    public class Value<T> {

        final String key;
        final T defaultValue;

        Value(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Removes the stored value.
         */
        public void commit() {
            // SharedPreferences.commit() writes synchronously and returns only when the write is
            // finished.
            preferences.edit().remove(key).commit();
        }

        public void commit(T value) {
            SharedPreferences.Editor editor = preferences.edit();
            put(editor, key, value);
            editor.commit();
        }

        @SuppressWarnings("unchecked")
        public T value(T missingValue) {
            // missingValue is returned only when the key is absent; a stored 0, false or empty
            // string is returned as it is.
            if (!preferences.contains(key)) {
                return missingValue;
            }
            // The getter is chosen from defaultValue's type, not from what was stored, so a key
            // stored as a different type makes SharedPreferences throw ClassCastException.
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(preferences.getInt(key, 0));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(preferences.getBoolean(key, false));
            }
            // The null fallback of getString is never used, because the key is known to exist at
            // this point.
            return (T) preferences.getString(key, null);
        }

        public T get() {
            return value(defaultValue);
        }
    }

    public class Editor {

        /**
         * Created together with the Editor, so every EditorValue put on it goes into one batch.
         */
        final SharedPreferences.Editor editor = preferences.edit();

        public EditorValue<String> userId() {
            return new EditorValue<String>(USER_ID);
        }

        public EditorValue<String> userToken() {
            return new EditorValue<String>(USER_TOKEN);
        }

        public EditorValue<String> realName() {
            return new EditorValue<String>(REAL_NAME);
        }

        public EditorValue<String> nickName() {
            return new EditorValue<String>(NICK_NAME);
        }

        public EditorValue<String> photo() {
            return new EditorValue<String>(PHOTO);
        }

        public EditorValue<Integer> sex() {
            return new EditorValue<Integer>(SEX);
        }

        public EditorValue<Integer> age() {
            return new EditorValue<Integer>(AGE);
        }

        public EditorValue<String> mobile() {
            return new EditorValue<String>(MOBILE);
        }

        /**
         * Write-only: there is no Value accessor for this key.
         */
        public EditorValue<String> password() {
            return new EditorValue<String>(PASSWORD);
        }

        public EditorValue<String> gesturePwd() {
            return new EditorValue<String>(GESTURE_PWD);
        }

        public EditorValue<String> birthDay() {
            return new EditorValue<String>("birthDay");
        }

        public EditorValue<String> medicalHistory() {
            return new EditorValue<String>(MEDICAL_HISTORY);
        }

        public EditorValue<Integer> loginType() {
            return new EditorValue<Integer>(LOGIN_TYPE);
        }

        public EditorValue<Boolean> hasPwd() {
            return new EditorValue<Boolean>(HAS_PWD);
        }

        public EditorValue<Boolean> firstLogin() {
            return new EditorValue<Boolean>("firstLogin");
        }

        /**
         * Logged in with a complete login: the flag UserPrefs.userLogined() reads.
         */
        public EditorValue<Boolean> loginComplete() {
            return new EditorValue<Boolean>(LOGIN_COMPLETE);
        }

        /**
         * Writes everything queued since edit(); calling it again writes nothing new.
         */
        public void commit() {
            editor.commit();
        }

        public class EditorValue<T> {

            final String key;

            EditorValue(String key) {
                this.key = key;
            }

            /**
             * A null value leaves the stored one as it is.
             */
            public UserInfoPrefs.Editor value(T value) {
                // Example: edit().nickName().value(null).age().value(30).commit() stores only age
                // as 30 and keeps the stored nickname.
                if (value != null)
                    put(editor, key, value);
                return Editor.this;
            }
        }
    }
}
