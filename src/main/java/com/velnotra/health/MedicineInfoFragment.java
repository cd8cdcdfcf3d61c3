/*
 * Shows one MedicineInfo in a column of text views and lets the user switch the body text between
 * its normal size and a size 3 px larger. bindMedicine fills the views and records the normal
 * size. toggleTextSize compares the price view's current size with that value to pick the size to
 * apply. The options menu adds an always-visible font-size action.
 */
package com.velnotra.health;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.velnotra.client.model.MedicineInfo;

public class MedicineInfoFragment extends BaseActivity {

    TextView titleView;

    TextView nameView;

    TextView approvalView;

    TextView priceView;

    TextView ingredientView;

    TextView usageView;

    TextView dosageView;

    TextView sideEffectView;

    TextView contraindicationView;

    TextView storageView;

    TextView manufacturerView;

    TextView noteView;

    /**
     * Must be set before bindMedicine runs; every field is read from it.
     */
    MedicineInfo medicine;

    /**
     * Base text size in pixels, taken from priceView at bind time; toggleTextSize needs it set
     * first.
     */
    float textSize;

    /**
     * Pixel units match textSize, which comes from getTextSize in pixels; sp units here would
     * scale it a second time.
     */
    private void applyTextSize(float value) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        approvalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        ingredientView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        usageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        dosageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        sideEffectView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        contraindicationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        storageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        manufacturerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        noteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }

    void bindMedicine() {
        setTitle(medicine.getName());
        titleView.setText(medicine.getName());
        // Status 0 gets one icon and any other value the other. Bounds are set by hand because
        // setCompoundDrawables uses the drawable's bounds as they are.
        Drawable drawable =
                getResources().getDrawable(medicine.getStatus() == 0 ? R.drawable.ic_medicine_status_zero : R.drawable.ic_medicine_status_other);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, null, drawable, null);
        nameView.setText(medicine.getCommonName());
        // An insurance flag of 1 shows the supported label; every other value shows the
        // unsupported one.
        approvalView.setText(medicine.getInsuranceFlag() == 1 ? "支持" : "不支持");
        priceView.setText(medicine.getPrice());
        ingredientView.setText(medicine.getIngredient());
        usageView.setText(medicine.getUsage());
        dosageView.setText(medicine.getDosage());
        sideEffectView.setText(medicine.getSideEffect());
        contraindicationView.setText(medicine.getContraindication());
        storageView.setText(medicine.getStorage());
        manufacturerView.setText(medicine.getManufacturer());
        noteView.setText(medicine.getNote());
        // Read after the texts are set, from priceView, which toggleTextSize also uses as its
        // marker.
        textSize = priceView.getTextSize();
    }

    void toggleTextSize() {
        // An equal size means normal, so the text grows by 3 px, for example 42 to 45. Any other
        // size goes back to the base, so repeated calls alternate.
        if (priceView.getTextSize() == textSize) {
            applyTextSize(textSize + 3f);
        } else {
            applyTextSize(textSize);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown as an action with the font-size icon.
        menu.add(0, R.id.menuItem, 0, "字号").setIcon(R.drawable.ic_action_font_size)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
}
