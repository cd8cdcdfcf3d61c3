// Stand-in for Android Styled Dialogs' ISimpleDialogListener: the button a SimpleDialogFragment
// was closed with, under the dialog's request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
